/*
 * Holds a result whose payload is a list of groups, each pairing an ActivitBusiness string with a
 * list of ActivitListBean entries. Each entry carries the activity fields plus four extra fields,
 * ActivitBusinessName, showTitle, bg and color, that have no counterpart in the group and are
 * filled only through their setters. All accessors read or replace fields directly, so getters
 * hand back the stored lists, and edits through them change this object.
 */
package com.alnorex.manji.entity;

import java.util.List;

public class NewBusinessDiscountBean
{

    private int State;
    private String Message;
    /**
     * Unlike NewBusinessDetailBean and NewGroupDetail, the payload here is a List, so getDatas
     * returns a list that is null until set and may be empty.
     */
    private List<DatasBean> Datas;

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

    public List<DatasBean> getDatas()
    {
        return Datas;
    }

    public void setDatas(List<DatasBean> Datas)
    {
        this.Datas = Datas;
    }

    public static class DatasBean
    {
        /**
         * ActivitBusiness appears on both the group and each entry; nothing here copies it from
         * one to the other, so the two can differ.
         */
        private String ActivitBusiness;
        private List<ActivitListBean> ActivitList;

        public String getActivitBusiness()
        {
            return ActivitBusiness;
        }

        public void setActivitBusiness(String ActivitBusiness)
        {
            this.ActivitBusiness = ActivitBusiness;
        }

        public List<ActivitListBean> getActivitList()
        {
            return ActivitList;
        }

        public void setActivitList(List<ActivitListBean> ActivitList)
        {
            this.ActivitList = ActivitList;
        }

        public static class ActivitListBean
        {
            private int ActivitID;
            private String ActivitSubTitle;
            private String ActivitTitle;
            private String ActivitTime;
            private String ActivitPics;
            private String ActivitContent;
            /**
             * ActivitType is text rather than an int, so comparisons must use equals rather than
             * ==.
             */
            private String ActivitType;
            private String ActivitSummary;
            /**
             * IsOnline is an int that reads 0 when never set.
             */
            private int IsOnline;
            private String ActivitBusiness;

            /**
             * ActivitBusinessName is a separate field from ActivitBusiness and is never derived
             * from it here.
             */
            private String ActivitBusinessName;
            /**
             * showTitle defaults to false, bg to 0 and color to null; nothing in this class sets
             * them, so their values depend entirely on whoever calls the setters.
             */
            private boolean showTitle;

            private int bg;
            /**
             * color is a String while bg is an int, so one cannot be assigned to the other without
             * a conversion.
             */
            private String color;

            public String getActivitBusinessName()
            {
                return ActivitBusinessName;
            }

            public void setActivitBusinessName(String activitBusinessName)
            {
                ActivitBusinessName = activitBusinessName;
            }

            /**
             * The boolean accessor uses the is prefix, so bean tools see the property as
             * showTitle.
             */
            public boolean isShowTitle()
            {
                return showTitle;
            }

            public void setShowTitle(boolean showTitle)
            {
                this.showTitle = showTitle;
            }

            public int getBg()
            {
                return bg;
            }

            public void setBg(int bg)
            {
                this.bg = bg;
            }

            public String getColor()
            {
                return color;
            }

            public void setColor(String color)
            {
                this.color = color;
            }

            public int getActivitID()
            {
                return ActivitID;
            }

            public void setActivitID(int ActivitID)
            {
                this.ActivitID = ActivitID;
            }

            public String getActivitSubTitle()
            {
                return ActivitSubTitle;
            }

            public void setActivitSubTitle(String ActivitSubTitle)
            {
                this.ActivitSubTitle = ActivitSubTitle;
            }

            public String getActivitTitle()
            {
                return ActivitTitle;
            }

            public void setActivitTitle(String ActivitTitle)
            {
                this.ActivitTitle = ActivitTitle;
            }

            public String getActivitTime()
            {
                return ActivitTime;
            }

            public void setActivitTime(String ActivitTime)
            {
                this.ActivitTime = ActivitTime;
            }

            public String getActivitPics()
            {
                return ActivitPics;
            }

            public void setActivitPics(String ActivitPics)
            {
                this.ActivitPics = ActivitPics;
            }

            public String getActivitContent()
            {
                return ActivitContent;
            }

            public void setActivitContent(String ActivitContent)
            {
                this.ActivitContent = ActivitContent;
            }

            public String getActivitType()
            {
                return ActivitType;
            }

            public void setActivitType(String ActivitType)
            {
                this.ActivitType = ActivitType;
            }

            public String getActivitSummary()
            {
                return ActivitSummary;
            }

            public void setActivitSummary(String ActivitSummary)
            {
                this.ActivitSummary = ActivitSummary;
            }

            public int getIsOnline()
            {
                return IsOnline;
            }

            public void setIsOnline(int IsOnline)
            {
                this.IsOnline = IsOnline;
            }

            public String getActivitBusiness()
            {
                return ActivitBusiness;
            }

            public void setActivitBusiness(String ActivitBusiness)
            {
                this.ActivitBusiness = ActivitBusiness;
            }
        }
    }
}
