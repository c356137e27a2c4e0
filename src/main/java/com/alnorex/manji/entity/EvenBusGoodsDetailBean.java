/*
 * Groups goods detail values in one mutable object: page and selection ints, a goods id, a tag, an
 * spc string, stock, goods type and several flags. Most fields are public and also have getters
 * and setters, so a direct write and a setter change the same value. The page-like ints start at
 * -1 and the flags at false. toString prints a one-line view of the public fields.
 */
package com.alnorex.manji.entity;

public class EvenBusGoodsDetailBean {
    public String spc;
    public boolean isShowBottomSheetDialog;
    /**
     * areaHasGoods, pageSelect, commentPage and viewPagerCurrentPage start at -1 rather than the
     * int default 0, so an untouched field can be told apart from one set to 0.
     */
    public int areaHasGoods = -1;
    public int pageSelect = -1;
    public boolean cleanAddressId;
    public int commentPage = -1;
    public int viewPagerCurrentPage = -1;
    public String tag;
    public long goodsId;
    public boolean flag = false;
    /**
     * goodsType and eventSource are the only private fields, so they are reached only through
     * their accessors; goodsType starts at 0.
     */
    private int goodsType = 0;
    private String eventSource;

    public String getEventSource() {
        return eventSource;
    }

    public void setEventSource(String eventSource) {
        this.eventSource = eventSource;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    @Override
    public String toString() {
        // Builds the text from the public fields, including goodsStock. goodsType and eventSource
        // are left out, so two objects that differ only in those fields print the same.
        return "EvenBusGoodsDetailBean{" +
                "spc='" + spc + '\'' +
                ", isShowBottomSheetDialog=" + isShowBottomSheetDialog +
                ", areaHasGoods=" + areaHasGoods +
                ", pageSelect=" + pageSelect +
                ", cleanAddressId=" + cleanAddressId +
                ", commentPage=" + commentPage +
                ", viewPagerCurrentPage=" + viewPagerCurrentPage +
                ", tag='" + tag + '\'' +
                ", goodsId=" + goodsId +
                ", flag=" + flag +
                ", goodsStock=" + goodsStock +
                '}';
    }

    /**
     * goodsStock is declared after toString but is still an instance field initialised before any
     * method runs, so toString always sees its current value.
     */
    public int goodsStock = 0;
    public int getGoodsStock() {
        return goodsStock;
    }

    public void setGoodsStock(int goodsStock) {
        this.goodsStock = goodsStock;
    }


    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getViewPagerCurrentPage() {
        return viewPagerCurrentPage;
    }

    public void setViewPagerCurrentPage(int viewPagerCurrentPage) {
        this.viewPagerCurrentPage = viewPagerCurrentPage;
    }

    public int getCommentPage() {
        return commentPage;
    }

    public void setCommentPage(int commentPage) {
        this.commentPage = commentPage;
    }

    public boolean isCleanAddressId() {
        return cleanAddressId;
    }

    public void setCleanAddressId(boolean cleanAddressId) {
        this.cleanAddressId = cleanAddressId;
    }

    public String getSpc() {
        return spc;
    }

    public void setSpc(String spc) {
        this.spc = spc;
    }

    public boolean isShowBottomSheetDialog() {
        return isShowBottomSheetDialog;
    }

    /**
     * The setter name drops the is prefix of the field isShowBottomSheetDialog while the getter
     * keeps it; both read and write the same boolean.
     */
    public void setShowBottomSheetDialog(boolean showBottomSheetDialog) {
        isShowBottomSheetDialog = showBottomSheetDialog;
    }

    public int getAreaHasGoods() {
        return areaHasGoods;
    }

    public void setAreaHasGoods(int areaHasGoods) {
        this.areaHasGoods = areaHasGoods;
    }

    public int getPageSelect() {
        return pageSelect;
    }

    public void setPageSelect(int pageSelect) {
        this.pageSelect = pageSelect;
    }

}
