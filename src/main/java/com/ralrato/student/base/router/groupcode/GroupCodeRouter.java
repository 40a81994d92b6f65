package com.ralrato.student.base.router.groupcode;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the screen that joins the study group of a group code (homework part, named by class so
 * that this router does not depend on it).
 */
public class GroupCodeRouter {
    static final String JOIN_STUDY_GROUP = "com.ralrato.student.homework.activity.JoinStudyGroupActivity";

    public static void openJoinGroup(Context context, String groupCode) {
        if (context != null) {
            Intent intent = new Intent().setClassName(context, JOIN_STUDY_GROUP);
            intent.putExtra("groupCode", groupCode);
            context.startActivity(intent);
        }
    }
}
