/*
 * Pairs an article id with a quantity.
 */
package com.alnorex.manji.entity;

public class BookList {
    /**
     * A long id, so values beyond the int range fit; quantity is an int and defaults to 0.
     */
    private long articleId;
    private int quantity;

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public long getArticleId() {
        return articleId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getQuantity() {
        return quantity;
    }
}
