/*
 * Starts two homework activities by class name, each behind a null-context check.
 */
package com.ralrato.student.base.router.studygroup;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

/**
 * Opens the study group screens of the homework part (named by class so that this router does not
 * depend on them).
 */
public class ActivityNavigator {
    /**
     * These strings must match the fully qualified names of the activities, since the compiler
     * cannot check them.
     */
    static final String STUDY_GROUP_MANAGER = "com.ralrato.student.homework.activity.StudyGroupManagerActivity";
    static final String GROUP_INFO = "com.ralrato.student.homework.activity.JoinStudyGroupStepThreeActivity";

    public static void openStudyGroups(Context context) {
        if (context != null) {
            context.startActivity(new Intent().setClassName(context, STUDY_GROUP_MANAGER));
        }
    }

    /**
     * groupInfo has to be Serializable because it is put into the intent as an extra, where
     * JoinStudyGroupStepThreeActivity reads it as "groupInfo".
     */
    public static void openGroupInfo(Context context, Serializable groupInfo, String from) {
        if (context != null) {
            Intent intent = new Intent().setClassName(context, GROUP_INFO);
            intent.putExtra("groupInfo", groupInfo);
            intent.putExtra("from", from);
            context.startActivity(intent);
        }
    }
}
