/*
 * Initialization entry point that only forwards the given Context to EssayNavigator.start.
 */
package com.ralrato.student.school.init;

import android.content.Context;

import com.ralrato.student.school.navigation.EssayNavigator;

public class SchoolInitializer {

    public static void initialize(Context context) {
        EssayNavigator.start(context);
    }
}
