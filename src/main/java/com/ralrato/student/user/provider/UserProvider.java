/*
 * Static facade over the user module: each open method forwards a Context, Activity or Fragment to
 * a UserNavigator call, and each fetch method forwards its arguments and callback to a UserApi
 * request. Fetch methods return the rx Subscription from UserApi, so callers can unsubscribe when
 * they no longer want the callback.
 */
package com.ralrato.student.user.provider;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.appAction.entity.ActionEntity;
import com.ralrato.student.user.api.UserApi;
import com.ralrato.student.user.api.UserNavigator;
import com.ralrato.student.user.provider.entity.BulletinListResponse;
import com.ralrato.student.user.provider.entity.MyDataBean;
import com.ralrato.student.user.provider.entity.NoticeHomeResponse;
import com.ralrato.student.user.provider.entity.PersonalInfoBean;

import rx.Subscription;

import java.util.List;

public class UserProvider {
    public static void openPersonalInfo(Context from){
        UserNavigator.openPersonalInfo(from);
    }
    public static void openLogin(Context from){
         UserNavigator.openLogin(from);
    }
    public static void openLoginWithEntity(Context from, ActionEntity entity){
         UserNavigator.openLoginWithEntity(from,entity);
    }

    public static void openLoginWithEntityFlag(Context from, ActionEntity entity,boolean islogin){
        UserNavigator.openLoginWithEntityFlag(from,entity,islogin);
    }


    /**
     * Passes no entity and true for the flag, along with the caller's request code, so the
     * Activity can tell which result came back.
     */
    public static void startLoginForResultActivity(Activity from, int requestCode){
        UserNavigator.openLoginForResult(from,null,true,requestCode);
    }


    /**
     * This is the Fragment variant of the same call: no entity, flag true, and the fragment's own
     * request code.
     */
    public static void startLoginForResultFragment(Fragment from,int requestCode){
        UserNavigator.openLoginForFragmentResult(from,null,true,requestCode);
    }


    /**
     * The round number is passed to the navigator unchanged.
     */
    public static void openLemonTreeReport(Context from,int round){
        UserNavigator.openLemonTreeReport(from,round);
    }

    public static void openSettings(Context from){
        UserNavigator.openMyOrder(from);
    }


    public static void openMessages(Context from){
        UserNavigator.openRecharge(from);
    }


    public static void openLemonTree(Context from){
        UserNavigator.openLemonTree(from);
    }


    public static void openJoin(Context from){
        UserNavigator.openJoin(from);
    }



    /**
     * The paging and type values are passed to UserApi as given, and the callback receives the
     * wrapped list response.
     */
    public static Subscription fetchBulletinList(int pageNum,int pageSize,int type, ResultCallback<BaseBean<BulletinListResponse>> callback){
        return UserApi.getBulletinList(pageNum,pageSize,type,callback);
    }

    public static Subscription fetchNoticeList(ResultCallback<BaseBean<List<NoticeHomeResponse>>> callback){
        return UserApi.getBulletinIndex(callback);
    }


    public static Subscription fetchPersonalInfo( ResultCallback<BaseBean<PersonalInfoBean>> callback){
        return UserApi.getPersonalInfo(callback);
    }

    /**
     * The bucket and image name are passed straight through, and the token reaches the callback as
     * a String inside BaseBean.
     */
    public static Subscription fetchUploadToken(String bucket,String imgName,ResultCallback<BaseBean<String>> callback){
        return UserApi.getUploadToken(bucket,imgName,callback);
    }
    /**
     * The data comes from UserApi.getPersonalIndex and arrives wrapped as MyDataBean.
     */
    public static Subscription fetchMyData( ResultCallback<BaseBean<MyDataBean>> callback){
        return UserApi.getPersonalIndex(callback);
    }

    public static void openBookNoteDetailById(Context from,int bookId){
        UserNavigator.openBookNoteDetail(from, bookId);
    }

}
