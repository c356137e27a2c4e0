/*
 * Comment block on a goods detail page. The payload holds a single ArticleComment beside the total
 * CommentCount and a list of tag strings. Each comment carries the author's avatar and name, a
 * score, a time, a spec, the text and a list of picture strings.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.List;

/** 商品详情页的评价 */
public class WareDetailArticleCommentGetBean implements Serializable {
    private int Code;
    private DatasBean Datas;
    public int getCode() { return Code; }
    public DatasBean getDatas() { return Datas; }
    public static class DatasBean implements Serializable {
        private ArticleCommentBean ArticleComment;
        private int CommentCount;
        private List<String> Tags;
        public ArticleCommentBean getArticleComment() { return ArticleComment; }
        public int getCommentCount() { return CommentCount; }
        public List<String> getTags() { return Tags; }
        public static class ArticleCommentBean implements Serializable {
            private String Avatar;
            private String UserName;
            private int Score;
            private String Time;
            private String Spec;
            private String Content;
            private List<String> Pics;
            public String getAvatar() { return Avatar; }
            public String getUserName() { return UserName; }
            public int getScore() { return Score; }
            public String getTime() { return Time; }
            public String getSpec() { return Spec; }
            public String getContent() { return Content; }
            public List<String> getPics() { return Pics; }
        }
    }
}
