/*
 * Immutable carrier of one string, set once in a public final field.
 */
package com.alnorex.manji.entity;

public class UpdateClassifyEven {
    public final String shuju;

    public UpdateClassifyEven(String shuju){
        this.shuju = shuju;
    }
}
