/*
 * Holds a result for one group item: an int state, a message and a DatasBean payload with prices,
 * stock and sales counts, shop details, one comment and lists of GroupTaocanInfo and Notes
 * entries. The comment reuses NewBusinessDetailBean.DatasBean.ArticleCommentBean, so both results
 * share that type and its Object-typed fields. Accessors read or replace fields directly, with no
 * checks or derived values.
 */
package com.alnorex.manji.entity;

import java.util.List;

public class NewGroupDetail
{

    private int State;
    private String Message;
    private DatasBean Datas;

    public int getState()
    {
        return State;
    }

    public void setState(int State)
    {
        this.State = State;
    }

    public String getMessage()
    {
        return Message;
    }

    public void setMessage(String Message)
    {
        this.Message = Message;
    }

    public DatasBean getDatas()
    {
        return Datas;
    }

    public void setDatas(DatasBean Datas)
    {
        this.Datas = Datas;
    }

    public static class DatasBean
    {
        private String Title;
        private String SubTitle;
        private String Pics;
        /**
         * SellPrice and MarketPrice are independent doubles, so any ratio between them is left to
         * the caller; for example 80.0 against 100.0 gives 0.8.
         */
        private double SellPrice;
        private double MarketPrice;
        private int SalesCount;
        /**
         * StockQuantity and SalesCount are set separately; nothing here lowers stock when sales
         * rise or stops either from going negative.
         */
        private int StockQuantity;
        private String ShopName;
        private String ShopAddress;
        private String ShopMobile;
        /**
         * CommentCount is kept apart from the single ArticleComment, so a count of 5 can come with
         * just one comment object, or with none if it was never set.
         */
        private int CommentCount;
        private NewBusinessDetailBean.DatasBean.ArticleCommentBean ArticleComment;
        /**
         * Time is kept as text; nothing here parses it.
         */
        private String Time;
        /**
         * Coord is raw text, as in NewBusinessDetailBean; nothing here parses it.
         */
        private String Coord;
        /**
         * IsCancal is a String, unlike the int Is* fields in NewBusinessDetailBean, so checks must
         * compare text with equals rather than numbers.
         */
        private String IsCancal;
        /**
         * Content and Notice start null and are replaced wholesale by their setters; getters
         * return the stored lists, so edits through them change this object.
         */
        private List<GroupTaocanInfo> Content;
        private List<Notes> Notice;

        public String getPics()
        {
            return Pics;
        }

        public void setPics(String Pics)
        {
            this.Pics = Pics;
        }

        public String getTitle()
        {
            return Title;
        }

        public void setTitle(String Title)
        {
            this.Title = Title;
        }

        public String getSubTitle()
        {
            return SubTitle;
        }

        public void setSubTitle(String subTitle)
        {
            SubTitle = subTitle;
        }

        public double getSellPrice()
        {
            return SellPrice;
        }

        public void setSellPrice(double SellPrice)
        {
            this.SellPrice = SellPrice;
        }

        public double getMarketPrice()
        {
            return MarketPrice;
        }

        public void setMarketPrice(double MarketPrice)
        {
            this.MarketPrice = MarketPrice;
        }

        public int getSalesCount()
        {
            return SalesCount;
        }

        public void setSalesCount(int SalesCount)
        {
            this.SalesCount = SalesCount;
        }

        public String getShopName()
        {
            return ShopName;
        }

        public void setShopName(String ShopName)
        {
            this.ShopName = ShopName;
        }

        public String getShopAddress()
        {
            return ShopAddress;
        }

        public void setShopAddress(String ShopAddress)
        {
            this.ShopAddress = ShopAddress;
        }

        public String getShopMobile()
        {
            return ShopMobile;
        }

        public void setShopMobile(String ShopMobile)
        {
            this.ShopMobile = ShopMobile;
        }

        public List<Notes> getNotice()
        {
            return Notice;
        }

        public void setNotice(List<Notes> notice)
        {
            Notice = notice;
        }

        public int getCommentCount()
        {
            return CommentCount;
        }

        public void setCommentCount(int CommentCount)
        {
            this.CommentCount = CommentCount;
        }

        public NewBusinessDetailBean.DatasBean.ArticleCommentBean getArticleComment()
        {
            return ArticleComment;
        }

        public void setArticleComment(NewBusinessDetailBean.DatasBean.ArticleCommentBean ArticleComment)
        {
            this.ArticleComment = ArticleComment;
        }

        public int getStockQuantity()
        {
            return StockQuantity;
        }

        public void setStockQuantity(int StockQuantity)
        {
            this.StockQuantity = StockQuantity;
        }

        public String getCoord()
        {
            return Coord;
        }

        public void setCoord(String Coord)
        {
            this.Coord = Coord;
        }

        public String getIsCancal()
        {
            return IsCancal;
        }

        public void setIsCancal(String IsCancal)
        {
            this.IsCancal = IsCancal;
        }

        public String getTime()
        {
            return Time;
        }

        public void setTime(String Time)
        {
            this.Time = Time;
        }

        public List<GroupTaocanInfo> getContent()
        {
            return Content;
        }

        public void setContent(List<GroupTaocanInfo> Content)
        {
            this.Content = Content;
        }


    }
}
