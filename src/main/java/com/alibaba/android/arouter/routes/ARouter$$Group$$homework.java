/*
 * Registers the homework screens with ARouter by adding path-to-RouteMeta entries to the map
 * handed to loadInto. Every entry is an Activity route in group "homework", which is also the
 * first path segment, and the same path string serves both as the map key and inside the
 * RouteMeta. The routes cover course pages, reading-aloud lists and ranks, a three-step
 * study-group join and reading tests. The class keeps no state and never reads or clears the map,
 * so entries from other groups survive.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralrato.student.community.activity.ExerciseNoticeDetailActivity;
import com.ralrato.student.homework.activity.AloudMarkingActivity;
import com.ralrato.student.homework.activity.AloudShowActivity;
import com.ralrato.student.homework.activity.CourseDetailActivity;
import com.ralrato.student.homework.activity.CourseEvaluationReleaseAndDetailActivity;
import com.ralrato.student.homework.activity.CourseReadActivityActivity;
import com.ralrato.student.homework.activity.CourseTestActivity;
import com.ralrato.student.homework.activity.CourseTopicActivity;
import com.ralrato.student.homework.activity.CourseTopicDiscussionsActivity;
import com.ralrato.student.homework.activity.JoinStudyGroupActivity;
import com.ralrato.student.homework.activity.JoinStudyGroupStepThreeActivity;
import com.ralrato.student.homework.activity.JoinStudyGroupStepTwoActivity;
import com.ralrato.student.homework.activity.PersonalAloudDetailActivity;
import com.ralrato.student.homework.activity.ReadingAloudListActivity;
import com.ralrato.student.homework.activity.ReadingAloudRankActivity;
import com.ralrato.student.homework.activity.StudyGroupManagerActivity;
import com.ralrato.student.homework.activity.TopicDiscussionsActivity;
import com.ralrato.student.homework.activity.TopicListActivity;
import com.ralrato.student.homework.activity.WorkClockActivity;
import com.ralrato.student.homework.activity.WorkReadGuideActivity;
import com.ralrato.student.homework.activity.WorkReadTestActivity;
import com.ralrato.student.homework.activity.WorkReadTestReportActivity;

import java.util.Map;

/**
 * The text after the last $$ in the class name matches the "homework" group string in each entry.
 */
public class ARouter$$Group$$homework implements IRouteGroup {
  /**
   * Every entry passes null for the parameter map and -1 and -2147483648 as the last two ints, so
   * copying a line for a new route keeps those values. A second put under an existing path would
   * replace the earlier entry without warning, because Map.put overwrites.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/homework/aloud_rank_list", RouteMeta.build(RouteType.ACTIVITY, ReadingAloudRankActivity.class, "/homework/aloud_rank_list", "homework", null, -1, -2147483648));
    // "/homework/aloud_record" opens AloudMarkingActivity, not a class with "record" in its name,
    // so find this screen by its path rather than by its class name.
    atlas.put("/homework/aloud_record", RouteMeta.build(RouteType.ACTIVITY, AloudMarkingActivity.class, "/homework/aloud_record", "homework", null, -1, -2147483648));
    atlas.put("/homework/aloud_show", RouteMeta.build(RouteType.ACTIVITY, AloudShowActivity.class, "/homework/aloud_show", "homework", null, -1, -2147483648));
    atlas.put("/homework/aloud_work_list", RouteMeta.build(RouteType.ACTIVITY, ReadingAloudListActivity.class, "/homework/aloud_work_list", "homework", null, -1, -2147483648));
    atlas.put("/homework/course_detail", RouteMeta.build(RouteType.ACTIVITY, CourseDetailActivity.class, "/homework/course_detail", "homework", null, -1, -2147483648));
    atlas.put("/homework/course_evaluation_detail", RouteMeta.build(RouteType.ACTIVITY, CourseEvaluationReleaseAndDetailActivity.class, "/homework/course_evaluation_detail", "homework", null, -1, -2147483648));
    atlas.put("/homework/course_read", RouteMeta.build(RouteType.ACTIVITY, CourseReadActivityActivity.class, "/homework/course_read", "homework", null, -1, -2147483648));
    atlas.put("/homework/course_test", RouteMeta.build(RouteType.ACTIVITY, CourseTestActivity.class, "/homework/course_test", "homework", null, -1, -2147483648));
    atlas.put("/homework/course_topic", RouteMeta.build(RouteType.ACTIVITY, CourseTopicActivity.class, "/homework/course_topic", "homework", null, -1, -2147483648));
    atlas.put("/homework/course_topic_discussions", RouteMeta.build(RouteType.ACTIVITY, CourseTopicDiscussionsActivity.class, "/homework/course_topic_discussions", "homework", null, -1, -2147483648));
    // This route sits in the homework group even though ExerciseNoticeDetailActivity lives in the
    // community package. The group comes from the path's first segment, not from the class's
    // package, so moving the class only needs the import updated.
    atlas.put("/homework/exercise_notice_detail", RouteMeta.build(RouteType.ACTIVITY, ExerciseNoticeDetailActivity.class, "/homework/exercise_notice_detail", "homework", null, -1, -2147483648));
    // Joining a study group spans three paths, each on its own Activity: the first has no step
    // suffix, then come step_two and step_three. They are separate routes, and nothing in this map
    // links one step to the next.
    atlas.put("/homework/join_study_group", RouteMeta.build(RouteType.ACTIVITY, JoinStudyGroupActivity.class, "/homework/join_study_group", "homework", null, -1, -2147483648));
    atlas.put("/homework/join_study_group_step_three", RouteMeta.build(RouteType.ACTIVITY, JoinStudyGroupStepThreeActivity.class, "/homework/join_study_group_step_three", "homework", null, -1, -2147483648));
    atlas.put("/homework/join_study_group_step_two", RouteMeta.build(RouteType.ACTIVITY, JoinStudyGroupStepTwoActivity.class, "/homework/join_study_group_step_two", "homework", null, -1, -2147483648));
    atlas.put("/homework/personal_aloud_detail", RouteMeta.build(RouteType.ACTIVITY, PersonalAloudDetailActivity.class, "/homework/personal_aloud_detail", "homework", null, -1, -2147483648));
    // Two topic-discussion routes exist: this one opens TopicDiscussionsActivity, while
    // "/homework/course_topic_discussions" opens CourseTopicDiscussionsActivity, so use the path
    // that fits the context.
    atlas.put("/homework/read_book_topic_discussions", RouteMeta.build(RouteType.ACTIVITY, TopicDiscussionsActivity.class, "/homework/read_book_topic_discussions", "homework", null, -1, -2147483648));
    atlas.put("/homework/read_book_topic_list", RouteMeta.build(RouteType.ACTIVITY, TopicListActivity.class, "/homework/read_book_topic_list", "homework", null, -1, -2147483648));
    // The read_* paths open classes named Work*: read_clock goes to WorkClockActivity, and the
    // three after it go to WorkRead* classes.
    atlas.put("/homework/read_clock", RouteMeta.build(RouteType.ACTIVITY, WorkClockActivity.class, "/homework/read_clock", "homework", null, -1, -2147483648));
    atlas.put("/homework/read_guide", RouteMeta.build(RouteType.ACTIVITY, WorkReadGuideActivity.class, "/homework/read_guide", "homework", null, -1, -2147483648));
    atlas.put("/homework/read_test", RouteMeta.build(RouteType.ACTIVITY, WorkReadTestActivity.class, "/homework/read_test", "homework", null, -1, -2147483648));
    atlas.put("/homework/read_test_report", RouteMeta.build(RouteType.ACTIVITY, WorkReadTestReportActivity.class, "/homework/read_test_report", "homework", null, -1, -2147483648));
    atlas.put("/homework/study_group_manager", RouteMeta.build(RouteType.ACTIVITY, StudyGroupManagerActivity.class, "/homework/study_group_manager", "homework", null, -1, -2147483648));
  }
}
