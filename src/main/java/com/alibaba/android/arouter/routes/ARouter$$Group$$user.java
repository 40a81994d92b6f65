/*
 * Registers the user-area screens with ARouter. loadInto puts one ACTIVITY RouteMeta per
 * "/user/..." path into the caller's map, with each path naming one activity class from the user
 * package. ARouter$$Root$$app maps the group name "user" to this class, so a path beginning with
 * "/user/" is resolved through the entries written here. The method only writes into the map it
 * receives and keeps nothing between calls.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralrato.student.user.activity.AboutUsActivity;
import com.ralrato.student.user.activity.AlbumDownloadManagerActivity;
import com.ralrato.student.user.activity.BindStudentAppActivity;
import com.ralrato.student.user.activity.BookNoteDetailNewActivity;
import com.ralrato.student.user.activity.BulletinActivity;
import com.ralrato.student.user.activity.BulletinDetailActivity;
import com.ralrato.student.user.activity.CustomerServiceActivity;
import com.ralrato.student.user.activity.DownloadedDetailListActivity;
import com.ralrato.student.user.activity.FootStepActivity;
import com.ralrato.student.user.activity.JoinActivity;
import com.ralrato.student.user.activity.JoinSetpTwoActivity;
import com.ralrato.student.user.activity.LemonExchangeRecordActivity;
import com.ralrato.student.user.activity.LemonTreeActivity;
import com.ralrato.student.user.activity.LemonTreeLogActivity;
import com.ralrato.student.user.activity.LemonTreeReportActivity;
import com.ralrato.student.user.activity.LemonVoucherActivity;
import com.ralrato.student.user.activity.LevelDetailActivity;
import com.ralrato.student.user.activity.LoginActivity;
import com.ralrato.student.user.activity.ModifyPasswordActivity;
import com.ralrato.student.user.activity.MyAccountActivity;
import com.ralrato.student.user.activity.MyAudioActivity;
import com.ralrato.student.user.activity.MyDownloadActivity;
import com.ralrato.student.user.activity.MyExperienceActivity;
import com.ralrato.student.user.activity.MyMedalActivity;
import com.ralrato.student.user.activity.MyNotesActivity;
import com.ralrato.student.user.activity.MyOrderActivity;
import com.ralrato.student.user.activity.MyVoiceActivity;
import com.ralrato.student.user.activity.OrderDetailActivity;
import com.ralrato.student.user.activity.PerfectInfoActivity;
import com.ralrato.student.user.activity.PermissionSettingsActivity;
import com.ralrato.student.user.activity.PersonalInfoActivity;
import com.ralrato.student.user.activity.PersonalRankActivity;
import com.ralrato.student.user.activity.RechargeActivity;
import com.ralrato.student.user.activity.RechargeRecordActivity;
import com.ralrato.student.user.activity.SetPwdActivity;
import com.ralrato.student.user.activity.SettingsActivity;
import com.ralrato.student.user.activity.SuggestionActivity;
import com.ralrato.student.user.activity.TaskCenterActivity;
import com.ralrato.student.user.activity.TaskReceiveListActivity;
import com.ralrato.student.user.activity.UserLemonFruitExchangeActivity;
import com.ralrato.student.user.activity.UserNoticeActivity;

import java.util.Map;

public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry has the same shape: the key repeats the path argument, the group is "user", the
    // parameter-type map is null, and -1 and Integer.MIN_VALUE go to RouteMeta.build's priority
    // and extra arguments. A new route must start with "/user/" and pass "user" as its group,
    // because the root table finds this class by that first path segment.
    atlas.put("/user/about_us", RouteMeta.build(RouteType.ACTIVITY, AboutUsActivity.class, "/user/about_us", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/album_download_manager", RouteMeta.build(RouteType.ACTIVITY, AlbumDownloadManagerActivity.class, "/user/album_download_manager", "user", null, -1, Integer.MIN_VALUE));
    // The path does not mirror the class name here: "/user/album_downloaded_list" leads to
    // DownloadedDetailListActivity. Search by class, not by a path derived from it.
    atlas.put("/user/album_downloaded_list", RouteMeta.build(RouteType.ACTIVITY, DownloadedDetailListActivity.class, "/user/album_downloaded_list", "user", null, -1, Integer.MIN_VALUE));
    // "/user/audio" (MyAudioActivity) and "/user/my_voice" (MyVoiceActivity) are separate routes
    // to separate activities.
    atlas.put("/user/audio", RouteMeta.build(RouteType.ACTIVITY, MyAudioActivity.class, "/user/audio", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/bind_student_app", RouteMeta.build(RouteType.ACTIVITY, BindStudentAppActivity.class, "/user/bind_student_app", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/bulletin", RouteMeta.build(RouteType.ACTIVITY, BulletinActivity.class, "/user/bulletin", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/bulletin_detail", RouteMeta.build(RouteType.ACTIVITY, BulletinDetailActivity.class, "/user/bulletin_detail", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/customer_service", RouteMeta.build(RouteType.ACTIVITY, CustomerServiceActivity.class, "/user/customer_service", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/foot_step", RouteMeta.build(RouteType.ACTIVITY, FootStepActivity.class, "/user/foot_step", "user", null, -1, Integer.MIN_VALUE));
    // Joining a class uses two routes: "/user/join_class" opens JoinActivity and
    // "/user/join_class_step_two" opens JoinSetpTwoActivity. Callers navigate to each step by its
    // own path.
    atlas.put("/user/join_class", RouteMeta.build(RouteType.ACTIVITY, JoinActivity.class, "/user/join_class", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/join_class_step_two", RouteMeta.build(RouteType.ACTIVITY, JoinSetpTwoActivity.class, "/user/join_class_step_two", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/lemon_exchange_record", RouteMeta.build(RouteType.ACTIVITY, LemonExchangeRecordActivity.class, "/user/lemon_exchange_record", "user", null, -1, Integer.MIN_VALUE));
    // The class name adds a "User" prefix that the path lacks.
    atlas.put("/user/lemon_fruit_exchange", RouteMeta.build(RouteType.ACTIVITY, UserLemonFruitExchangeActivity.class, "/user/lemon_fruit_exchange", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/lemon_tree", RouteMeta.build(RouteType.ACTIVITY, LemonTreeActivity.class, "/user/lemon_tree", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/lemon_tree_log", RouteMeta.build(RouteType.ACTIVITY, LemonTreeLogActivity.class, "/user/lemon_tree_log", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/lemon_tree_report", RouteMeta.build(RouteType.ACTIVITY, LemonTreeReportActivity.class, "/user/lemon_tree_report", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/lemon_voucher", RouteMeta.build(RouteType.ACTIVITY, LemonVoucherActivity.class, "/user/lemon_voucher", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/level_detail", RouteMeta.build(RouteType.ACTIVITY, LevelDetailActivity.class, "/user/level_detail", "user", null, -1, Integer.MIN_VALUE));
    // Keys in the map are unique, and put overwrites. If a second "/user/login" entry were added
    // below, navigation would reach only the activity named in that later line.
    atlas.put("/user/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/user/login", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/modify_password", RouteMeta.build(RouteType.ACTIVITY, ModifyPasswordActivity.class, "/user/modify_password", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/my_account", RouteMeta.build(RouteType.ACTIVITY, MyAccountActivity.class, "/user/my_account", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/my_download", RouteMeta.build(RouteType.ACTIVITY, MyDownloadActivity.class, "/user/my_download", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/my_experience", RouteMeta.build(RouteType.ACTIVITY, MyExperienceActivity.class, "/user/my_experience", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/my_medal", RouteMeta.build(RouteType.ACTIVITY, MyMedalActivity.class, "/user/my_medal", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/my_notes", RouteMeta.build(RouteType.ACTIVITY, MyNotesActivity.class, "/user/my_notes", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/my_order", RouteMeta.build(RouteType.ACTIVITY, MyOrderActivity.class, "/user/my_order", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/my_voice", RouteMeta.build(RouteType.ACTIVITY, MyVoiceActivity.class, "/user/my_voice", "user", null, -1, Integer.MIN_VALUE));
    // "/user/note_detail" leads to BookNoteDetailNewActivity, so renaming the class changes only
    // the import and this line, not the path callers use.
    atlas.put("/user/note_detail", RouteMeta.build(RouteType.ACTIVITY, BookNoteDetailNewActivity.class, "/user/note_detail", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/order_detail", RouteMeta.build(RouteType.ACTIVITY, OrderDetailActivity.class, "/user/order_detail", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/perfect_info", RouteMeta.build(RouteType.ACTIVITY, PerfectInfoActivity.class, "/user/perfect_info", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/permission_settings", RouteMeta.build(RouteType.ACTIVITY, PermissionSettingsActivity.class, "/user/permission_settings", "user", null, -1, Integer.MIN_VALUE));
    // "/user/person_rank" (PersonalRankActivity) and "/user/personal_info" (PersonalInfoActivity)
    // are distinct routes even though their names are close.
    atlas.put("/user/person_rank", RouteMeta.build(RouteType.ACTIVITY, PersonalRankActivity.class, "/user/person_rank", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/personal_info", RouteMeta.build(RouteType.ACTIVITY, PersonalInfoActivity.class, "/user/personal_info", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/recharge", RouteMeta.build(RouteType.ACTIVITY, RechargeActivity.class, "/user/recharge", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/recharge_record", RouteMeta.build(RouteType.ACTIVITY, RechargeRecordActivity.class, "/user/recharge_record", "user", null, -1, Integer.MIN_VALUE));
    // "/user/set_password" opens SetPwdActivity and is a different route from
    // "/user/modify_password" above.
    atlas.put("/user/set_password", RouteMeta.build(RouteType.ACTIVITY, SetPwdActivity.class, "/user/set_password", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/settings", RouteMeta.build(RouteType.ACTIVITY, SettingsActivity.class, "/user/settings", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/suggestion", RouteMeta.build(RouteType.ACTIVITY, SuggestionActivity.class, "/user/suggestion", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/task_center", RouteMeta.build(RouteType.ACTIVITY, TaskCenterActivity.class, "/user/task_center", "user", null, -1, Integer.MIN_VALUE));
    // The path says "received" while the class is TaskReceiveListActivity. Callers must use the
    // path exactly as written, because the key is matched as a whole string.
    atlas.put("/user/task_received_list", RouteMeta.build(RouteType.ACTIVITY, TaskReceiveListActivity.class, "/user/task_received_list", "user", null, -1, Integer.MIN_VALUE));
    // Entries are kept in alphabetical order of path. That order only helps reading, since each
    // entry is looked up by its key.
    atlas.put("/user/user_notice", RouteMeta.build(RouteType.ACTIVITY, UserNoticeActivity.class, "/user/user_notice", "user", null, -1, Integer.MIN_VALUE));
  }
}
