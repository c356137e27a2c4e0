/*
 * Receives Getui push callbacks and turns transparent messages into local notifications. The
 * payload is parsed as JSON, and title, content, page number, content id and an optional route are
 * read from it; the last three go into a broadcast intent for MyReceiver, which fires when the
 * notification is tapped. Client id arrival and notification clicks are only logged, and the
 * remaining callbacks do nothing.
 */
package com.quavivel.getui;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.kotlin.base.bussiness.push.PushConstants;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 继承 GTIntentService 接收来自个推的消息, 所有消息在线程中回调, 如果注册了该服务, 则务必要在 AndroidManifest 中声明, 否则无法接受消息
 * <p>
 * onReceiveMessageData 处理透传消息 onReceiveClientId 接收 cid onReceiveOnlineState cid 离线上线通知 onReceiveCommandResult 各种事件处理回执
 */
public class GtIntentService extends GTIntentService {

    public GtIntentService() {
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        // The payload bytes are decoded with the platform default charset.
        String str = new String(payload);
        Logger.e(str);
        try {
            JSONObject jsonObject = new JSONObject(str);
            showNotification(context, jsonObject);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }


    }

    private void showNotification(Context context, JSONObject jsonObject) {
        // optString and optInt return an empty string or 0 for missing keys, so a partial payload
        // still produces a notification.
        String title = jsonObject.optString(PushConstants.INSTANCE.getTITLE());
        String content = jsonObject.optString(PushConstants.INSTANCE.getCONTENT());
        int pageNumber = jsonObject.optInt(PushConstants.INSTANCE.getPAGE_NUMBER());
        String contentId = jsonObject.optString(PushConstants.INSTANCE.getCONTENT_ID());

        Intent broadCastIntent = new Intent(context, MyReceiver.class);
        Bundle bundle = new Bundle();
        bundle.putInt(PushConstants.INSTANCE.getPAGE_NUMBER(), pageNumber);
        bundle.putString(PushConstants.INSTANCE.getCONTENT_ID(), contentId);
        String route = jsonObject.optString(PushConstants.INSTANCE.getAPP_ROUTE());
        // The route is only put into the extras when present, so the receiver sees no route key
        // rather than an empty string.
        if (!TextUtils.isEmpty(route)) {
            bundle.putString(PushConstants.INSTANCE.getAPP_ROUTE(), route);
        }
        broadCastIntent.putExtras(bundle);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code and intent, so the request code from NotificationUtils.getRandowReqCode
        // keeps notifications apart only when it differs between calls.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                NotificationUtils.getRandowReqCode(), broadCastIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationUtils.showIntentNotification(context, title, content, title,
                pendingIntent, GeTuiPushUtils.INSTANCE.getSmallIcon(), GeTuiPushUtils.INSTANCE.getLargeIcon());
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> clientid = " + clientid);
        if (!TextUtils.isEmpty(clientid)) {
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }


    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        Logger.e("点击了个推通知== " + gtNotificationMessage);
    }


}
