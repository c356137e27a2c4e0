/*
 * Serializable outer type containing only a static nested DataBean type.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;

public class MoreFlashBean implements Serializable {
    public static class DataBean implements Serializable {
    }
}
