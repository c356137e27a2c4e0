/*
 * Holds a single canUpdate boolean that must be supplied at construction, because the explicit
 * constructor removes the implicit no-argument one.
 */
package com.alnorex.manji.entity;

public class EvenbusIndexNavigaitonInfo {
    public EvenbusIndexNavigaitonInfo(boolean canUpdate) {
        this.canUpdate = canUpdate;
    }

    public boolean isCanUpdate() {
        return canUpdate;
    }

    public void setCanUpdate(boolean canUpdate) {
        this.canUpdate = canUpdate;
    }

    boolean canUpdate;
}
