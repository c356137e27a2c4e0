/*
 * Holds one row of the category content list. type says which of the three payloads
 * ClassTypeInfoAdapter reads, and that adapter ignores the other two fields for the row.
 */
package com.alnorex.manji.adapter;

import com.alnorex.manji.entity.ActivityClassifyInfo;
import com.kotlin.base.data.protocol.response.advertising.Advertising;

public class ClassTypeInfoAdatperData {
    /**
     * 1 reads classifyInfo, 2 reads bannerAdvertising and 3 reads brandAdvertising. These values
     * must match ClassTypeInfoAdapter's view type constants and its registered layouts.
     */
    private int type;
    private ActivityClassifyInfo.DataBean.ChildenBeanX classifyInfo;
    private Advertising bannerAdvertising;
    private Advertising brandAdvertising;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ActivityClassifyInfo.DataBean.ChildenBeanX getClassifyInfo() {
        return classifyInfo;
    }

    public void setClassifyInfo(ActivityClassifyInfo.DataBean.ChildenBeanX classifyInfo) {
        this.classifyInfo = classifyInfo;
    }

    public Advertising getBannerAdvertising() {
        return bannerAdvertising;
    }

    public void setBannerAdvertising(Advertising bannerAdvertising) {
        this.bannerAdvertising = bannerAdvertising;
    }

    public Advertising getBrandAdvertising() {
        return brandAdvertising;
    }

    public void setBrandAdvertising(Advertising brandAdvertising) {
        this.brandAdvertising = brandAdvertising;
    }
}
