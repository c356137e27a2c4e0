/*
 * Supplies wheel items as Android views, either by index or as an empty item, along with the item
 * count and registration of DataSetObserver listeners for data changes.
 */
package com.alnorex.manji.views.DataChoose.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract interface WheelViewAdapter
{
  public abstract View getEmptyItem(View convertView, ViewGroup parent);
  
  public abstract View getItem(int index, View convertView, ViewGroup parent);
  
  public abstract int getItemsCount();
  
  public abstract void registerDataSetObserver(DataSetObserver observer);
  
  public abstract void unregisterDataSetObserver(DataSetObserver observer);
}
