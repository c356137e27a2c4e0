/*
 * Holds one comment on an article along with the commenter's avatar and name, the comment text,
 * its pictures, its time, its Spec value and a reply text. All fields are plain values that are
 * set and read without checks.
 */
package com.alnorex.manji.entity;

public class ArticleComment {
    /**
     * Being an int, ID reads 0 when unset.
     */
    private int ID;
    private String Avatar;
    private String UserName;
    private String Content;
    /**
     * Pics is a single String, not a list; if several pictures are packed into it, splitting them
     * is up to the caller.
     */
    private String Pics;
    private String Time;
    private String Spec;//评论维度
    private String ReplyContent;

    public String getReplyContent() {
        return ReplyContent;
    }

    /**
     * The parameter differs from the field only in case, so the bare assignment reaches the field
     * without needing this.
     */
    public void setReplyContent(String replyContent) {
        ReplyContent = replyContent;
    }

    public String getSpec() {
        return Spec;
    }

    public void setSpec(String spec) {
        Spec = spec;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getID() {
        return ID;
    }

    public void setAvatar(String Avatar) {
        this.Avatar = Avatar;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUserName() {
        return UserName;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getContent() {
        return Content;
    }

    public void setPics(String Pics) {
        this.Pics = Pics;
    }

    public String getPics() {
        return Pics;
    }


    public void setTime(String Time) {
        this.Time = Time;
    }

    public String getTime() {
        return Time;
    }


}
