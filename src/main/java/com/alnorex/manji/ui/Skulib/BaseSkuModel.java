/*
 * Holds one SKU's specification ID, SKU code, stock count and price as a plain mutable value,
 * filled by the constructor and read or changed through matching getters and setters.
 */
package com.alnorex.manji.ui.Skulib;

public class BaseSkuModel {
    /**
     * 规格ID
     */
    private long GoodsID;
    /**
     * 商品SKU编码
     */
    private String GoodsNo;

    /**
     * 库存数量
     */
    private int stock;
    /**
     * 商品价格
     */
    private double price;


    /**
     * @param price   价格
     * @param stock   库存数量
     * @param GoodsNo 商品编号
     * @param GoodsID 规格
     */
    public BaseSkuModel(double price, int stock, String GoodsNo, long GoodsID) {
        // The constructor takes price, stock, GoodsNo, GoodsID in that order, which differs from
        // the field order, so callers must follow the parameter list.
        this.price = price;
        this.stock = stock;
        this.GoodsNo = GoodsNo;
        this.GoodsID = GoodsID;
    }

    public long getGoodsID() {
        return GoodsID;
    }

    public void setGoodsID(long goodsID) {
        GoodsID = goodsID;
    }

    public String getGoodsNo() {
        return GoodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        GoodsNo = goodsNo;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }
}
