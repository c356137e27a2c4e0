/*
 * Models a response whose DataBean nests an AppCalculateBean (holding a BuyerCfgBean and a
 * TotalBean) and a list of ListBankCardBean entries. Every level is a plain holder with getters
 * and setters and no logic, so each value is whatever was last set: null for unset references, 0
 * or 0.0 for numbers, and false for booleans. Each nested class implements Serializable, so the
 * tree from WithdrawBean down can be written by Java serialization in one pass. A single
 * non-serializable member would make that write throw NotSerializableException.
 */
package com.quavivel.usercenter.ui.wallet.data;

import java.io.Serializable;
import java.util.List;

public class WithdrawBean implements Serializable{

    private int Code;
    private String Desc;
    private String Edition;
    /**
     * Null until setData runs, so code that reaches AppCalculate or ListBankCard through it must
     * check each link. For example, getData().getAppCalculate().getTotal() throws
     * NullPointerException if any step along the way is unset.
     */
    private DataBean Data;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public String getEdition() {
        return Edition;
    }

    public void setEdition(String Edition) {
        this.Edition = Edition;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Static nested, so it can be built without a WithdrawBean instance. It must stay Serializable
     * because WithdrawBean holds it in Data.
     */
    public static class DataBean implements Serializable{

        /**
         * AllowTx is a boolean while AccountAllowTx is a double; they are separate fields, and
         * nothing here keeps them consistent with each other.
         */
        private boolean AllowTx;
        private String Rule;
        private double AccountAllowTx;
        private AppCalculateBean AppCalculate;
        private double StartMoney;
        private double AccountAmount;
        /**
         * Null unless set. An empty list and null both reach callers unchanged, and serializing
         * requires the list implementation and each ListBankCardBean to be serializable.
         */
        private List<ListBankCardBean> ListBankCard;

        public double getAccountAllowTx() {
            return AccountAllowTx;
        }

        public void setAccountAllowTx(double AccountAllowTx) {
            this.AccountAllowTx = AccountAllowTx;
        }

        public double getAccountAmount() {
            return AccountAmount;
        }

        public void setAccountAmount(double AccountAmount) {
            this.AccountAmount = AccountAmount;
        }

        public double getStartMoney() {
            return StartMoney;
        }

        public void setStartMoney(double StartMoney) {
            this.StartMoney = StartMoney;
        }

        public boolean isAllowTx() {
            return AllowTx;
        }

        public void setAllowTx(boolean AllowTx) {
            this.AllowTx = AllowTx;
        }

        /**
         * Returns the stored reference itself, so changes made to the returned AppCalculateBean
         * are seen by this DataBean.
         */
        public AppCalculateBean getAppCalculate() {
            return AppCalculate;
        }

        public void setAppCalculate(AppCalculateBean AppCalculate) {
            this.AppCalculate = AppCalculate;
        }

        public String getRule() {
            return Rule;
        }

        public void setRule(String Rule) {
            this.Rule = Rule;
        }

        public List<ListBankCardBean> getListBankCard() {
            return ListBankCard;
        }

        public void setListBankCard(List<ListBankCardBean> ListBankCard) {
            this.ListBankCard = ListBankCard;
        }

        /**
         * Flat record for each list entry. Fields default to 0 or null, and none are checked or
         * derived from one another.
         */
        public static class ListBankCardBean implements Serializable{
            /**
             * The only field here with a lower-case name, so its bean property and field name both
             * read id, while the others keep their capital first letter.
             */
            private int id;
            private String BankTitle;
            private String CardNO;
            /**
             * Stored as an int rather than a boolean, so any integer given is kept unchanged and
             * callers decide which values count.
             */
            private int IsDefaultWithdrawals;
            private String CardImg;
            private String CardBackColor;
            private String CardTypeTip;

            public int getIsDefaultWithdrawals() {
                return IsDefaultWithdrawals;
            }

            /**
             * Assigns without "this." because the parameter differs from the field in case. The
             * same holds for setCardImg, setCardBackColor and setCardTypeTip.
             */
            public void setIsDefaultWithdrawals(int isDefaultWithdrawals) {
                IsDefaultWithdrawals = isDefaultWithdrawals;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getBankTitle() {
                return BankTitle;
            }

            public void setBankTitle(String BankTitle) {
                this.BankTitle = BankTitle;
            }

            public String getCardNO() {
                return CardNO;
            }

            public void setCardNO(String CardNO) {
                this.CardNO = CardNO;
            }

            public String getCardImg() {
                return CardImg;
            }

            public void setCardImg(String cardImg) {
                CardImg = cardImg;
            }

            public String getCardBackColor() {
                return CardBackColor;
            }

            public void setCardBackColor(String cardBackColor) {
                CardBackColor = cardBackColor;
            }

            public String getCardTypeTip() {
                return CardTypeTip;
            }

            public void setCardTypeTip(String cardTypeTip) {
                CardTypeTip = cardTypeTip;
            }
        }

        /**
         * Groups BuyerCfg, Total and CommissionType. BuyerCfg and Total are null until set, so
         * callers must check them before reading their fields.
         */
        public static class AppCalculateBean implements Serializable{

            private BuyerCfgBean BuyerCfg;
            private TotalBean Total;
            /**
             * An int with no mapping in this class; its values carry meaning only to the code that
             * reads it.
             */
            private int CommissionType;

            public int getCommissionType() {
                return CommissionType;
            }

            public void setCommissionType(int commissionType) {
                CommissionType = commissionType;
            }

            public BuyerCfgBean getBuyerCfg() {
                return BuyerCfg;
            }

            public void setBuyerCfg(BuyerCfgBean BuyerCfg) {
                this.BuyerCfg = BuyerCfg;
            }

            public TotalBean getTotal() {
                return Total;
            }

            public void setTotal(TotalBean Total) {
                this.Total = Total;
            }

            /**
             * Unlike the other holders, its fields are public. They can be read or written
             * directly as well as through the getters and setters, and both paths touch the same
             * storage.
             */
            public static class BuyerCfgBean implements Serializable{

                public double BCRATE;
                public double BCFIXED;
                public double BCMAX;
                public double BCZERO;
                public double BCMIN;
                public double BFDAYMAX;
                public double BFMONTHMAX;
                /**
                 * The two count fields are ints while the rest are doubles, and each defaults to
                 * zero when not set.
                 */
                public int BFDAYCOUNT;
                public int BFMONTHCOUNT;
                public double NEWBCMAX;

                public double getNEWBCMAX() {
                    return NEWBCMAX;
                }

                public void setNEWBCMAX(double NEWBCMAX) {
                    this.NEWBCMAX = NEWBCMAX;
                }

                public double getBCRATE() {
                    return BCRATE;
                }

                public void setBCRATE(double BCRATE) {
                    this.BCRATE = BCRATE;
                }

                public double getBCFIXED() {
                    return BCFIXED;
                }

                public void setBCFIXED(double BCFIXED) {
                    this.BCFIXED = BCFIXED;
                }

                public double getBCZERO() {
                    return BCZERO;
                }

                public void setBCZERO(double BCZERO) {
                    this.BCZERO = BCZERO;
                }

                public double getBCMAX() {
                    return BCMAX;
                }

                public void setBCMAX(double BCMAX) {
                    this.BCMAX = BCMAX;
                }

                public double getBCMIN() {
                    return BCMIN;
                }

                public void setBCMIN(double BCMIN) {
                    this.BCMIN = BCMIN;
                }

                public double getBFDAYMAX() {
                    return BFDAYMAX;
                }

                public void setBFDAYMAX(double BFDAYMAX) {
                    this.BFDAYMAX = BFDAYMAX;
                }

                public double getBFMONTHMAX() {
                    return BFMONTHMAX;
                }

                public void setBFMONTHMAX(double BFMONTHMAX) {
                    this.BFMONTHMAX = BFMONTHMAX;
                }

                public int getBFDAYCOUNT() {
                    return BFDAYCOUNT;
                }

                public void setBFDAYCOUNT(int BFDAYCOUNT) {
                    this.BFDAYCOUNT = BFDAYCOUNT;
                }

                public int getBFMONTHCOUNT() {
                    return BFMONTHCOUNT;
                }

                public void setBFMONTHCOUNT(int BFMONTHCOUNT) {
                    this.BFMONTHCOUNT = BFMONTHCOUNT;
                }
            }

            /**
             * Holds two sums as doubles and two counts as ints. Nothing here ties a sum to its
             * count, so a CountDay of 0 with a SumDay of 12.5 is accepted.
             */
            public static class TotalBean  implements Serializable{

                private double SumDay;
                private int CountDay;
                private double SumMonth;
                private int CountMonth;

                public double getSumDay() {
                    return SumDay;
                }

                public void setSumDay(double SumDay) {
                    this.SumDay = SumDay;
                }

                public double getSumMonth() {
                    return SumMonth;
                }

                public void setSumMonth(double SumMonth) {
                    this.SumMonth = SumMonth;
                }

                public int getCountDay() {
                    return CountDay;
                }

                public void setCountDay(int CountDay) {
                    this.CountDay = CountDay;
                }

                public int getCountMonth() {
                    return CountMonth;
                }

                public void setCountMonth(int CountMonth) {
                    this.CountMonth = CountMonth;
                }
            }
        }
    }
}
