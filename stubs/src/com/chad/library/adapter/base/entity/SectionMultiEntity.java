/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library; android.support flavour not
 * served on Maven Central): an item of a sectioned multi-type list, either a section header or
 * a content item t. */
package com.chad.library.adapter.base.entity;

public abstract class SectionMultiEntity<T> implements MultiItemEntity {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionMultiEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionMultiEntity(T t) {
        this.t = t;
    }
}
