/*
 * Row model for a sectioned, multi-type RecyclerView list of advertising entries: header rows
 * carry a title and a more flag, while child rows carry an Advertising.Info and a layout type that
 * the adapter reads through getItemType.
 */
package com.alnorex.manji.logic.main.category.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.SectionMultiEntity;
import com.kotlin.base.data.protocol.response.advertising.Advertising;

public class SectionMultipleTopItem extends SectionMultiEntity<Advertising.Info> implements MultiItemEntity {

    /**
     * Layout type values passed to the child constructor to choose between an image advertisement
     * row and a brand row.
     */
    public final static int ADVERTISING_IMAGE = 2;
    public final static int ADVERTISING_BRAND = 3;

    private Advertising.Info advertising;
    private int itemType;
    private boolean isMore;

    // 头部布局，isHeader、header参数分别对应SectionEntity构造函数的两个参数
    public SectionMultipleTopItem(boolean isHeader,  String header, boolean isMore) {
        super(isHeader, header);
        this.isMore = isMore;
    }

    // 子项布局，advertising广告信息，itemType布局type
    public SectionMultipleTopItem(int itemType,  Advertising.Info advertising) {
        super(advertising);
        this.advertising = advertising;
        // Only this constructor sets itemType; header rows keep 0, matching neither
        // ADVERTISING_IMAGE nor ADVERTISING_BRAND.
        this.itemType = itemType;

    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public Advertising.Info getAdvertising() {
        return advertising;
    }

    public void setAdvertising(Advertising.Info advertising) {
        this.advertising = advertising;
    }

    @Override
    public int getItemType() {
         return itemType;
    }
}
