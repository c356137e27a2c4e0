/*
 * Holds a shop's base-information response: a status code, a message and one DatasBean with the
 * shop's name, images, scores, counts, flags, contact and share data, vouchers, brands and
 * credentials. The outer accessors are named State and Message, but they store their values in the
 * Code and Desc fields. Every type here implements Serializable, and each list field starts as an
 * empty ArrayList. An instance built by a no-argument constructor can therefore be serialized, and
 * its lists iterated without a null check until a setter replaces them. Several score setters come
 * as int and double overloads that write the same double field.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopGoodsBaseBean implements Serializable {
    private int Code;
    private String Desc;
    private DatasBean Data;

    /**
     * Returns the Code field. There is no separate State field, so getState and setState read and
     * write the same value.
     */
    public int getState() {
        return Code;
    }

    public void setState(int State) {
        this.Code = State;
    }

    /**
     * Returns the Desc field, which setMessage writes.
     */
    public String getMessage() {
        return Desc;
    }

    public void setMessage(String Message) {
        this.Desc = Message;
    }

    /**
     * Returns the single nested DatasBean, which stays null until setDatas is called; readers of
     * shop fields have to check for that.
     */
    public DatasBean getDatas() {
        return Data;
    }

    public void setDatas(DatasBean Datas) {
        this.Data = Datas;
    }

    /**
     * Shop detail record; its fields are declared between the accessors, so the full field list
     * has to be gathered from the whole class body.
     */
    public static class DatasBean implements Serializable {
        private String Logo;
        private String Pics;
        private String Name;
        /**
         * Starts at 0 and is written by two setScore overloads, one taking double and one taking
         * int.
         */
        private double Score = 0;
        private int Status;
        /**
         * isSelfoperated and isGlogal are int flags with lower-case names, unlike the capitalised
         * fields around them, and their accessors are getIsSelfoperated and getIsGlogal.
         */
        private int isSelfoperated;

        public int getIsSelfoperated() {
            return isSelfoperated;
        }

        public void setIsSelfoperated(int isSelfoperated) {
            this.isSelfoperated = isSelfoperated;
        }

        public int getIsGlogal() {
            return isGlogal;
        }

        public void setIsGlogal(int isGlogal) {
            this.isGlogal = isGlogal;
        }

        private int isGlogal;

        public void setScore(double score) {
            Score = score;
        }

        /**
         * The double overloads of the four review-score setters are grouped here, and the int
         * overloads further down write the same fields. Java picks the overload by argument type,
         * and a whole number gives the same stored result either way.
         */
        public void setReviewScore(double reviewScore) {
            ReviewScore = reviewScore;
        }

        public void setPackReviewScore(double packReviewScore) {
            PackReviewScore = packReviewScore;
        }

        public void setDistributionReviewScore(double distributionReviewScore) {
            DistributionReviewScore = distributionReviewScore;
        }

        public void setServiceReviewScore(double serviceReviewScore) {
            ServiceReviewScore = serviceReviewScore;
        }

        /**
         * The strings below are stored as received; URLs, dates and coordinates are not parsed or
         * validated.
         */
        private String WapUrl;
        private String ActivityFreepostage;
        private int IsFavorites;
        /**
         * Kept as a String while IsFavorites is an int, so changing the favourite flag does not
         * update this count here.
         */
        private String FavoritesCount;
        private String Mobile;
        private String Qrcode;
        private String Area;
        private String CardPics;
        private String FileUrl;
        private String Scope;
        private String ScopeValue;
        /**
         * Held as one string, which this class does not split into separate coordinate values.
         */
        private String Coord;
        /**
         * IsDiscount and IsFullCut are int flags with no range check, so the setter keeps any
         * value it receives.
         */
        private int IsDiscount;
        private int IsFullCut;
        private String AddDate;
        private String ShareUrl;
        private String ShareContent;
        /**
         * Overall review score, with the pack, service and distribution scores below; each is a
         * double defaulting to 0.0.
         */
        private double ReviewScore;

        public String getReminder() {
            return Reminder;
        }

        public void setReminder(String reminder) {
            Reminder = reminder;
        }

        private String Reminder;

        private double PackReviewScore;
        private double ServiceReviewScore;
        private double DistributionReviewScore;

        /**
         * Returns the field itself rather than a copy, so the caller's changes to the list show up
         * in this object.
         */
        public List<VoucheList> getVoucheList() {
            return VoucheList;
        }

        public void setVoucheList(List<VoucheList> voucheList) {
            VoucheList = voucheList;
        }

        /**
         * These lists start empty, so their getters return a non-null list unless a setter is
         * given null.
         */
        private List<VoucheList> VoucheList = new ArrayList<>();
        private List<BrandListBean> BrandList = new ArrayList<>();
        private List<CredentialListBean> CredentialList = new ArrayList<>();

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public String getWapUrl() {
            return WapUrl;
        }

        public void setWapUrl(String wapUrl) {
            WapUrl = wapUrl;
        }

        public String getActivityFreepostage() {
            return ActivityFreepostage;
        }

        public void setActivityFreepostage(String activityFreepostage) {
            ActivityFreepostage = activityFreepostage;
        }

        /**
         * One shop voucher: a long id, the doubles Amount and LimitationAmount, and the ints IsGet
         * and CouponType.
         */
        public static class VoucheList implements Serializable{

            /**
             * A long here, while VoucherListBean in the activity response uses an int VoucherId,
             * so copying this id into that field needs an explicit cast.
             */
            private long VoucherId;
            private double Amount;
            private double LimitationAmount;
            /**
             * IsGet and CouponType are ints with no range check; the setters keep whatever is
             * passed.
             */
            private int IsGet;
            private int CouponType;

            public int getCouponType() {
                return CouponType;
            }

            public void setCouponType(int couponType) {
                CouponType = couponType;
            }

            public long getVoucherId() {
                return VoucherId;
            }

            public void setVoucherId(long voucherId) {
                VoucherId = voucherId;
            }

            public double getLimitationAmount() {
                return LimitationAmount;
            }

            public void setLimitationAmount(double limitationAmount) {
                LimitationAmount = limitationAmount;
            }

            public double getAmount() {
                return Amount;
            }

            public void setAmount(double amount) {
                Amount = amount;
            }

            public int getIsGet() {
                return IsGet;
            }

            public void setIsGet(int isGet) {
                IsGet = isGet;
            }
        }


        public String getLogo() {
            return Logo;
        }

        public void setLogo(String Logo) {
            this.Logo = Logo;
        }

        public String getPics() {
            return Pics;
        }

        public void setPics(String Pics) {
            this.Pics = Pics;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        /**
         * Returns the double Score, so a value set through setScore(int) comes back with a zero
         * fraction: 3 is read back as 3.0.
         */
        public double getScore() {
            return Score;
        }

        /**
         * Int overload: it widens the argument to double and writes the same field as
         * setScore(double).
         */
        public void setScore(int Score) {
            this.Score = Score;
        }

        /**
         * Reputation is an int whose field is declared just below, and this class ties it to
         * neither Score nor the review scores.
         */
        public int getReputation() {
            return Reputation;
        }

        public void setReputation(int reputation) {
            Reputation = reputation;
        }

        private int Reputation;

        public int getIsFavorites() {
            return IsFavorites;
        }

        public void setIsFavorites(int IsFavorites) {
            this.IsFavorites = IsFavorites;
        }

        public String getFavoritesCount() {
            return FavoritesCount;
        }

        public void setFavoritesCount(String FavoritesCount) {
            this.FavoritesCount = FavoritesCount;
        }

        /**
         * GoodsCount, NewGoodsCount and ActivityCount are independent ints filled by their
         * setters. Nothing here derives them from this class's lists; for example, ActivityCount
         * is not the size of VoucheList.
         */
        public int getGoodsCount() {
            return GoodsCount;
        }

        public void setGoodsCount(int GoodsCount) {
            this.GoodsCount = GoodsCount;
        }

        public int getNewGoodsCount() {
            return NewGoodsCount;
        }

        public void setNewGoodsCount(int NewGoodsCount) {
            this.NewGoodsCount = NewGoodsCount;
        }

        public int getActivityCount() {
            return ActivityCount;
        }

        public void setActivityCount(int ActivityCount) {
            this.ActivityCount = ActivityCount;
        }

        public String getShareUrl() {
            return ShareUrl;
        }

        public void setShareUrl(String ShareUrl) {
            this.ShareUrl = ShareUrl;
        }

        public String getShareContent() {
            return ShareContent;
        }

        public void setShareContent(String ShareContent) {
            this.ShareContent = ShareContent;
        }

        private int GoodsCount;
        private int NewGoodsCount;
        private int ActivityCount;

        /**
         * Returns the double field even though one paired setter takes an int, so reading after
         * setReviewScore(4) gives 4.0.
         */
        public double getReviewScore() {
            return ReviewScore;
        }

        /**
         * Takes an int, so a fractional score such as 4.5 has to go through the double overload,
         * which an int argument cannot reach.
         */
        public void setReviewScore(int ReviewScore) {
            this.ReviewScore = ReviewScore;
        }

        public double getPackReviewScore() {
            return PackReviewScore;
        }

        public void setPackReviewScore(int PackReviewScore) {
            this.PackReviewScore = PackReviewScore;
        }

        public double getServiceReviewScore() {
            return ServiceReviewScore;
        }

        public void setServiceReviewScore(int ServiceReviewScore) {
            this.ServiceReviewScore = ServiceReviewScore;
        }

        public double getDistributionReviewScore() {
            return DistributionReviewScore;
        }

        public void setDistributionReviewScore(int DistributionReviewScore) {
            this.DistributionReviewScore = DistributionReviewScore;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getQrcode() {
            return Qrcode;
        }

        public void setQrcode(String Qrcode) {
            this.Qrcode = Qrcode;
        }

        public String getArea() {
            return Area;
        }

        public void setArea(String Area) {
            this.Area = Area;
        }

        public String getCardPics() {
            return CardPics;
        }

        public void setCardPics(String CardPics) {
            this.CardPics = CardPics;
        }

        public String getFileUrl() {
            return FileUrl;
        }

        public void setFileUrl(String FileUrl) {
            this.FileUrl = FileUrl;
        }

        public String getScope() {
            return Scope;
        }

        public void setScope(String Scope) {
            this.Scope = Scope;
        }

        public String getScopeValue() {
            return ScopeValue;
        }

        public void setScopeValue(String ScopeValue) {
            this.ScopeValue = ScopeValue;
        }

        public String getCoord() {
            return Coord;
        }

        public void setCoord(String Coord) {
            this.Coord = Coord;
        }

        public int getIsDiscount() {
            return IsDiscount;
        }

        public void setIsDiscount(int IsDiscount) {
            this.IsDiscount = IsDiscount;
        }

        public int getIsFullCut() {
            return IsFullCut;
        }

        public void setIsFullCut(int IsFullCut) {
            this.IsFullCut = IsFullCut;
        }

        public String getAddDate() {
            return AddDate;
        }

        public void setAddDate(String AddDate) {
            this.AddDate = AddDate;
        }

        public List<BrandListBean> getBrandList() {
            return BrandList;
        }

        /**
         * Replaces the list reference wholesale. Passing null undoes the empty-list default, and
         * getBrandList then returns null.
         */
        public void setBrandList(List<BrandListBean> BrandList) {
            this.BrandList = BrandList;
        }

        public List<CredentialListBean> getCredentialList() {
            return CredentialList;
        }

        public void setCredentialList(List<CredentialListBean> CredentialList) {
            this.CredentialList = CredentialList;
        }

        /**
         * One brand: a logo, a name and a list of image strings.
         */
        public static class BrandListBean implements Serializable {

            private String Logo;
            private String Name;
            /**
             * Empty by default, so a brand without images returns an empty list rather than null
             * unless setPics is given null.
             */
            private List<String> Pics = new ArrayList<>();

            public String getLogo() {
                return Logo;
            }

            public void setLogo(String Logo) {
                this.Logo = Logo;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public List<String> getPics() {
                return Pics;
            }

            public void setPics(List<String> Pics) {
                this.Pics = Pics;
            }
        }

        /**
         * One credential: an image string and a name.
         */
        public static class CredentialListBean implements Serializable {

            private String Image;
            private String Name;

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getImage() {
                return Image;
            }

            public void setImage(String Image) {
                this.Image = Image;
            }
        }
    }
}
