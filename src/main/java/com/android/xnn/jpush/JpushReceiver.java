/*
 * Handles push broadcasts by matching the intent action string, logging each one and acting on two
 * of them. A custom message is stored as a JpushMsg row in the default KJDB database, and an event
 * with tag "jpush" is posted on RxBus. An opened notification starts ShowMsgActivity in a new
 * task. Registration, notification-received, rich-push callback and connection-change broadcasts
 * are only logged. printBundle renders the extras for the log and expands the JSON held under the
 * EXTRA key.
 */
package com.android.xnn.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.xnn.activity.ShowMsgActivity;
import com.android.xnn.model.JpushMsg;
import com.hwangjr.rxbus.RxBus;
import com.jpush.Logger;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.KJDB;

/**
 * 自定义接收器
 */
public class JpushReceiver extends BroadcastReceiver {
    /**
     * Every branch reads the action string and extras, and any exception thrown while handling is
     * caught below and logged, so onReceive never rethrows.
     */
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        try{
            Bundle bundle = intent.getExtras();
            // printBundle runs before any action is checked, so the extras of every broadcast are
            // logged, including unhandled ones.
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                // Bundle.getInt yields 0 when the notification ID key is absent.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                
        	} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");


                //start showmsg activity.
                Intent i = new Intent(context, ShowMsgActivity.class);
                // a receiver context has no task of its own
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
        	} else if("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
                
        	} else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // A missing connection extra is logged as false.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
        	} else {
        		Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        	}
        } catch (Exception e){
            Logger.e(TAG, "[MyReceiver] onReceive failed - " + intent.getAction() + ": " + e);
        }
	}
	
	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		// Each key is read with the type it is known to carry: the notification ID as int, the
		// connection flag as boolean, EXTRA as a JSON object, and every other key as a string.
		for (String key : bundle.keySet()) {
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			}
			else if(key.equals("cn.jpush.android.EXTRA")){
				// A null or empty EXTRA adds nothing to the output and only logs an info line.
				if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))){
					Logger.i(TAG, "This message has no Extra data");
					continue;
				}
				
				try {

					JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
					Iterator<String> it =  json.keys();
					
					// Each top-level JSON key gets its own line, e.g. {"a":1} yields
					// "key:cn.jpush.android.EXTRA, value: [a - 1]", since optString turns the
					// number into "1".
					while (it.hasNext()){
						String myKey = it.next().toString();
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " +json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					// Malformed JSON drops only the EXTRA lines, and the loop continues with the
					// remaining keys.
					Logger.e(TAG, "Get message extra JSON error!");
				}
				
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
	
	private void processCustomMessage(Context context, Bundle bundle) {
			String msg = bundle.getString("cn.jpush.android.MESSAGE");
			String extra = bundle.getString("cn.jpush.android.EXTRA");
			JpushMsg data = new JpushMsg(msg, extra);
            // The row is saved before the post, and the posted payload is an empty string, so
            // listeners on "jpush" can reach the message text and extra only through the stored
            // JpushMsg.
            KJDB.getDefaultInstance().save(data);
			RxBus.get().post("jpush", "");

	}

}
