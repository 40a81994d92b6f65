/*
 * Forwards the reading clock and reading test launches to ActivityRouter with the same arguments,
 * so the null-Context guard and the extra keys there apply unchanged.
 */
package com.ralrato.student.homework.navigation;

import android.content.Context;

import com.ralrato.student.homework.helper.ActivityRouter;

public class ActivityNavigator {

	public static void openWorkClock(Context context,int bookId, String bookName) {
		ActivityRouter.openWorkClock(context,bookId, bookName);
	}

	public static void openWorkReadTest(Context context,int bookId, String bookName, String readTestList) {
		ActivityRouter.openWorkReadTest(context,bookId, bookName,readTestList);
	}
}
