/*
 * Wraps one row of the category list in one of two forms. A section header carries a title and an
 * isMore flag; a child row carries a Childen and a layout type, which the multi-type adapter reads
 * through getItemType.
 */
package com.alnorex.manji.logic.main.category.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.SectionMultiEntity;

/**
 * 分类右侧列表的一行：分组头部或子分类
 */
public class SectionMultipleItem extends SectionMultiEntity<Childen> implements MultiItemEntity {

    private Childen video;
    private int itemType;
    private boolean isMore;

    // 头部布局
    public SectionMultipleItem(boolean isHeader, String header, boolean isMore) {
        // Header rows leave itemType at 0 and video null.
        super(isHeader, header);
        this.isMore = isMore;
    }

    // 子项布局，video分类信息，itemType布局type
    public SectionMultipleItem(int itemType, Childen video) {
        super(video);
        this.video = video;
        this.itemType = itemType;
    }

    public boolean isMore() {
        return isMore;
    }

    public Childen getVideo() {
        return video;
    }

    public void setVideo(Childen video) {
        this.video = video;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
