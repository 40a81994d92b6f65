/*
 * Builds explicit Intents for the homework screens and starts them from the caller's Context. Each
 * static method first checks its inputs: always a non-null Context, and for some methods also
 * positive ids, a non-blank plan id or a non-null report. It then puts its arguments into the
 * Intent as extras under fixed string keys and calls startActivity. When a check fails the call
 * returns quietly and nothing is launched. The methods share no state, so they can be called in
 * any order and from any caller holding a Context. The extra key strings are the only link to each
 * target screen, so a renamed key here is no longer found by a screen that reads the old one.
 */
package com.ralrato.student.homework.helper;

import android.content.Context;
import android.content.Intent;

import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.homework.activity.AloudMarkingActivity;
import com.ralrato.student.homework.activity.AloudShowActivity;
import com.ralrato.student.homework.activity.CourseDetailActivity;
import com.ralrato.student.homework.activity.CourseEvaluationReleaseAndDetailActivity;
import com.ralrato.student.homework.activity.CourseReadActivityActivity;
import com.ralrato.student.homework.activity.CourseTestActivity;
import com.ralrato.student.homework.activity.CourseTopicActivity;
import com.ralrato.student.homework.activity.CourseTopicDiscussionsActivity;
import com.ralrato.student.homework.activity.PersonalAloudDetailActivity;
import com.ralrato.student.homework.activity.ReadingAloudListActivity;
import com.ralrato.student.homework.activity.ReadingAloudRankActivity;
import com.ralrato.student.homework.activity.TopicCommentDetailActivity;
import com.ralrato.student.homework.activity.TopicDiscussionsActivity;
import com.ralrato.student.homework.activity.TopicListActivity;
import com.ralrato.student.homework.activity.WorkClockActivity;
import com.ralrato.student.homework.activity.WorkReadGuideActivity;
import com.ralrato.student.homework.activity.WorkReadListActivity;
import com.ralrato.student.homework.activity.WorkReadTestActivity;
import com.ralrato.student.homework.activity.WorkReadTestReportActivity;
import com.ralrato.student.homework.entity.response.CourseEvaluationItem;
import com.ralrato.student.homework.entity.response.CourseTopicItem;
import com.ralrato.student.homework.entity.response.ReadTestReport;

/**
 * Every member is static, so callers use the class name and never need an instance.
 */
@SuppressWarnings("all")
public class ActivityRouter {

	/**
	 * Starts the aloud marking screen with the batch id and two attempt counts. batchContent goes
	 * under the key "content" and aloudTitle under "title", not under their parameter names.
	 */
	public static void openAloudMarking(Context context, int batchId,
										int times, int myFinishTimes, String batchContent, String aloudTitle) {
		// A null Context cannot build an Intent or start an activity, so in that case the whole
		// call is skipped.
		if(context != null && context != null){
			Intent intent = new Intent(context, AloudMarkingActivity.class);
			intent.putExtra("batchId", batchId);
			intent.putExtra("times", times);
			intent.putExtra("myFinishTimes", myFinishTimes);
			intent.putExtra("content", batchContent);
			intent.putExtra("title", aloudTitle);
			context.startActivity(intent);
		}
	}

	/**
	 * Sends the same extras as openAloudMarking except the content string, but to the show screen.
	 */
	public static void openAloudShow(Context context, int batchId,
									 int times, int myFinishTimes, String aloudTitle) {
		if(context != null && context != null){
			Intent intent = new Intent(context, AloudShowActivity.class);
			intent.putExtra("batchId", batchId);
			intent.putExtra("times", times);
			intent.putExtra("myFinishTimes", myFinishTimes);
			intent.putExtra("title", aloudTitle);
			context.startActivity(intent);
		}
	}

	/**
	 * 跳转到个人朗读作业详情页
	 * @param context
	 * @param userId
	 * @param batchId
	 */
	public static void openPersonalAloudDetail(Context context, int userId, int batchId){
		// Only the Context is checked; both ids are forwarded as given, including zero or negative
		// values.
		if(context != null ){
			Intent intent = new Intent(context, PersonalAloudDetailActivity.class);
			intent.putExtra("batchId", batchId);
			intent.putExtra("userId", userId);
			context.startActivity(intent);
		}
	}

	/**
	 * 跳转到朗读列表（作品展示）页
	 * @param context
	 * @param batchId
	 * @param times
	 * @param myFinishTimes
	 * @param title
	 */
	public static void openReadingAloudList(Context context, int batchId, int times,
											int myFinishTimes, String title){
		// Uses the same four keys and value types as openAloudShow: batchId, times, myFinishTimes
		// and title.
		if(context != null){
			Intent intent = new Intent(context, ReadingAloudListActivity.class);
			intent.putExtra("batchId", batchId);
			intent.putExtra("times", times);
			intent.putExtra("myFinishTimes", myFinishTimes);
			intent.putExtra("title", title);
			context.startActivity(intent);
		}
	}

	/**
	 * 跳转到朗读排行版页
	 * @param context
	 * @param batchId
	 */
	public static void openReadingAloudRank(Context context,int batchId){
		// Carries only the batch id; the rank screen gets no title or counts from here.
		if(context != null){
			Intent intent = new Intent(context, ReadingAloudRankActivity.class);
			intent.putExtra("batchId", batchId);
			context.startActivity(intent);
		}
	}

	/**
	 * 跳转到阅读作业列表页
	 * @param context
	 * @param title
	 * @param bookId
	 * @param planId
	 */
	public static void openWorkReadList(Context context, String title,int bookId,int planId) {
		// Puts exactly the same three extras as openWorkReadGuide; the two methods differ only in
		// the target activity.
		if(context != null){
			Intent intent = new Intent(context,WorkReadListActivity.class);
			intent.putExtra("title",title);
			intent.putExtra("bookId",bookId);
			intent.putExtra("planId",planId);
			context.startActivity(intent);
		}
	}

	/**
	 * 跳转到阅读作业指导页
	 * @param context
	 * @param title
	 * @param bookId
	 * @param planId
	 */
	public static void openWorkReadGuide(Context context, String title,int bookId,int planId){
		// A null title is still put as an extra; only the Context is guarded.
		if(context != null){
			Intent intent = new Intent(context,WorkReadGuideActivity.class);
			intent.putExtra("title",title);
			intent.putExtra("bookId",bookId);
			intent.putExtra("planId",planId);
			context.startActivity(intent);
		}
	}

	/**
	 * 跳转到阅读打卡作业
	 * @param context
	 * @param bookName
	 * @param bookId
	 */
	public static void openWorkClock(Context context,int bookId, String bookName) {
		// These keys are capitalised with underscores (Book_Id, Book_Name), unlike the camel-case
		// keys of the reading list methods. openWorkReadTest reuses the same two keys.
		if(context!=null){
			Intent intent = new Intent(context,WorkClockActivity.class);
			intent.putExtra("Book_Id",bookId);
			intent.putExtra("Book_Name",bookName);
			context.startActivity(intent);
		}
	}

	/**
	 * 跳转到阅读测验作业指导页
	 * @param context
	 * @param bookId
	 * @param bookName
	 * @param questionNumber
	 */
	public static void openWorkReadTest(Context context,int bookId,String bookName,String questionNumber) {
		if(context != null){
			Intent intent = new Intent(context,WorkReadTestActivity.class);
			intent.putExtra("Book_Id",bookId);
			intent.putExtra("Book_Name",bookName);
			// The questionNumber string is stored under the key Read_Test_List. ActivityNavigator
			// passes its readTestList argument into this parameter.
			intent.putExtra("Read_Test_List",questionNumber);
			context.startActivity(intent);
		}
	}

	/**
	 * 阅读测验报告页
	 * @param context
	 * @param report
	 */
	public static void openWorkReadTestReport(Context context, ReadTestReport report) {
		// A null report skips the launch entirely. The report object is put whole as an extra, so
		// ReadTestReport must fit one of the Intent.putExtra overloads, such as Parcelable or
		// Serializable.
		if(context != null && report != null){
			Intent intent = new Intent(context,WorkReadTestReportActivity.class);
			intent.putExtra("test_report",report);
			context.startActivity(intent);
		}
	}


	/**
	 * 跳转到话题列表
	 * @param context
	 * @param planId
	 */
	public static void openTopicList(Context context, int planId){
		// An id of zero or below counts as missing. For example, planId 0 returns without starting
		// TopicListActivity.
		if(context != null && planId > 0){
			Intent intent = new Intent(context, TopicListActivity.class);
			intent.putExtra("planId", planId);
			context.startActivity(intent);
		}
	}


	/**
	 * 跳转到话题讨论内容界面
	 * @param context
	 * @param topicId
	 */
	public static void openTopicDiscussions(Context context, int topicId){
		if(context != null && topicId > 0){
			Intent intent = new Intent(context, TopicDiscussionsActivity.class);
			intent.putExtra("topicId", topicId);
			context.startActivity(intent);
		}
	}

	/**
	 * 跳转到评论界面
	 */
	public static void openTopicCommentDetail(Context context, int topicId, int commentId, int groupPosition){
		// topicId and commentId must both be positive, but groupPosition is passed as given.
		// commentId travels under the key comment_id, not commentId.
		if(context != null && topicId > 0 && commentId > 0){
			Intent intent = new Intent(context, TopicCommentDetailActivity.class);
			intent.putExtra("topicId", topicId);
			intent.putExtra("comment_id", commentId);
			intent.putExtra("groupPosition", groupPosition);
			context.startActivity(intent);
		}
	}

	/**
	 * 跳转到课程详情页
	 * @param context
	 * @param lessonPlanId
	 */
	public static void openCourseDetail(Context context, String lessonPlanId, String lessonType){
		// Delegates with a null lessonId, so the detail screen receives a lesson_id extra whose
		// value is null rather than no such extra.
		openCourseDetailWithType(context, lessonPlanId, null, lessonType);
	}

	/**
	 * 跳转到课程详情页
	 * @param context
	 * @param lessonPlanId
	 * @param lessonId
	 * @param lessonType
	 */
	public static void openCourseDetailWithType(Context context, String lessonPlanId,
												String lessonId, String lessonType){
		// A lessonPlanId that StringUtils.isBlank rejects cancels the launch. lessonId and
		// lessonType may be null and are put anyway.
		if(context != null && !StringUtils.isBlank(lessonPlanId)){
			Intent intent = new Intent(context, CourseDetailActivity.class);
			intent.putExtra("lessonPlanId", lessonPlanId);
			intent.putExtra("lesson_id", lessonId);
			intent.putExtra("lessonType", lessonType);
			context.startActivity(intent);
		}
	}

	/**
	 * 跳转到轮次话题页
	 * @param context
	 * @param lessonPlanId 课次ID
	 * @param round 轮次
	 */
	public static void openCourseTopic(Context context, String lessonPlanId, int round){
		// Unlike openCourseDetailWithType, lessonPlanId is not checked here, so a null or blank id
		// still opens the topic screen.
		if(context != null ){
			Intent intent = new Intent(context, CourseTopicActivity.class);
			intent.putExtra("lessonPlanId", lessonPlanId);
			intent.putExtra("round", round);
			context.startActivity(intent);
		}
	}

	/**
	 * 测验汇报
	 * @param context
	 * @param lessonPlanId
	 */
	public static void openCourseTest(Context context,String lessonPlanId){
		if(context != null ){
			Intent intent = new Intent(context, CourseTestActivity.class);
			intent.putExtra("lessonPlanId", lessonPlanId);
			context.startActivity(intent);
		}
	}

	/**
	 * 课程话题讨论
	 * @param context
	 * @param topicItem
	 */
	public static void openCourseTopicDiscussions(Context context, CourseTopicItem topicItem){
		if(context != null ){
			Intent intent = new Intent(context, CourseTopicDiscussionsActivity.class);
			// The whole CourseTopicItem is sent as one extra, and a null item is not filtered out.
			intent.putExtra("topicItem", topicItem);
			context.startActivity(intent);
		}
	}

	/**
	 * 课程读书活动
	 * @param context
	 * @param readingActivity
	 */
	public static void openCourseReadActivity(Context context, String readingActivity){
		if(context != null ){
			Intent intent = new Intent(context, CourseReadActivityActivity.class);
			// readingActivity is a plain string passed through unchanged.
			intent.putExtra("readingActivity", readingActivity);
			context.startActivity(intent);
		}
	}

	/**
	 * 课程点点评详情页
	 * @param context
	 * @param lessonId
	 * @param evaluationItem
     * @param listPosition
     */
	public static void openCourseEvaluationDetail(Context context,String lessonId, CourseEvaluationItem evaluationItem,int listPosition){
		// Shares its target activity with openCourseEvaluationRelease.
		if(context != null ){
			Intent intent = new Intent(context, CourseEvaluationReleaseAndDetailActivity.class);
			intent.putExtra("evaluation_item",evaluationItem);
			intent.putExtra("lesson_id",lessonId);
			// page_type is 0 here and -1 in openCourseEvaluationRelease. Apart from the item and
			// the list position, this value is the only extra that tells the two launches of
			// CourseEvaluationReleaseAndDetailActivity apart.
			intent.putExtra("page_type", 0);
			intent.putExtra("list_position", listPosition);
			context.startActivity(intent);
		}
	}

	/**
	 * 课程点点评发布页
	 * @param context
	 * @param lessonId
     */
	public static void openCourseEvaluationRelease(Context context,String lessonId){
		if(context != null ){
			Intent intent = new Intent(context, CourseEvaluationReleaseAndDetailActivity.class);
			// Sends no evaluation_item or list_position, only page_type and lesson_id.
			intent.putExtra("page_type", -1);
			intent.putExtra("lesson_id",lessonId);
			context.startActivity(intent);
		}
	}

}
