/*
 * Wraps one response that carries invite-friend share data: a code, a description, a success flag
 * and an untyped edition around a single DataBean with the share image, title, subtitle and link.
 * The fields are capitalized while the accessors use ordinary bean names, so getCode reads Code,
 * getData reads Data, and so on. Every value is stored as set and none is validated.
 */
package com.alnorex.manji.entity;

public class RewordInviteFriendsBean {
    private int Code;
    /**
     * Typed Object, so callers must check its type before use.
     */
    private Object Edition;

    public RewordInviteFriendsBean.DataBean getData() {
        return Data;
    }

    public void setData(RewordInviteFriendsBean.DataBean data) {
        Data = data;
    }

    public Object getEdition() {
        return Edition;
    }

    public void setEdition(Object edition) {
        Edition = edition;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        IsSuccess = isSuccess;
    }

    private String Desc;
    private boolean IsSuccess;
    /**
     * A single object, not a list, and null until setData is called.
     */
    private RewordInviteFriendsBean.DataBean Data;

    /**
     * Four share strings that are all null until set; nothing here requires them to be set
     * together.
     */
    public static class DataBean {

        /**
         * 邀请好友页面分享数据
         */

        private String ShareImg;

        public String getShareUrl() {
            return ShareUrl;
        }

        public void setShareUrl(String shareUrl) {
            ShareUrl = shareUrl;
        }

        public String getShareImg() {
            return ShareImg;
        }

        public void setShareImg(String shareImg) {
            ShareImg = shareImg;
        }

        public String getShareTitle() {
            return ShareTitle;
        }

        public void setShareTitle(String shareTitle) {
            ShareTitle = shareTitle;
        }

        public String getShareSubTitle() {
            return ShareSubTitle;
        }

        public void setShareSubTitle(String shareSubTitle) {
            ShareSubTitle = shareSubTitle;
        }

        private String ShareSubTitle;
        private String ShareTitle;
        private String ShareUrl;

    }
}
