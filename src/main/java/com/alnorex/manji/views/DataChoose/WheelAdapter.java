/*
 * Text items for a wheel: item count, item by index, maximum length.
 */
package com.alnorex.manji.views.DataChoose;

public abstract interface WheelAdapter
{
  public abstract String getItem(int index);
  
  public abstract int getItemsCount();
  
  public abstract int getMaximumLength();
}
