/*
 * Static helpers for community screens and data. Most of them forward to the same-named class in
 * the navigation package. openNewsDetail starts NewsDetailActivity itself, and
 * fetchResourcesDetail hands the request to ResourcesDetailApi and returns its Subscription.
 */
package com.ralrato.student.community.provider;

import android.content.Context;
import android.content.Intent;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.community.navigation.ResourcesDetailApi;
import com.ralrato.student.community.provider.entity.ResourcesDetail;
import com.ralrato.student.read.activity.NewsDetailActivity;

import rx.Subscription;

public class CommunityNavigator {


    public static void openCommunityPage(Context context, int userId) {
        // Fully qualified because that navigator has the same simple name as this class.
        com.ralrato.student.community.navigation.CommunityNavigator.openPersonalCenter(context, userId);
    }

    public static void openNewsDetail(Context context, int newsId) {
        // A null context or a news id of 0 or less does nothing, so no activity is started.
        if (context != null && newsId > 0) {
            Intent intent = new Intent(context, NewsDetailActivity.class);
            intent.putExtra("newsId", newsId);
            context.startActivity(intent);
        }
    }

    public static Subscription fetchResourcesDetail(int categoryId, int resourcesId, ResultCallback<BaseBean<ResourcesDetail>> callback) {
        // The returned Subscription lets the caller unsubscribe if its screen goes away first.
        return ResourcesDetailApi.getResourcesDetail(categoryId, resourcesId, callback);
    }

    public static void openCommunityHome(Context context) {
        com.ralrato.student.community.navigation.CommunityNavigator.openFreeRecite(context, 0);
    }

    public static void openCommunityDetail(Context context, int postId) {
        com.ralrato.student.community.navigation.CommunityNavigator.openFreedomAloudDetailById(context, postId);
    }

    public static void openCommunityItem(Context context, int postId, int userId) {
        com.ralrato.student.community.navigation.CommunityNavigator.openCommentDetailByPost(context, postId, userId);
    }
}
