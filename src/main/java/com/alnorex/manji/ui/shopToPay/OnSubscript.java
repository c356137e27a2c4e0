/*
 * Lets a page report its tab position and loaded row count.
 */
package com.alnorex.manji.ui.shopToPay;

/**
 * 在这里实现当Fragment中的数据请求完成时的监听，
 * 实现这个接口的目的是当加载的个数为零时，隐藏'0'
 */
public interface OnSubscript {
   void stateChange(int position, int data);
}
