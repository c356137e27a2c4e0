/*
 * Supplies SMS verification and in-site message endpoint addresses from two private bases,
 * appending an operation name when each getter runs.
 */
package com.alnorex.manji.protocol;

public class SmsProtocol {
    // 短信url
    private static String SMS_MSG_URL = "http://zuul.mallhub.example/smsservice/api/SmsMsg/";

    //短信发送(验证码)
    public static final String getSendVerifyCode() {
        // The operation name starts in lowercase as smsSendVerifyCode and is appended exactly as
        // written.
        return SMS_MSG_URL + "smsSendVerifyCode";
    }

    //验证验证码
    public static final String getVerifyCode() {
        return SMS_MSG_URL + "VerifyCode";
    }




    //站内信url
    private static String USER_MSG_URL = "http://zuul.mallhub.example/smsservice/api/UserMessage/";

    /**
     *站内信的删除
     * @return
     */
    public static final String getUsersMessageDelete() {
        return USER_MSG_URL + "UsersMessageDelete";
    }

    /**
     * 获取站内信类别
     * @return
     */
    public static final String getUsersMessageCategoryListGet() {
        return USER_MSG_URL + "UsersMessageCategoryListGet";
    }

    /**
     * 站内信类别的删除
     * @return
     */
    public static final String getUsersMessageCategoryDelete() {
        return USER_MSG_URL + "UsersMessageCategoryDelete";
    }

    /**
     * 阅读站内信
     * @return
     */
    public static final String getUsersMessageRead() {
        return USER_MSG_URL + "UsersMessageRead";
    }

    /**
     * 获取未读消息数量
     * @return
     */
    public static final String getUserNotReadCount() {
        return USER_MSG_URL + "GetUserNotReadCount";
    }
}
