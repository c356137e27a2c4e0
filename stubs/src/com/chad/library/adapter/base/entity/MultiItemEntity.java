/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library; android.support flavour not
 * served on Maven Central): an item that names its view type. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
