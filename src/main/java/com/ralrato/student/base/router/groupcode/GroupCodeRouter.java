package com.ralrato.student.base.router.groupcode;

import android.content.Context;
import android.content.Intent;

import com.ralrato.student.user.activity.JoinActivity;

/**
 * Opens the screen that joins a study group. It reads no extras: the user types the group code
 * there.
 */
public class GroupCodeRouter {

    public static void openJoinGroup(Context context, String groupCode) {
        if (context != null) {
            context.startActivity(new Intent(context, JoinActivity.class));
        }
    }
}
