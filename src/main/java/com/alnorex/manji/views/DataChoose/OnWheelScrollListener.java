/*
 * Callbacks marking the start and the end of a wheel's scrolling.
 */
package com.alnorex.manji.views.DataChoose;

public abstract interface OnWheelScrollListener
{
  public abstract void onScrollingFinished(WheelView wheel);
  
  public abstract void onScrollingStarted(WheelView wheel);
}
