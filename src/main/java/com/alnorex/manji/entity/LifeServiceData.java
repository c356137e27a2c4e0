/*
 * Holds two lists of LifeService items, OftenUse and All. Each setter keeps the reference it
 * receives and each getter returns that same reference, and both read null until set.
 */
package com.alnorex.manji.entity;

import java.util.List;

public class LifeServiceData {
    private List<LifeService> OftenUse;
    private List<LifeService> All;

    public void setOftenUse(List<LifeService> OftenUse) {
        this.OftenUse = OftenUse;
    }

    public List<LifeService> getOftenUse() {
        return OftenUse;
    }

    public void setAll(List<LifeService> All) {
        this.All = All;
    }

    public List<LifeService> getAll() {
        return All;
    }

}
