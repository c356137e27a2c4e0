/*
 * Immutable share option: an id, a label and a drawable resource id, all fixed at construction
 * with no setters.
 */
package com.quavivel.share.entity;

import android.support.annotation.DrawableRes;

public class ShareModel {
    private  int id;
    private  String text;
    /**
     * Annotated as a drawable resource, and ShareAdapter passes it to setImageResource.
     */
    @DrawableRes
    private  int  resId;

    public ShareModel(int id, String text, @DrawableRes int resId) {
        this.id = id;
        this.text = text;
        this.resId = resId;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public int getResId() {
        return resId;
    }
}
