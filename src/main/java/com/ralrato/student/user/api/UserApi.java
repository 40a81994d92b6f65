/*
 * Sends the user module's HTTP requests: login, verification codes, password setting, bulletin
 * lists, personal data, upload tokens and profile edits. Each static method fills a fresh
 * parameter map or a hand-built query string and hands it to the shared ApiClient instance. It
 * returns the rx Subscription, which the caller can unsubscribe. Calls tied to a session read the
 * user id and token from App when they are made; signIn, sendVerificationCode,
 * checkVerificationCode and setPassword send no token.
 */
package com.ralrato.student.user.api;

import android.os.Build;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.util.DeviceInfo;
import com.ralrato.reader.base.util.Md5Utils;
import com.ralrato.student.user.entity.response.LoginResultBean;
import com.ralrato.student.user.entity.response.Setpwd;
import com.ralrato.student.user.provider.entity.BulletinListResponse;
import com.ralrato.student.user.provider.entity.MyDataBean;
import com.ralrato.student.user.provider.entity.NoticeDetailListResponse;
import com.ralrato.student.user.provider.entity.NoticeHomeResponse;
import com.ralrato.student.user.provider.entity.PersonalInfoBean;

import rx.Subscription;

import java.util.List;
import java.util.Map;

public class UserApi {
    
    /**
     * 获取公告消息列表
     * @param type 消息类型
     */
    public static Subscription getBulletinList(int type,int currentPage, int pageSize, ResultCallback<BaseBean<BulletinListResponse>> callback) {
        Map<String, Object> params = new NullSafeMap<>();

        // userId and token are read from App on each call rather than cached here, so every
        // request uses the values App returns at that moment.
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("type", type);
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);

        // Sent through getWithParamsAndHeader, like the other two bulletin calls; the callback is
        // typed for BaseBean<BulletinListResponse>.
        return ApiClient.getInstance().getWithParamsAndHeader(" /bulletin/getBulletinList", params, callback);
    }

    /**
     * 获取公告消息列表
     */
    public static Subscription getBulletinIndex(ResultCallback<BaseBean<List<NoticeHomeResponse>>> callback) {
        Map<String, Object> params = new NullSafeMap<>();

        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());

        // No paging values are sent, only the session pair, and the callback expects a plain list
        // of NoticeHomeResponse.
        return ApiClient.getInstance().getWithParamsAndHeader(" /v2/bulletin/getBulletinIndex", params, callback);
    }

    /**
     * 获取公告消息列表
     * @param type 公告类型
     */
    public static Subscription getBulletinListByType(int type,int currentPage, int pageSize, ResultCallback<BaseBean<NoticeDetailListResponse>> callback) {
        Map<String, Object> params = new NullSafeMap<>();

        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("type", type);
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);

        // Takes the same five parameters as getBulletinList but uses the v2 path and is typed for
        // NoticeDetailListResponse, so the two calls can't be swapped without changing the
        // callback type.
        return ApiClient.getInstance().getWithParamsAndHeader(" /v2/bulletin/getBulletinListByType", params, callback);
    }

    /**
     * 登录
     */
    public static Subscription signIn(String userName, String password, ResultCallback<BaseBean<LoginResultBean>> callback) {
        Map<String, Object> params = new NullSafeMap<>();

        // Every request here that sends clientType uses the same literal "2"; signIn sends no
        // userId or token.
        params.put("clientType", "2");
        // The password goes into the map only after Md5Utils.md5Hex is applied, the same step
        // setPassword takes, so both send it in one form.
        params.put("password", Md5Utils.md5Hex(password));
        params.put("sn", "");
        params.put("userName", userName);

        return ApiClient.getInstance().postJson("/signIn", params, callback);
    }


    public static Subscription sendVerificationCode(String userName, ResultCallback<BaseBean<Object>> callback) {
        Map<String, Object> params = new NullSafeMap<>();
        // sendVerificationCode and checkVerificationCode send the same type 5 and clientType "2"
        // with the user name, so a code is checked under the values it was requested with;
        // changing one without the other makes them disagree.
        params.put("type", 5);
        params.put("clientType", "2");
        params.put("userName", userName);
        return ApiClient.getInstance().postJson("/sendVerificationCodeV2", params, callback);
    }

    /**
     * The caller picks the callback's type parameter, and it is passed to postJson unchanged.
     */
    public static <T> Subscription checkVerificationCode(String userName, String checkCode, ResultCallback<T> callback) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("code", checkCode);
        params.put("type", 5);
        params.put("clientType", "2");
        params.put("userName", userName);
        return ApiClient.getInstance().postJson("/checkVerificationCodeV2", params, callback);
    }

    /**
     * 获取用户基本信息
     */
    public static Subscription getPersonalInfo(ResultCallback<BaseBean<PersonalInfoBean>> callback) {
        StringBuffer query = new StringBuffer();
        // The query is built by hand as "?userId=<id>&token=<token>", leading question mark
        // included, and passed as one string instead of a map.
        query.append("?").append("userId=").append(App.getmUserId()).append("&token=").append(App.getmToken());
        return ApiClient.getInstance().getWithQueryAndHeader("/personal/getIndividualBasicInfo", query.toString(), callback);
    }

    /**
     * 获取上传图片需要的uptoken
     */
    public static Subscription getUploadToken(String bucket, String imgName, ResultCallback<BaseBean<String>> callback) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("token", App.getmToken());
        params.put("userId", App.getmUserId());
        params.put("bucket", bucket);
        params.put("imgName", imgName);
        // Uses getWithParams, not the header variant the bulletin calls use; bucket and imgName
        // pass through as given.
        return ApiClient.getInstance().getWithParams("/personal/uptoken", params, callback);
    }

    /**
     * 获取我的页面数据
     */
    public static Subscription getPersonalIndex(ResultCallback<BaseBean<MyDataBean>> callback) {
        StringBuffer query = new StringBuffer();
        query.append("?").append("userId=").append(App.getmUserId()).append("&token=").append(App.getmToken());
        // Same query string as getPersonalInfo, but sent through getWithQuery instead of
        // getWithQueryAndHeader.
        return ApiClient.getInstance().getWithQuery("/index/getPersonalIndex", query.toString(), callback);
    }

    public static Subscription setPassword(String userName, String password, String checkCode, String type, ResultCallback<BaseBean<Setpwd>> callback) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("checkCode", checkCode);
        params.put("clientType", "2");
        params.put("password", Md5Utils.md5Hex(password));
        params.put("sn", "");
        // type arrives here as a String, while the verification requests send type as the int 5.
        params.put("type", type);
        params.put("userName", userName);
        return ApiClient.getInstance().postJson("/setPasswordInMob", params, callback);
    }

    /**
     * 编辑性别
     */
    public static Subscription editUserSex(String sex, ResultCallback<BaseBean<Object>> callback) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("sex", sex);
        params.put("token", App.getmToken());
        params.put("userId", App.getmUserId());
        // Only this edit sends device details: the uuid from DeviceInfo and the model and OS
        // release from Build, all read at call time.
        params.put("uuid", DeviceInfo.getDeviceUuid());
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("clientType", "2");

        return ApiClient.getInstance().postJson("/personal/editUserSex", params, callback);
    }

    /**
     * 生日修改
     *
     * @param birthDate 生日
     */
    public static Subscription editBirthDate(String birthDate, ResultCallback<BaseBean<Object>> callback) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("birthDate", birthDate);

        return ApiClient.getInstance().postJson("/personal/editBirthDate", params, callback);
    }


}
