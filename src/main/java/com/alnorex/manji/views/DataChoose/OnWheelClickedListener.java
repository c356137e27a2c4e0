/*
 * Callback invoked with the wheel and index of a clicked item.
 */
package com.alnorex.manji.views.DataChoose;

public abstract interface OnWheelClickedListener
{
  public abstract void onItemClicked(WheelView wheel, int itemIndex);
}
