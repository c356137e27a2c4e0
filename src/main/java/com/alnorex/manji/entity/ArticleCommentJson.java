/*
 * Wraps ArticleCommentData with a numeric State and a Message text. The accessors store and return
 * values as given, and Datas stays null until set.
 */
package com.alnorex.manji.entity;

public class ArticleCommentJson {
    private String Message;
    /**
     * Defaults to 0 when unset.
     */
    private int State;
    private ArticleCommentData Datas;
    public void setState(int State) {
        this.State = State;
    }

    public int getState() {
        return State;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getMessage() {
        return Message;
    }
    public void setDatas(ArticleCommentData Datas) {
        this.Datas = Datas;
    }

    public ArticleCommentData getDatas() {
        return Datas;
    }
}
