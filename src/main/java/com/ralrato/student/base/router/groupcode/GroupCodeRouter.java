/*
 * Starts the join screen by its class name, with the code under the extra "groupCode".
 */
package com.ralrato.student.base.router.groupcode;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the screen that joins a study group with the group code that was searched (named by class
 * so that this router does not depend on the homework part).
 */
public class GroupCodeRouter {
    /**
     * The activity is found by this string only when the app runs, so renaming that class breaks
     * the launch without a compile error.
     */
    static final String JOIN_STUDY_GROUP = "com.ralrato.student.homework.activity.JoinStudyGroupActivity";

    public static void openJoinGroup(Context context, String groupCode) {
        if (context != null) {
            context.startActivity(new Intent().setClassName(context, JOIN_STUDY_GROUP).putExtra("groupCode", groupCode));
        }
    }
}
