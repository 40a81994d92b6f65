/*
 * Opens the user module's screens and a listen-book album screen, with one static method per
 * target. Each method builds an explicit Intent for one activity class, attaches extras under
 * string keys and starts it. It does nothing when its context, activity or fragment is null, and
 * openOrderDetail also does nothing when the bean is null. No state is kept between calls. The key
 * strings are the contract with each target screen, so they must match what that screen reads
 * back. The three login paths share the "actionEntity" and "for_result" extras and the single-top
 * flag, and differ only in how the activity is started.
 */
package com.ralrato.student.user.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ralrato.student.R;
import com.ralrato.student.base.appAction.entity.ActionEntity;
import com.ralrato.student.read.listenbook.activity.ListenBookAlbumActivity;
import com.ralrato.student.user.activity.AboutUsActivity;
import com.ralrato.student.user.activity.AlbumDownloadManagerActivity;
import com.ralrato.student.user.activity.BindPublicActivity;
import com.ralrato.student.user.activity.BindStudentAppActivity;
import com.ralrato.student.user.activity.BookNoteDetailNewActivity;
import com.ralrato.student.user.activity.BulletinActivity;
import com.ralrato.student.user.activity.BulletinDetailActivity;
import com.ralrato.student.user.activity.DownloadedDetailListActivity;
import com.ralrato.student.user.activity.FootStepActivity;
import com.ralrato.student.user.activity.JoinActivity;
import com.ralrato.student.user.activity.JoinSetpTwoActivity;
import com.ralrato.student.user.activity.LemonExchangeRecordActivity;
import com.ralrato.student.user.activity.LemonTreeActivity;
import com.ralrato.student.user.activity.LemonTreeLogActivity;
import com.ralrato.student.user.activity.LemonTreeReportActivity;
import com.ralrato.student.user.activity.LoginActivity;
import com.ralrato.student.user.activity.ModifyPasswordActivity;
import com.ralrato.student.user.activity.MyAudioActivity;
import com.ralrato.student.user.activity.MyDownloadActivity;
import com.ralrato.student.user.activity.MyExperienceActivity;
import com.ralrato.student.user.activity.MyMedalActivity;
import com.ralrato.student.user.activity.MyNotesActivity;
import com.ralrato.student.user.activity.MyOrderActivity;
import com.ralrato.student.user.activity.MyVoiceActivity;
import com.ralrato.student.user.activity.OrderDetailActivity;
import com.ralrato.student.user.activity.PerfectInfoActivity;
import com.ralrato.student.user.activity.PersonalInfoActivity;
import com.ralrato.student.user.activity.PersonalRankActivity;
import com.ralrato.student.user.activity.RechargeActivity;
import com.ralrato.student.user.activity.RechargeRecordActivity;
import com.ralrato.student.user.activity.SetPwdActivity;
import com.ralrato.student.user.activity.SuggestionActivity;
import com.ralrato.student.user.activity.TaskCenterActivity;
import com.ralrato.student.user.activity.TaskReceiveListActivity;
import com.ralrato.student.user.activity.UserLemonFruitExchangeActivity;
import com.ralrato.student.user.entity.response.OrderDetailBean;

/**
 * 用户模块导航类
 */

public class UserNavigator {
    /**
     * Starts the screen with plain startActivity, with no extras or flags; most of the no-argument
     * methods below follow the same pattern.
     */
    public static void openLemonTree(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, LemonTreeActivity.class);
            context.startActivity(intent);
        }
    }

    public static void openLemonExchangeRecord(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, LemonExchangeRecordActivity.class);
            context.startActivity(intent);
        }
    }

    public static void openUserLemonFruitExchange(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, UserLemonFruitExchangeActivity.class);
            context.startActivity(intent);
        }
    }

    public static void openLemonTreeLog(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, LemonTreeLogActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Takes an Activity rather than a Context because overridePendingTransition is an Activity
     * method.
     */
    public static void openAboutUs(Activity context) {
        if (context != null) {
            Intent intent = new Intent(context, AboutUsActivity.class);
            context.startActivity(intent);
            // Build.VERSION.SDK is a string, so it is parsed to an int before being compared with
            // ECLAIR; below that level the default transition stays.
            if (Integer.valueOf(Build.VERSION.SDK) >= Build.VERSION_CODES.ECLAIR) {
                // Called right after startActivity, which is when the platform applies the zoom
                // pair to this launch.
                context.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
            }
        }
    }

    public static void openBindPublic(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, BindPublicActivity.class);
            context.startActivity(intent);
        }
    }

    public static void openBindStudentApp(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, BindStudentAppActivity.class);
            context.startActivity(intent);
        }
    }

    public static void openBookNoteDetail(Context context, int bookId) {
        if (context != null) {
            Intent intent = new Intent(context, BookNoteDetailNewActivity.class);
            // The book is identified only by the int under "bookId"; no other book data is sent
            // with it.
            intent.putExtra("bookId", bookId);
            context.startActivity(intent);
        }
    }

    /**
     * 公告消息列表
     */
    public static void openBulletin(Context context, int unReadMsgCount) {

        if (context != null) {
            Intent intent = new Intent(context, BulletinActivity.class);
            // The caller's unread count is sent under "unReadMsgCount"; nothing is fetched here.
            intent.putExtra("unReadMsgCount", unReadMsgCount);
            context.startActivity(intent);
        }
    }

    /**
     * 公告消息列表详情
     */
    public static void openBulletinDetail(Context context, int bulletinId, int typeId) {
        if (context != null) {
            Intent intent = new Intent(context, BulletinDetailActivity.class);
            intent.putExtra("bulletinId", bulletinId);
            intent.putExtra("typeId", typeId);
            context.startActivity(intent);
        }
    }

    public static void openFootStep(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, FootStepActivity.class);
            context.startActivity(intent);
        }
    }

    public static void openModifyPasswordForSetup(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, ModifyPasswordActivity.class);
            // ModifyPasswordActivity runs in a mode chosen by "page_type": this method sends 1 and
            // openModifyPasswordForReset sends 0. That value is the only difference between the
            // two launches.
            intent.putExtra("page_type", 1);
            context.startActivity(intent);
        }
    }

    public static void openTaskCenter(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, TaskCenterActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * The caller's round is stored under the key "round", which is the key the report screen reads.
     */
    public static void openLemonTreeReport(Context context, int round) {
        if (context != null) {
            Intent intent = new Intent(context, LemonTreeReportActivity.class);
            intent.putExtra("round", round);
            context.startActivity(intent);
        }
    }

    public static void openLogin(Context context) {
        // Delegates with a null ActionEntity and forResult false.
        openLoginWithEntityFlag(context, null, false);
    }

    public static void openLoginWithEntity(Context context, ActionEntity entity) {
        openLoginWithEntityFlag(context, entity, false);
    }

    /**
     * 打开登录页面
     */
    public static void openLoginWithEntityFlag(Context context, ActionEntity entity, boolean forResult) {
        // forResult only travels as the "for_result" extra. Because this path uses startActivity,
        // no result comes back to the caller even when it is true; openLoginForResult and
        // openLoginForFragmentResult start the same screen for a result.
        if (context != null) {
            Intent intent = new Intent(context, LoginActivity.class);
            // FLAG_ACTIVITY_SINGLE_TOP makes Android reuse a LoginActivity already at the top of
            // the task and deliver this Intent to its onNewIntent, instead of stacking a second
            // login screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // entity may be null, as openLogin passes it.
            intent.putExtra("actionEntity", entity);
            intent.putExtra("for_result", forResult);
            context.startActivity(intent);
        }
    }

    public static void openLoginForResult(Activity activity, ActionEntity entity, boolean forResult, int requestCode) {
        if (activity != null) {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("actionEntity", entity);
            intent.putExtra("for_result", forResult);
            // The result comes back to this activity's onActivityResult with requestCode, so the
            // caller should pick a code it does not use for other launches.
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void openLoginForFragmentResult(Fragment fragment, ActionEntity entity, boolean forResult, int requestCode) {
        // getContext() is null while the fragment is detached, so launches from a detached
        // fragment are skipped.
        if (fragment != null && fragment.getContext() != null) {
            Intent intent = new Intent(fragment.getContext(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("actionEntity", entity);
            intent.putExtra("for_result", forResult);
            // Started from the fragment rather than its activity, so the result is routed to the
            // fragment's onActivityResult under requestCode.
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    public static void openMyAudio(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, MyAudioActivity.class);
            context.startActivity(intent);
        }
    }

    public static void openMyExperience(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, MyExperienceActivity.class);
            context.startActivity(intent);
        }
    }


    public static void openMyMedal(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, MyMedalActivity.class);
            context.startActivity(intent);
        }
    }

    public static void openListenBookAlbum(Context context, int albumId, int collected, int position, String albumName) {
        if (context != null) {
            Intent intent = new Intent(context, ListenBookAlbumActivity.class);
            Bundle mBundle = new Bundle();
            intent.putExtras(mBundle);
            // "album_id" holds an int here, while openAlbumDownloadManager and
            // openDownloadedDetailList store a long under the same key, so each target must read
            // it with the matching getter. albumName goes under "title", not "album_title".
            intent.putExtra("album_id", albumId);
            intent.putExtra("collected", collected);
            intent.putExtra("position", position);
            intent.putExtra("title", albumName);
            context.startActivity(intent);
        }
    }

    public static void openMyNotes(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, MyNotesActivity.class);
            context.startActivity(intent);
        }
    }

    public static void openMyOrder(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, MyOrderActivity.class);
            context.startActivity(intent);
        }
    }

    public static void openOrderDetail(Context context, OrderDetailBean bean) {
        // Also needs a non-null bean, or nothing opens. The whole OrderDetailBean travels under
        // "order_detail", so it must stay a type that Intent extras accept.
        if (context != null && bean != null) {
            Intent intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("order_detail", bean);
            context.startActivity(intent);
        }
    }

    public static void openPersonalInfo(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, PersonalInfoActivity.class);
            context.startActivity(intent);
        }
    }

    public static void openPersonalRank(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, PersonalRankActivity.class);
            context.startActivity(intent);
        }
    }

    public static void openRecharge(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, RechargeActivity.class);
            context.startActivity(intent);
        }
    }

    public static void openRechargeRecord(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, RechargeRecordActivity.class);
            context.startActivity(intent);
        }
    }

    public static void openSetPassword(Context context, String phone, String smsCode, String label) {
        if (context != null) {
            Intent intent = new Intent(context, SetPwdActivity.class);
            // The extras use different names from the parameters: phone goes under "phoneNum",
            // smsCode under "code" and label under "type".
            intent.putExtra("phoneNum", phone);
            intent.putExtra("code", smsCode);
            intent.putExtra("type", label);
            context.startActivity(intent);
        }
    }

    public static void openSuggestion(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, SuggestionActivity.class);
            context.startActivity(intent);
        }
    }

    public static void openTaskReceiveList(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, TaskReceiveListActivity.class);
            context.startActivity(intent);
        }
    }


    public static void openMyVoice(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, MyVoiceActivity.class);
            context.startActivity(intent);
        }
    }

    public static void openMyDownload(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, MyDownloadActivity.class);
            context.startActivity(intent);
        }
    }

    public static void openJoin(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, JoinActivity.class);
            context.startActivity(intent);
        }
    }

    public static void openJoinStepTwo(Context context, String authCode) {
        if (context != null) {
            Intent intent = new Intent(context, JoinSetpTwoActivity.class);
            // The verified class code is passed as "authCode" for the second signup step.
            intent.putExtra("authCode", authCode);
            context.startActivity(intent);
        }
    }

    public static void openPerfectInfo(Context context, String userName, String code, String password) {
        if (context != null) {
            Intent intent = new Intent(context, PerfectInfoActivity.class);
            // The values go under the exact strings "user_name", "sms_code" and "passward", and
            // the password is passed as given, with nothing applied to it here.
            intent.putExtra("user_name", userName);
            intent.putExtra("sms_code", code);
            intent.putExtra("passward", password);
            context.startActivity(intent);
        }
    }

    public static void openModifyPasswordForReset(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, ModifyPasswordActivity.class);
            // 0 selects the other ModifyPasswordActivity mode; see openModifyPasswordForSetup,
            // which sends 1.
            intent.putExtra("page_type", 0);
            context.startActivity(intent);
        }
    }

    public static void openAlbumDownloadManager(Context context, long albumId, String albumTitle) {
        if (context != null) {
            Intent intent = new Intent(context, AlbumDownloadManagerActivity.class);
            // Uses the same two keys and long albumId as openDownloadedDetailList, so one album's
            // arguments can open either screen.
            intent.putExtra("album_id", albumId);
            intent.putExtra("album_title", albumTitle);
            context.startActivity(intent);
        }
    }

    public static void openDownloadedDetailList(Context context, long albumId, String albumTitle) {
        if (context != null) {
            Intent intent = new Intent(context, DownloadedDetailListActivity.class);
            intent.putExtra("album_id", albumId);
            intent.putExtra("album_title", albumTitle);
            context.startActivity(intent);
        }
    }
}
