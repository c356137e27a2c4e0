/*
 * Picked image record; it is Serializable so lists of it fit in an Intent extra.
 */
package com.alnorex.manji.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String name;       //图片的名字
    public String path;       //图片的路径
}
