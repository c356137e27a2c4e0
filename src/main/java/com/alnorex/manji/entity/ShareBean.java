/*
 * Seven share-related fields, all typed Object with no methods declared, so any kind of value can
 * be held without a type check.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;

/** 网页传来的分享数据，字段与分享弹窗的 ShareInfo 相同 */
public class ShareBean implements Serializable {
    private Object generalOptions;
    private Object linkCopyOptions;
    private Object qrCodeOptions;
    private Object shareEventCallbackUrl;
    private Object sid;
    private Object smsOptions;
    private Object weiboOptions;
}
