package com.alnorex.manji.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/** 浏览记录(xUtils 数据库表)：histroyId 为商家或商品的 id，type 区分类型 */
@Table(name = "BrowHistory")
public class BrowHistory {
    /**
     * With autoGen the database assigns the id, so new rows need no id set.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "histroyId")
    private int histroyId;
    @Column(name = "type")
    private int type;
    @Column(name = "img")
    private String img;
    @Column(name = "name")
    private String name;
    /**
     * A boxed Double, so the price may be null.
     */
    @Column(name = "price")
    private Double price;
    @Column(name = "score")
    private int score;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public void setHistroyId(int histroyId) { this.histroyId = histroyId; }
    public void setImg(String img) { this.img = img; }
    public void setName(String name) { this.name = name; }
    public void setPrice(Double price) { this.price = price; }
    public void setScore(int score) { this.score = score; }
}
