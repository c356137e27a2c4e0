/*
 * Holds one boolean update marker whose setter returns this, so creating and setting can chain, as
 * in new EvenbusShoPattention().setUpdate(false).
 */
package com.alnorex.manji.entity;

public class EvenbusShoPattention {
    private boolean isUpdate;

    public boolean isUpdate() {
        return isUpdate;
    }

    public EvenbusShoPattention setUpdate(boolean update) {
        isUpdate = update;
        return this;
    }
}
