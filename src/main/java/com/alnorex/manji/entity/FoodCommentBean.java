/*
 * Serializable envelope of State, Message and a list of DatasBean rows. Each row has an ID, an
 * avatar, a user name, an int score, a time, content, pictures, a spec and reply content. Every
 * row field has both a getter and a setter, so rows can be built or edited in place as well as
 * read.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.List;

/** 评价列表 */
public class FoodCommentBean implements Serializable {
    private int State;
    private String Message;
    private List<DatasBean> Datas;
    public int getState() { return State; }
    public String getMessage() { return Message; }
    public List<DatasBean> getDatas() { return Datas; }
    public static class DatasBean implements Serializable {
        private int ID;
        private String Avatar;
        private String UserName;
        private int Score;
        private String Time;
        private String Content;
        /**
         * Pics is a single String rather than a list, so any split into several pictures happens
         * outside this class.
         */
        private String Pics;
        private String Spec;
        /**
         * ReplyContent has no initializer and stays null until it is set.
         */
        private String ReplyContent;
        public int getID() { return ID; }
        public void setID(int ID) { this.ID = ID; }
        public String getAvatar() { return Avatar; }
        public void setAvatar(String Avatar) { this.Avatar = Avatar; }
        public String getUserName() { return UserName; }
        public void setUserName(String UserName) { this.UserName = UserName; }
        public int getScore() { return Score; }
        public void setScore(int Score) { this.Score = Score; }
        public String getTime() { return Time; }
        public void setTime(String Time) { this.Time = Time; }
        public String getContent() { return Content; }
        public void setContent(String Content) { this.Content = Content; }
        public String getPics() { return Pics; }
        public void setPics(String Pics) { this.Pics = Pics; }
        public String getSpec() { return Spec; }
        public void setSpec(String Spec) { this.Spec = Spec; }
        public String getReplyContent() { return ReplyContent; }
        public void setReplyContent(String ReplyContent) { this.ReplyContent = ReplyContent; }
    }
}
