/*
 * Gathers a list of ArticleComment items with four vote counters: a total plus good, middle and
 * bad counts. The counters are separate ints set one by one, so nothing keeps AllVoteTimes equal
 * to the sum of the others. With counts of 5, 2 and 1, for example, the total stays at whatever
 * was last set unless a caller stores 8.
 */
package com.alnorex.manji.entity;

import java.util.List;

public class ArticleCommentData {
    /**
     * The same list instance goes in and comes out; it is null until set.
     */
    private List<ArticleComment> ArticleCommentList;
    private int AllVoteTimes;
    private int GoodsVoteTimes;
    private int MidVoteTimes;
    private int BadVoteTimes;

    public void setAllVoteTimes(int AllVoteTimes) {
        this.AllVoteTimes = AllVoteTimes;
    }

    public int getAllVoteTimes() {
        return AllVoteTimes;
    }

    public void setGoodsVoteTimes(int GoodsVoteTimes) {
        this.GoodsVoteTimes = GoodsVoteTimes;
    }

    public int getGoodsVoteTimes() {
        return GoodsVoteTimes;
    }

    public void setMidVoteTimes(int MidVoteTimes) {
        this.MidVoteTimes = MidVoteTimes;
    }

    public int getMidVoteTimes() {
        return MidVoteTimes;
    }

    public void setBadVoteTimes(int BadVoteTimes) {
        this.BadVoteTimes = BadVoteTimes;
    }

    public int getBadVoteTimes() {
        return BadVoteTimes;
    }

    public void setArticleCommentList(List<ArticleComment> ArticleCommentList) {
        this.ArticleCommentList = ArticleCommentList;
    }

    public List<ArticleComment> getArticleCommentList() {
        return ArticleCommentList;
    }

}
