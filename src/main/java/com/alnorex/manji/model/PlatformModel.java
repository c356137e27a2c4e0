/*
 * Sends GET requests to the activity and coupon endpoints named by ActivitiesProtocol. Each method
 * creates a string request, adds a few query fields such as the session id, and hands it to
 * HttpUtil with the listener, what code, Context and the dialog field. No date, common parameters
 * or roundNumber are added here. The dialog field is never assigned in this class, so it is null
 * each time it is passed.
 */
package com.alnorex.manji.model;

import android.app.AlertDialog;
import android.content.Context;

import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.http.HttpUtil;
import com.alnorex.manji.protocol.ActivitiesProtocol;
import com.kotlin.base.utils.CommonUtil;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.Priority;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;

/**
 * 活动专区
 */

public class PlatformModel {
    /**
     * Set once in the constructor and handed to HttpUtil on every call.
     */
    private Context context;
    private AlertDialog dialog;

    public PlatformModel(Context context) {
        this.context = context;
    }

    /* 优惠券活动详情 */


    public void CouponActivityDetails(final int what, final IBusinessResponseListener<String> lis) {
        Request<String> request = NoHttp.createStringRequest(ActivitiesProtocol.getCouponActivityDetails(), RequestMethod.GET);
        HttpUtil.HttpDialogGet(request, lis, what, context, dialog);
    }

     /* 我的优惠券 */


    public void GetMyReward(final int what, final IBusinessResponseListener<String> lis) {
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        // The session id is read before the request is built and sent as "sessionId".
        Request<String> request = NoHttp.createStringRequest(ActivitiesProtocol.getGetMyReward(), RequestMethod.GET);
        request.add("sessionId", sessionId);
        HttpUtil.HttpDialogGet(request, lis, what, context, dialog);
    }

       /* 分享优惠券活动二维码 */


    public void GetSharePath(final int what, final IBusinessResponseListener<String> lis) {
        Request<String> request = NoHttp.createStringRequest(ActivitiesProtocol.getGetSharePath(), RequestMethod.GET);
        HttpUtil.HttpDialogGet(request, lis, what, context, dialog);
    }





    /**
     * 专区3--（新人活动）
     */

    public void getStartActivityList(final int what, IBusinessResponseListener<String> lis) {
        final Request<String> request = NoHttp.createStringRequest(ActivitiesProtocol.getStartActivityList(), RequestMethod.GET);

        // Sent through HttpDialogPosts while the request stays a GET.
        HttpUtil.HttpDialogPosts(request, lis, what, context, dialog);
    }

    /**
     * 专区4 闪购
     */

    public void getFlahActivityList(final int what, IBusinessResponseListener<String> lis,int purchase_types) {
        final Request<String> request = NoHttp.createStringRequest(ActivitiesProtocol.getFlahActivityList(), RequestMethod.GET);
        // The int is sent unchanged as the purchase_types value.
        request.add("purchase_types",purchase_types);
        // NoHttp queues requests by priority, so HIGHEST places this one ahead of queued
        // lower-priority requests.
        request.setPriority(Priority.HIGHEST);
        HttpUtil.HttpDialogGet(request, lis, what, context, dialog);
    }
    /**
     * 新人专区查询活动 API
     */

    public void NewUserActivitydDetails(final int what, final IBusinessResponseListener<String> lis, String activities_code) {
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        Request<String> request = NoHttp.createStringRequest(ActivitiesProtocol.getNewUserActivitydDetails(), RequestMethod.GET);
        // Both the activity code and the session id go in as query fields; the code is passed
        // through with no check.
        request.add("activities_code", activities_code);
        request.add("sessionId", sessionId);
        HttpUtil.HttpDialogGet(request, lis, what, context, dialog);
    }

}
