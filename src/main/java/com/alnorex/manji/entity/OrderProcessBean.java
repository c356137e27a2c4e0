package com.alnorex.manji.entity;

import java.io.Serializable;

/** 下单处理进度 */
public class OrderProcessBean implements Serializable {
}
