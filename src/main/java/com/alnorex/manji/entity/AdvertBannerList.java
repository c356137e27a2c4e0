/*
 * Holds one banner entry: an image address, a link address and an integer Sort, all set and read
 * through plain accessors with no checks.
 */
package com.alnorex.manji.entity;

public class AdvertBannerList {
    private String ImageUrl;
    private String LinkUrl;
    /**
     * An unset Sort reads as 0.
     */
    private int Sort;

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setLinkUrl(String LinkUrl) {
        this.LinkUrl = LinkUrl;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }

    public int getSort() {
        return Sort;
    }

}
