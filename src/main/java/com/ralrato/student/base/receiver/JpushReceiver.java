/*
 * Receives push-service broadcasts, logs each one, and turns custom messages into in-app events
 * and dialogs. onReceive branches on the intent action. Registration, notification and connection
 * broadcasts are only logged, and a tapped notification starts the main activity. A custom message
 * is parsed as JSON and handed to dispatchMessage. dispatchMessage switches on the message's
 * "type" field: it either posts a MessageEvent on the default EventBus for unread counts, or maps
 * the whole message onto an entity and shows a dialog over the current top activity.
 */
package com.ralrato.student.base.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.util.AndroidUtils2;
import com.ralrato.reader.base.util.JsonUtils;
import com.ralrato.student.appMain.startup.SplashActivity;
import com.ralrato.student.base.ActivityStack;
import com.ralrato.student.base.entity.BuyBookResult;
import com.ralrato.student.base.entity.IntroductionTips;
import com.ralrato.student.base.entity.ReceiverRechargeBean;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.DialogHelper;
import com.ralrato.student.user.activity.LoginActivity;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JpushReceiver extends BroadcastReceiver {
    private static final String TAG = "JpushReceiver";

    /**
     * printBundle runs on every broadcast before branching. Each branch then reads only the keys
     * its action carries, and a final branch logs any action not listed.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            // Any exception is caught and printed here, so a malformed push never propagates out
            // of onReceive. This covers bad JSON, a missing "type" key, and failures while showing
            // a dialog.
            try {
                String message = bundle.getString("cn.jpush.android.MESSAGE");
                // The message body is itself the JSON payload. Both the parsed object and the raw
                // string go on: the object is needed to read "type", and the raw string is needed
                // to map the whole payload onto an entity class.
                JSONObject extras = new JSONObject(message);
                dispatchMessage(context, extras, message);

            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            // Builds an explicit launcher-style intent for the app's main activity, so tapping a
            // notification opens the app itself rather than a particular screen.
            Intent launch = new Intent(Intent.ACTION_MAIN);
            launch.addCategory(Intent.CATEGORY_LAUNCHER);
            launch.setComponent(new ComponentName("com.ralrato.student", "com.ralrato.student.MainActivity"));
            // 从广播接收器启动界面需要新任务栈
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is absent, so a broadcast without the flag is
            // logged as disconnected.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Reads each key with the getter for its stored type, because the notification id is an
        // int and the connection flag is a boolean; every other key is read as a string. Each
        // entry becomes one newline-prefixed line.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing extra string is skipped with a log line, so that key adds
                // nothing to the output.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // Expands the extra to one line per JSON field. For example, {"a":"1","b":"2"}
                    // gives "value: [a - 1]" and "value: [b - 2]", each after the extra's key.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A parse failure only logs, and the loop carries on with the remaining keys.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }


    /**
     * Unread-count types post a MessageEvent whose count comes from optInt("count"), which yields
     * 0 when the key is absent. The purchase, payment and lesson types parse the raw JSON into an
     * entity. They show a dialog only while the app is in the foreground and its top activity is
     * neither the login nor the splash screen. Types not listed pass through the switch with no
     * effect.
     */
    private void dispatchMessage(Context context, JSONObject extras, String json) throws Exception {

        // getString throws a JSONException when "type" is absent, and onReceive catches it.
        String type = extras.getString("type");
        if (type == null) {
            return;
        }

        switch (type) {
            case "medal":///勋章相关
                break;

            case "socialCircleNewThumbUp"://有新的点赞
                // 无 break：点赞与评论同样发送班级动态的未读条数
            case "socialCircleNewComment"://有消息回复
                // For example, a payload with "count": 3 posts a count of 3, and one without
                // "count" posts 0.
                EventBus.getDefault().post(new MessageEvent("动态", extras.optInt("count")));
                onTypeUnhandled(context);
                break;
            case "teacherSocialCircleNewThumbUp"://班级圈新增点赞
                onTypeUnhandled(context);
                break;
            case "freeRecitationComment":
                EventBus.getDefault().post(new MessageEvent("自由朗诵", extras.optInt("count")));
                break;
            case "lovelyBooksThumbUp":
                EventBus.getDefault().post(new MessageEvent("书友动态", extras.optInt("count")));
                break;
            case "lovelyBooksComment":
                EventBus.getDefault().post(new MessageEvent("书友动态", extras.optInt("count")));
                break;
            case "deleteStudent":

                AppLogger.error("--deleteStudent--");

                break;
            case "buyBookAuditResult"://购买书籍的审核结果
                // The whole message, not only one field, is mapped onto BuyBookResult. A null
                // result is logged as null and shows no dialog.
                BuyBookResult result = JsonUtils.fromJson(json, BuyBookResult.class);
                AppLogger.info("buyBookResult" + (result != null ? result.toString() : null));
                if (result != null && AndroidUtils2.isAppForeground(context)) {
                    Activity activity = ActivityStack.getInstance().getTopActivity();
                    // Dialogs need a live activity window, so they attach to ActivityStack's top
                    // activity and are held back on the login and splash screens.
                    if (activity != null && !activity.getClass().equals(LoginActivity.class)
                            && !activity.getClass().equals(SplashActivity.class)) {
                        AppLogger.debug("activity name=" + activity.getClass().getSimpleName());
                        // Status 1 also posts MessageEvent("1") after its dialog. Any status other
                        // than 1, 2 or 3 shows nothing.
                        switch (result.getStatus()) {
                            case 1:///审核通过
                                DialogHelper.showBuyBookAgreeDialog(activity, result);

                                EventBus.getDefault().post(new MessageEvent("1"));
                                break;

                            case 2:///余额不足
                                DialogHelper.showBuyBookCoinDialog(activity, result);
                                break;
                            case 3:
                                DialogHelper.showBuyBookPushResultDialog((Context) activity, result);
                                break;
                            default:
                                break;
                        }
                    }
                }

                break;

            case "pay"://支付成功

                // Uses the same foreground and top-activity checks as the purchase case, but shows
                // a single deposit dialog with no status switch.
                ReceiverRechargeBean rechargeBean = JsonUtils.fromJson(json, ReceiverRechargeBean.class);
                AppLogger.info("rechargeBean" + (rechargeBean != null ? rechargeBean.toString() : null));
                if (rechargeBean != null && AndroidUtils2.isAppForeground(context)) {
                    Activity activity = ActivityStack.getInstance().getTopActivity();
                    if (activity != null && !activity.getClass().equals(LoginActivity.class)
                            && !activity.getClass().equals(SplashActivity.class)) {
                        AppLogger.info("activity name=" + activity.getClass().getSimpleName());
                        DialogHelper.showDepositSuccessDialog(activity, rechargeBean);
                    }
                }
                break;
            case "masterpieceLessonNoFinish"://大师之声：是否完成录制的状态

                IntroductionTips introductionTips = JsonUtils.fromJson(json, IntroductionTips.class);
                AppLogger.info("introductionTips" + (introductionTips != null ? introductionTips.toString() : null));
                if (introductionTips != null && AndroidUtils2.isAppForeground(context)) {
                    Activity activity = ActivityStack.getInstance().getTopActivity();
                    if (activity != null && !activity.getClass().equals(LoginActivity.class)
                            && !activity.getClass().equals(SplashActivity.class)) {
                        AppLogger.info("activity name=" + activity.getClass().getSimpleName());
                        DialogHelper.showIntroductionTipsDialog(activity, introductionTips);
                    }
                }
                break;
        }
    }

    private void onTypeUnhandled(Context context) {

    }
}
