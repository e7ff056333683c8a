/*
 * Receives the push SDK's callbacks and acts only on pass-through messages; the other callbacks
 * only log or do nothing. A pass-through payload is turned into a string and parsed by Gson into a
 * BaseBean. Its msg field picks which local broadcast, if any, carries the raw JSON string to
 * receivers inside the app. "orders_msg" goes out as action "order_state_change" with extra
 * "order_state_change_data". "shop_orders_msg" goes out as action "shop_orders_msg" with extra
 * "proprietor_order_data". Any other value, "ad_msg" included, sends nothing. No state is kept
 * between callbacks.
 */
package com.lorranor.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.lorranor.baselibs.base.BaseBean;

public class PushIntentService extends GTIntentService {

    private static final String TAG = "GTIntentService";

    /**
     * 接收 cid
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // The client id is only logged here; it is not stored or passed anywhere else.
        Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
    }

    /**
     * 处理透传消息
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        Log.e(TAG, "receiver appid :" + msg.getAppid());
        byte[] payload = msg.getPayload();
        if (payload == null) {
            Log.e(TAG, "receiver payload = null");
        } else {
            // Decodes with the platform default charset, which is UTF-8 on Android.
            String data = new String(payload);
            Gson gson = new Gson();
            // Gson returns null for empty input and throws JsonSyntaxException on malformed JSON,
            // which this method does not catch.
            BaseBean baseBean = gson.fromJson(data, BaseBean.class);
            // A null bean or a null msg becomes "", because a switch on a null String throws
            // NullPointerException; "" falls to default.
            String msges = baseBean == null || baseBean.getMsg() == null ? "" : baseBean.getMsg();
            switch (msges) {
                case "orders_msg":
                    Intent intent = new Intent("order_state_change");
                    intent.putExtra("order_state_change_data",data);
                    // LocalBroadcastManager delivers only to receivers registered in this app's
                    // process for this action.
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);//发送广播
                    break;
                case "ad_msg":
                    break;
                case "shop_orders_msg":
                    Intent shopIntent = new Intent("shop_orders_msg");
                    shopIntent.putExtra("proprietor_order_data",data);
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(shopIntent);//发送广播
                    break;
                default:
                    break;
            }


            // These lines log every non-null payload after the dispatch, whatever its msg.
            Log.e(TAG, "receiver payload :" + data);
            Log.e(TAG, "receiver payloadId :" + msg.getPayloadId());
            Log.e(TAG, "receiver MessageId :" + msg.getMessageId());
        }
    }

    /**
     * cid 离线上线通知
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    /**
     * 各种事件处理回执
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.e(TAG, "onReceiveCommandResult -> " + "cmdMessage = " + cmdMessage.toString());
    }

    /**
     * 通知到达
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        Log.e(TAG, "onNotificationMessageArrived -> " + "msg = " + msg.toString());
    }

    /**
     * 通知点击
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        Log.e(TAG, "onNotificationMessageClicked -> " + "msg = " + msg.toString());
    }

    /**
     * 当 pid 更新了调用该方法
     */
    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

}
