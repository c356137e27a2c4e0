/*
 * Models a nested advertising response. The root holds a code and one DataBean; DataBean holds one
 * ChannelBean and a list of PlacesBean; each PlacesBean pairs one PlaceBean with a list of
 * AdvertisesBean. Data runs downward only, from root to channel and places and then from each
 * place to its adverts, and no class holds a reference back to its parent. Each getter returns the
 * stored object itself, so lists handed out can be changed by callers and the change shows through
 * the bean. Reference fields, lists included, start as null until set.
 */
package com.alnorex.manji.entity;

import java.util.List;

public class AdvertisementBean {
    /**
     * The code is text here, unlike the int Code in AccountFlowDetailBean, so comparisons must use
     * equals rather than ==.
     */
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the channel description with its ad places; there is one channel per response.
     */
    public static class DataBean {
        private ChannelBean channel;
        /**
         * Returned as the same list instance, not a copy. A null list means setPlaces was never
         * called, while an empty list means it was set with no places.
         */
        private List<PlacesBean> places;

        public ChannelBean getChannel() {
            return channel;
        }

        public void setChannel(ChannelBean channel) {
            this.channel = channel;
        }

        public List<PlacesBean> getPlaces() {
            return places;
        }

        public void setPlaces(List<PlacesBean> places) {
            this.places = places;
        }

        /**
         * Describes the channel. Apart from id, each attribute, including sort and state, is
         * stored as text.
         */
        public static class ChannelBean {
            private String ch_flag;
            private String ch_foot;
            private String ch_layer;
            private String ch_mode;
            private String ch_name;
            private String ch_remark;
            /**
             * The sort key is a String, so compareTo orders by characters and "10" sorts before
             * "9". Parse it to an int first if numeric order is needed.
             */
            private String ch_sort;
            /**
             * State is free text; no set of allowed values is enforced here.
             */
            private String ch_state;
            private String ch_title;
            /**
             * The only numeric field of the channel; it defaults to 0 when unset.
             */
            private int id;
            private String port;

            public String getCh_remark() {
                return ch_remark;
            }

            public void setCh_remark(String ch_remark) {
                this.ch_remark = ch_remark;
            }

            public String getCh_title() {
                return ch_title;
            }

            public void setCh_title(String ch_title) {
                this.ch_title = ch_title;
            }

            public String getCh_mode() {
                return ch_mode;
            }

            public void setCh_mode(String ch_mode) {
                this.ch_mode = ch_mode;
            }

            public String getCh_foot() {
                return ch_foot;
            }

            public void setCh_foot(String ch_foot) {
                this.ch_foot = ch_foot;
            }

            public String getCh_state() {
                return ch_state;
            }

            public void setCh_state(String ch_state) {
                this.ch_state = ch_state;
            }

            public String getPort() {
                return port;
            }

            public void setPort(String port) {
                this.port = port;
            }

            public String getCh_sort() {
                return ch_sort;
            }

            public void setCh_sort(String ch_sort) {
                this.ch_sort = ch_sort;
            }

            public String getCh_name() {
                return ch_name;
            }

            public void setCh_name(String ch_name) {
                this.ch_name = ch_name;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCh_flag() {
                return ch_flag;
            }

            public void setCh_flag(String ch_flag) {
                this.ch_flag = ch_flag;
            }

            public String getCh_layer() {
                return ch_layer;
            }

            public void setCh_layer(String ch_layer) {
                this.ch_layer = ch_layer;
            }
        }

        /**
         * Joins one place with the adverts shown in it. Both parts are set independently, so a
         * place can exist with a null or empty advert list.
         */
        public static class PlacesBean {
            private PlaceBean place;
            /**
             * getAdvertises returns this same instance, so editing the returned list edits this
             * bean.
             */
            private List<AdvertisesBean> advertises;

            public PlaceBean getPlace() {
                return place;
            }

            public void setPlace(PlaceBean place) {
                this.place = place;
            }

            public List<AdvertisesBean> getAdvertises() {
                return advertises;
            }

            public void setAdvertises(List<AdvertisesBean> advertises) {
                this.advertises = advertises;
            }

            /**
             * Describes one slot. pl_channel and id are its only numeric fields; the remaining
             * fields are text.
             */
            public static class PlaceBean {
                private int id;
                private int pl_channel;
                /**
                 * pl_hpercen and pl_wpercen are kept as strings, and nothing here parses or
                 * range-checks them, so a caller turning them into numbers must handle text that
                 * is not numeric.
                 */
                private String pl_hpercen;
                /**
                 * pl_max is stored as text and is not checked here.
                 */
                private String pl_max;
                private String pl_remark;
                /**
                 * Text sort key, so String ordering applies here too, unlike ad_sort in
                 * AdvertisesBean, which is an int.
                 */
                private String pl_sort;
                private String pl_state;
                private String pl_title;
                private String pl_wpercen;

                public String getPl_title() {
                    return pl_title;
                }

                public void setPl_title(String pl_title) {
                    this.pl_title = pl_title;
                }

                public String getPl_sort() {
                    return pl_sort;
                }

                public void setPl_sort(String pl_sort) {
                    this.pl_sort = pl_sort;
                }

                public String getPl_state() {
                    return pl_state;
                }

                public void setPl_state(String pl_state) {
                    this.pl_state = pl_state;
                }

                public String getPl_remark() {
                    return pl_remark;
                }

                public void setPl_remark(String pl_remark) {
                    this.pl_remark = pl_remark;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getPl_channel() {
                    return pl_channel;
                }

                public void setPl_channel(int pl_channel) {
                    this.pl_channel = pl_channel;
                }

                public String getPl_wpercen() {
                    return pl_wpercen;
                }

                public void setPl_wpercen(String pl_wpercen) {
                    this.pl_wpercen = pl_wpercen;
                }

                public String getPl_max() {
                    return pl_max;
                }

                public void setPl_max(String pl_max) {
                    this.pl_max = pl_max;
                }

                public String getPl_hpercen() {
                    return pl_hpercen;
                }

                public void setPl_hpercen(String pl_hpercen) {
                    this.pl_hpercen = pl_hpercen;
                }
            }

            /**
             * One advert in a place. Its times, type, state and value are text, while ad_place,
             * ad_sort and id are ints.
             */
            public static class AdvertisesBean {
                private String ad_brief;
                private String ad_code;
                /**
                 * ad_ctime, ad_etime and ad_stime are unparsed strings, and no check here keeps
                 * the three in any order relative to each other.
                 */
                private String ad_ctime;
                private String ad_etime;
                private String ad_pic;
                /**
                 * Integer field that reads 0 until set; nothing here checks it against the id of
                 * the enclosing PlaceBean.
                 */
                private int ad_place;
                private String ad_region;
                private String ad_remark;
                /**
                 * Integer sort, so numeric comparison works directly and 9 sorts before 10, unlike
                 * the string keys ch_sort and pl_sort.
                 */
                private int ad_sort;
                private String ad_state;
                private String ad_stime;
                private String ad_title;
                private String ad_type;
                /**
                 * ad_value is text whose meaning this class does not fix. ad_type is also text and
                 * is not consulted when ad_value is set.
                 */
                private String ad_value;
                private int id;

                public String getAd_remark() {
                    return ad_remark;
                }

                public void setAd_remark(String ad_remark) {
                    this.ad_remark = ad_remark;
                }

                public String getAd_code() {
                    return ad_code;
                }

                public void setAd_code(String ad_code) {
                    this.ad_code = ad_code;
                }

                public String getAd_type() {
                    return ad_type;
                }

                public void setAd_type(String ad_type) {
                    this.ad_type = ad_type;
                }

                public String getAd_brief() {
                    return ad_brief;
                }

                public void setAd_brief(String ad_brief) {
                    this.ad_brief = ad_brief;
                }

                public String getAd_region() {
                    return ad_region;
                }

                public void setAd_region(String ad_region) {
                    this.ad_region = ad_region;
                }

                public int getAd_sort() {
                    return ad_sort;
                }

                public void setAd_sort(int ad_sort) {
                    this.ad_sort = ad_sort;
                }

                public String getAd_stime() {
                    return ad_stime;
                }

                public void setAd_stime(String ad_stime) {
                    this.ad_stime = ad_stime;
                }

                public String getAd_title() {
                    return ad_title;
                }

                public void setAd_title(String ad_title) {
                    this.ad_title = ad_title;
                }

                public int getAd_place() {
                    return ad_place;
                }

                public void setAd_place(int ad_place) {
                    this.ad_place = ad_place;
                }

                public String getAd_ctime() {
                    return ad_ctime;
                }

                public void setAd_ctime(String ad_ctime) {
                    this.ad_ctime = ad_ctime;
                }

                public String getAd_etime() {
                    return ad_etime;
                }

                public void setAd_etime(String ad_etime) {
                    this.ad_etime = ad_etime;
                }

                public String getAd_pic() {
                    return ad_pic;
                }

                public void setAd_pic(String ad_pic) {
                    this.ad_pic = ad_pic;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getAd_state() {
                    return ad_state;
                }

                public void setAd_state(String ad_state) {
                    this.ad_state = ad_state;
                }

                public String getAd_value() {
                    return ad_value;
                }

                public void setAd_value(String ad_value) {
                    this.ad_value = ad_value;
                }
            }
        }
    }
}
