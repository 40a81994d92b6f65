/*
 * Registers the school screens with ARouter. loadInto writes one ACTIVITY RouteMeta per
 * "/school/..." path into the map the caller passes in, and keeps no state of its own between
 * calls. The root table in ARouter$$Root$$app maps the group name "school" to this class, and that
 * is how a path in this group reaches these entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralrato.student.school.activity.ArticleListActivity;
import com.ralrato.student.school.activity.ClearanceResultActivity;
import com.ralrato.student.school.activity.ClearanceTestActivity;
import com.ralrato.student.school.activity.ExerciseActivity;
import com.ralrato.student.school.activity.ReadExerciseActivity;
import com.ralrato.student.school.activity.ReadTestActivity;
import com.ralrato.student.school.activity.ReadingClearanceActivity;
import com.ralrato.student.school.activity.ReadingComprehensionActivity;
import com.ralrato.student.school.activity.ReportDetailActivity;

import java.util.Map;

public class ARouter$$Group$$school implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path string appears twice in each entry, as the map key and inside the RouteMeta, and
    // the two copies must stay equal. The group argument "school" must match the first path
    // segment. The null goes to the parameter-type map, and -1 and Integer.MIN_VALUE fill the
    // priority and extra arguments of RouteMeta.build.
    atlas.put("/school/exercise", RouteMeta.build(RouteType.ACTIVITY, ExerciseActivity.class, "/school/exercise", "school", null, -1, Integer.MIN_VALUE));
    atlas.put("/school/reading_clearance", RouteMeta.build(RouteType.ACTIVITY, ReadingClearanceActivity.class, "/school/reading_clearance", "school", null, -1, Integer.MIN_VALUE));
    // Path names are not built from class names; this one leads to ArticleListActivity. To find a
    // screen's route, search for its class.
    atlas.put("/school/reading_clearance_article_list", RouteMeta.build(RouteType.ACTIVITY, ArticleListActivity.class, "/school/reading_clearance_article_list", "school", null, -1, Integer.MIN_VALUE));
    atlas.put("/school/reading_clearance_result", RouteMeta.build(RouteType.ACTIVITY, ClearanceResultActivity.class, "/school/reading_clearance_result", "school", null, -1, Integer.MIN_VALUE));
    atlas.put("/school/reading_clearance_test", RouteMeta.build(RouteType.ACTIVITY, ClearanceTestActivity.class, "/school/reading_clearance_test", "school", null, -1, Integer.MIN_VALUE));
    atlas.put("/school/reading_comprehension", RouteMeta.build(RouteType.ACTIVITY, ReadingComprehensionActivity.class, "/school/reading_comprehension", "school", null, -1, Integer.MIN_VALUE));
    atlas.put("/school/reading_exercise", RouteMeta.build(RouteType.ACTIVITY, ReadExerciseActivity.class, "/school/reading_exercise", "school", null, -1, Integer.MIN_VALUE));
    // Map.put replaces the value of an existing key, so two entries with one path would leave only
    // the later activity reachable.
    atlas.put("/school/reading_exercise_report", RouteMeta.build(RouteType.ACTIVITY, ReportDetailActivity.class, "/school/reading_exercise_report", "school", null, -1, Integer.MIN_VALUE));
    atlas.put("/school/reading_test", RouteMeta.build(RouteType.ACTIVITY, ReadTestActivity.class, "/school/reading_test", "school", null, -1, Integer.MIN_VALUE));
  }
}
