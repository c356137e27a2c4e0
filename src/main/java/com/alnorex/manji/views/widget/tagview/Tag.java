/*
 * Serializable data holder for one tag: an id and title, a checked flag, and optional drawable
 * resource ids for its background and its left and right icons, all read and written through plain
 * getters and setters.
 */
package com.alnorex.manji.views.widget.tagview;

import java.io.Serializable;

/**
 * 标签实体类，实现了序列化接口
 */
public class Tag implements Serializable {
    /**
     * Fixed value, so serialized tags stay readable as long as the fields stay compatible.
     */
    private static final long   serialVersionUID = 2684657309332033242L;

    private int                 id;
    private String              title;
    private boolean             isChecked;


    /**
     * These resource ids stay 0 when never set, for example after the two-argument constructor.
     */
    private int                 backgroundResId;
    private int                 leftDrawableResId;
    private int                 rightDrawableResId;

    public Tag() {
    }

    public Tag(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public int getId() {
        return id;
    }

    public int getLeftDrawableResId() {
        return leftDrawableResId;
    }

    public int getRightDrawableResId() {
        return rightDrawableResId;
    }


    public String getTitle() {
        return title;
    }

    
    public boolean isChecked() {
        return isChecked;
    }

    public void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLeftDrawableResId(int leftDrawableResId) {
        this.leftDrawableResId = leftDrawableResId;
    }

    
    public void setRightDrawableResId(int rightDrawableResId) {
        this.rightDrawableResId = rightDrawableResId;
    }

    

    public void setTitle(String title) {
        this.title = title;
    }

}
