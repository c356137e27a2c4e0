package com.alnorex.manji.views.pulltozoomview;

import android.content.res.TypedArray;
import android.view.View;

/**
 * Intefact For PullToZoom
 */
public interface IPullToZoom<T extends View> {
    /**
     * get Header View
     */
    public View getHeaderView();


    /**
     * get Zoom View
     */
    public View getZoomView();

    /**
     * get RootView
     */
    public T getPullRootView();
    /**
     * get HideHeader
     */
    public boolean isHideHeader();

    /**
     * get isParallax OK 是否看起来有差别
     */
    public boolean isParallax();

    /**
     * get PullToZoomEnabled
     */
    public boolean isPullToZoomEnabled();
    /**
     * get isZooming
     */
    public boolean isZooming();

    /**
     * Applies settings taken from the view's styled layout attributes, such as the header, zoom
     * and parallax flags listed above.
     */
    public void handleStyledAttributes(TypedArray typedArray);

}
