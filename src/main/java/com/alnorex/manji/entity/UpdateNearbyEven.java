/*
 * Immutable carrier whose single public final message is set once by its constructor.
 */
package com.alnorex.manji.entity;

public class UpdateNearbyEven {
    public final String message;

    public UpdateNearbyEven(String message) {
        this.message = message;
    }
}
