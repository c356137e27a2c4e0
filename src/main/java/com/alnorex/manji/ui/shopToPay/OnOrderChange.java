/*
 * Callback through which a page asks the host to reload related pages.
 */
package com.alnorex.manji.ui.shopToPay;

public interface OnOrderChange {
    void onChange(int type);
}
