/*
 * Serializable holder whose nested DataBean carries one list of ListBean entries. Each entry is a
 * read-only set of four strings: invited nickname, invited user name, obtain time and subsidy
 * money.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.List;

/** 邀请奖励 */
public class MyRewardBean implements Serializable {
    public static class DataBean implements Serializable {
        private List<ListBean> List;
        public List<ListBean> getList() { return List; }
        public static class ListBean implements Serializable {
            private String InvitedNickName;
            private String InvitedUserName;
            private String ObtainTime;
            /**
             * SubsidyMoney is a String rather than a number, so any arithmetic on it needs parsing
             * first.
             */
            private String SubsidyMoney;
            public String getInvitedNickName() { return InvitedNickName; }
            public String getInvitedUserName() { return InvitedUserName; }
            public String getObtainTime() { return ObtainTime; }
            public String getSubsidyMoney() { return SubsidyMoney; }
        }
    }
}
