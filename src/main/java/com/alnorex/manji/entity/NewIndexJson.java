/*
 * Models an index-style response: a result envelope of Code, Desc, IsSuccess and an untyped
 * Edition, wrapping a list of DataBean entries. Each DataBean ties a ChannelBean to a list of
 * PlacesBean, plus a separate Flash list typed from MoreFlashBean. Each PlacesBean pairs one
 * PlaceBean with its list of AdvertisesBean. Values pass in through the setters and out through
 * the getters unchanged. The only logic is in the toString overrides, which nest so that printing
 * one DataBean also prints its channel and every place with its adverts. Flash is the one
 * collection that starts non-null.
 */
package com.alnorex.manji.entity;

import java.util.ArrayList;
import java.util.List;

public class NewIndexJson {


    /**
     * Object-typed, so it carries whatever value was assigned, null included. Check the runtime
     * type before casting.
     */
    private Object Edition;
    private String Desc;
    private int Code;
    /**
     * The boolean getter below uses the is prefix on a field already named IsSuccess, so the
     * accessor is isIsSuccess. Callers and bean tools must use that name.
     */
    private boolean IsSuccess;
    /**
     * Stays null, not empty, until setData runs, so iterating getData() needs a null check first.
     */
    private List<DataBean> Data;

    public Object getEdition() {
        return Edition;
    }

    public void setEdition(Object Edition) {
        this.Edition = Edition;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are visible to every
     * holder of this object.
     */
    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Static nested class, one instance per element of the outer Data list.
     */
    public static class DataBean {

        private ChannelBean Channel;
        private List<PlacesBean> Places;
        /**
         * Starts as an empty ArrayList, so getFlash returns a usable list even when nothing was
         * assigned. setFlash replaces the reference outright, null included. getFlash hands back
         * that same list, so anything a caller adds to it shows up here.
         */
        private List<MoreFlashBean.DataBean> Flash = new ArrayList<>();

        /**
         * Builds its text by string concatenation, which calls toString on Channel, Places and
         * Flash. ChannelBean and PlacesBean override toString, and a List prints as [a, b], so the
         * result nests every level. A null field appears as the word null. For example, a DataBean
         * with only the initial empty Flash prints DataBean{Channel=null, Places=null, Flash=[]}.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "Channel=" + Channel +
                    ", Places=" + Places +
                    ", Flash=" + Flash +
                    '}';
        }

        public ChannelBean getChannel() {
            return Channel;
        }

        public void setChannel(ChannelBean Channel) {
            this.Channel = Channel;
        }

        public List<PlacesBean> getPlaces() {
            return Places;
        }

        public void setPlaces(List<PlacesBean> Places) {
            this.Places = Places;
        }

        public List<MoreFlashBean.DataBean> getFlash() {
            return Flash;
        }

        public void setFlash(List<MoreFlashBean.DataBean> flash) {
            Flash = flash;
        }

        /**
         * Pairs one PlaceBean with its adverts. Both fields start null.
         */
        public static class PlacesBean {

            private PlaceBean Place;
            private List<AdvertisesBean> Advertises;

            /**
             * Nested output: Place prints through PlaceBean.toString, and Advertises prints as a
             * bracketed list of AdvertisesBean.toString results, or as null when unset.
             */
            @Override
            public String toString() {
                return "PlacesBean{" +
                        "Place=" + Place +
                        ", Advertises=" + Advertises +
                        '}';
            }

            public PlaceBean getPlace() {
                return Place;
            }

            public void setPlace(PlaceBean Place) {
                this.Place = Place;
            }

            public List<AdvertisesBean> getAdvertises() {
                return Advertises;
            }

            public void setAdvertises(List<AdvertisesBean> Advertises) {
                this.Advertises = Advertises;
            }

            public static class PlaceBean {

                private String PlRemark;
                /**
                 * PlSort, PlHPercen, PlWPercen, PlState and PlMax are Strings, so comparing them
                 * with compareTo orders text, not numbers: "10" sorts before "9". Parse them first
                 * wherever a numeric order or value is needed.
                 */
                private String PlSort;
                /**
                 * PlChannel and Id are ints and read 0 when never set, so an explicit 0 cannot be
                 * told apart from a missing value.
                 */
                private int PlChannel;
                private int Id;
                private String PlHPercen;
                private String PlTitle;
                private String PlWPercen;
                private String PlState;
                private String PlMax;

                /**
                 * String fields are wrapped in single quotes and the int fields are not, and a
                 * null String still gets quotes. A PlaceBean with Id 3, PlChannel 0 and only
                 * PlTitle "Top" set prints PlRemark='null', PlSort='null', PlChannel=0, Id=3, and
                 * so on up to PlTitle='Top'.
                 */
                @Override
                public String toString() {
                    return "PlaceBean{" +
                            "PlRemark='" + PlRemark + '\'' +
                            ", PlSort='" + PlSort + '\'' +
                            ", PlChannel=" + PlChannel +
                            ", Id=" + Id +
                            ", PlHPercen='" + PlHPercen + '\'' +
                            ", PlTitle='" + PlTitle + '\'' +
                            ", PlWPercen='" + PlWPercen + '\'' +
                            ", PlState='" + PlState + '\'' +
                            ", PlMax='" + PlMax + '\'' +
                            '}';
                }

                public String getPlRemark() {
                    return PlRemark;
                }

                public void setPlRemark(String PlRemark) {
                    this.PlRemark = PlRemark;
                }

                public String getPlSort() {
                    return PlSort;
                }

                public void setPlSort(String PlSort) {
                    this.PlSort = PlSort;
                }

                public int getPlChannel() {
                    return PlChannel;
                }

                public void setPlChannel(int PlChannel) {
                    this.PlChannel = PlChannel;
                }

                public int getId() {
                    return Id;
                }

                public void setId(int Id) {
                    this.Id = Id;
                }

                public String getPlHPercen() {
                    return PlHPercen;
                }

                public void setPlHPercen(String PlHPercen) {
                    this.PlHPercen = PlHPercen;
                }

                public String getPlTitle() {
                    return PlTitle;
                }

                public void setPlTitle(String PlTitle) {
                    this.PlTitle = PlTitle;
                }

                public String getPlWPercen() {
                    return PlWPercen;
                }

                public void setPlWPercen(String PlWPercen) {
                    this.PlWPercen = PlWPercen;
                }

                public String getPlState() {
                    return PlState;
                }

                public void setPlState(String PlState) {
                    this.PlState = PlState;
                }

                public String getPlMax() {
                    return PlMax;
                }

                public void setPlMax(String PlMax) {
                    this.PlMax = PlMax;
                }
            }

            /**
             * toString is declared ahead of the fields it reads. Java resolves field names across
             * the whole class body, so this order has no effect.
             */
            public static class AdvertisesBean {
                @Override
                public String toString() {
                    // The Object fields AdETime, AdRemark and AdSTime, and the ints AdPlace and
                    // Id, print unquoted, while the Strings are quoted. Each Object value
                    // therefore shows whatever its own toString returns.
                    return "AdvertisesBean{" +
                            "AdETime=" + AdETime +
                            ", AdPic='" + AdPic + '\'' +
                            ", AdValue='" + AdValue + '\'' +
                            ", AdRegion='" + AdRegion + '\'' +
                            ", AdCTime='" + AdCTime + '\'' +
                            ", AdCode='" + AdCode + '\'' +
                            ", AdPlace=" + AdPlace +
                            ", AdTitle='" + AdTitle + '\'' +
                            ", AdBrief='" + AdBrief + '\'' +
                            ", AdRemark=" + AdRemark +
                            ", AdType='" + AdType + '\'' +
                            ", AdState='" + AdState + '\'' +
                            ", AdSTime=" + AdSTime +
                            ", Id=" + Id +
                            '}';
                }

                /**
                 * AdETime, AdRemark and AdSTime are typed Object, unlike the String AdCTime, so
                 * they may hold any assigned type. Check with instanceof before casting.
                 */
                private Object AdETime;
                private String AdPic;
                private String AdValue;
                private String AdRegion;
                private String AdCTime;
                private String AdCode;
                private int AdPlace;
                private String AdTitle;
                private String AdBrief;
                private Object AdRemark;
                private String AdType;
                private String AdState;
                private Object AdSTime;
                private int Id;

                public Object getAdETime() {
                    return AdETime;
                }

                public void setAdETime(Object AdETime) {
                    this.AdETime = AdETime;
                }

                public String getAdPic() {
                    return AdPic;
                }

                public void setAdPic(String AdPic) {
                    this.AdPic = AdPic;
                }

                public String getAdValue() {
                    return AdValue;
                }

                public void setAdValue(String AdValue) {
                    this.AdValue = AdValue;
                }

                public String getAdRegion() {
                    return AdRegion;
                }

                public void setAdRegion(String AdRegion) {
                    this.AdRegion = AdRegion;
                }

                public String getAdCTime() {
                    return AdCTime;
                }

                public void setAdCTime(String AdCTime) {
                    this.AdCTime = AdCTime;
                }

                public String getAdCode() {
                    return AdCode;
                }

                public void setAdCode(String AdCode) {
                    this.AdCode = AdCode;
                }

                public int getAdPlace() {
                    return AdPlace;
                }

                public void setAdPlace(int AdPlace) {
                    this.AdPlace = AdPlace;
                }

                public String getAdTitle() {
                    return AdTitle;
                }

                public void setAdTitle(String AdTitle) {
                    this.AdTitle = AdTitle;
                }

                public String getAdBrief() {
                    return AdBrief;
                }

                public void setAdBrief(String AdBrief) {
                    this.AdBrief = AdBrief;
                }

                public Object getAdRemark() {
                    return AdRemark;
                }

                public void setAdRemark(Object AdRemark) {
                    this.AdRemark = AdRemark;
                }

                public String getAdType() {
                    return AdType;
                }

                public void setAdType(String AdType) {
                    this.AdType = AdType;
                }

                public String getAdState() {
                    return AdState;
                }

                public void setAdState(String AdState) {
                    this.AdState = AdState;
                }

                public Object getAdSTime() {
                    return AdSTime;
                }

                public void setAdSTime(Object AdSTime) {
                    this.AdSTime = AdSTime;
                }

                public int getId() {
                    return Id;
                }

                public void setId(int Id) {
                    this.Id = Id;
                }
            }
        }

        /**
         * Channel record with an int Id and ten String fields. ChSort is a String like the place
         * fields, so text ordering applies to it too.
         */
        public static class ChannelBean {

            private String Port;
            /**
             * Id is the only non-String field in this class and reads 0 when never set.
             */
            private int Id;
            private String ChState;
            private String ChTitle;
            private String ChFoot;
            private String ChRemark;
            private String ChName;
            private String ChMode;
            private String ChFlag;
            private String ChLayer;
            private String ChSort;

            /**
             * Same quoting rule as PlaceBean: every field except Id is quoted, null included.
             */
            @Override
            public String toString() {
                return "ChannelBean{" +
                        "Port='" + Port + '\'' +
                        ", Id=" + Id +
                        ", ChState='" + ChState + '\'' +
                        ", ChTitle='" + ChTitle + '\'' +
                        ", ChFoot='" + ChFoot + '\'' +
                        ", ChRemark='" + ChRemark + '\'' +
                        ", ChName='" + ChName + '\'' +
                        ", ChMode='" + ChMode + '\'' +
                        ", ChFlag='" + ChFlag + '\'' +
                        ", ChLayer='" + ChLayer + '\'' +
                        ", ChSort='" + ChSort + '\'' +
                        '}';
            }

            public String getPort() {
                return Port;
            }

            public void setPort(String Port) {
                this.Port = Port;
            }

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getChState() {
                return ChState;
            }

            public void setChState(String ChState) {
                this.ChState = ChState;
            }

            public String getChTitle() {
                return ChTitle;
            }

            public void setChTitle(String ChTitle) {
                this.ChTitle = ChTitle;
            }

            public String getChFoot() {
                return ChFoot;
            }

            public void setChFoot(String ChFoot) {
                this.ChFoot = ChFoot;
            }

            public String getChRemark() {
                return ChRemark;
            }

            public void setChRemark(String ChRemark) {
                this.ChRemark = ChRemark;
            }

            public String getChName() {
                return ChName;
            }

            public void setChName(String ChName) {
                this.ChName = ChName;
            }

            public String getChMode() {
                return ChMode;
            }

            public void setChMode(String ChMode) {
                this.ChMode = ChMode;
            }

            public String getChFlag() {
                return ChFlag;
            }

            public void setChFlag(String ChFlag) {
                this.ChFlag = ChFlag;
            }

            public String getChLayer() {
                return ChLayer;
            }

            public void setChLayer(String ChLayer) {
                this.ChLayer = ChLayer;
            }

            public String getChSort() {
                return ChSort;
            }

            public void setChSort(String ChSort) {
                this.ChSort = ChSort;
            }
        }
    }
}
