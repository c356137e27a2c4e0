/*
 * Holds one image folder for the picker: its name, path, cover image and the images it contains;
 * two folders count as equal when their path and name match regardless of case.
 */
package com.alnorex.manji.imagepicker.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageFolder implements Serializable {
    public String name;             //当前文件夹的名字
    public String path;             //当前文件夹的路径
    public ImageItem cover;         //当前文件夹需要显示的缩略图
    public ArrayList<ImageItem> images; //当前文件夹下所有的图片

    @Override
    public boolean equals(Object o) {
        try {
            ImageFolder other = (ImageFolder) o;
            // An argument that is not an ImageFolder fails the cast and falls back to identity
            // comparison.
            return path.equalsIgnoreCase(other.path) && name.equalsIgnoreCase(other.name);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }
}
