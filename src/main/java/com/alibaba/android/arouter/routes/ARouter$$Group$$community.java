/*
 * Registers the community screens with ARouter by filling a caller-supplied map from route path to
 * RouteMeta. Each entry pairs a path with one Activity class, marks it RouteType.ACTIVITY, and
 * tags it with the group "community", which is also the first segment of every path here. The
 * class holds no state, and loadInto only adds entries: it never reads, removes or clears what the
 * map already holds, so routes other groups put there earlier stay in place.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralrato.student.community.activity.BookFriendActivity;
import com.ralrato.student.community.activity.BookFriendCommentDetailActivity;
import com.ralrato.student.community.activity.BookFriendMessageActivity;
import com.ralrato.student.community.activity.CameraActivity;
import com.ralrato.student.community.activity.CanbeSeeActivity;
import com.ralrato.student.community.activity.CommentDetailActivity;
import com.ralrato.student.community.activity.CommunitySearchActivity;
import com.ralrato.student.community.activity.FreeRecitationMessageActivity;
import com.ralrato.student.community.activity.FreeReciteActivity;
import com.ralrato.student.community.activity.FreedomAloudDetailActivity;
import com.ralrato.student.community.activity.IdeaActivity;
import com.ralrato.student.community.activity.ModifyNameActivity;
import com.ralrato.student.community.activity.MoreChosenNoteActivity;
import com.ralrato.student.community.activity.PersonalBookSelfActivity;
import com.ralrato.student.community.activity.PersonalCenterActivity;
import com.ralrato.student.community.activity.PoemRecordActivity;
import com.ralrato.student.community.activity.ReciteResourcesActivity;
import com.ralrato.student.community.activity.ReciteResourcesSearchActivity;
import com.ralrato.student.community.activity.ReleaseRecitationRecordActivity;
import com.ralrato.student.community.activity.SocialMessageActivity;

import java.util.Map;

/**
 * The text after the last $$ in the class name matches the group string passed in every entry
 * below.
 */
public class ARouter$$Group$$community implements IRouteGroup {
  /**
   * Each put uses the path as the key and repeats the same path inside the RouteMeta. Every line
   * also passes null for the parameter map and the same two trailing ints, -1 and -2147483648, so
   * a new route copied from an existing line keeps those values. Map.put replaces any value under
   * an equal key, so a second entry under an existing path would silently drop the first.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Entries are ordered by path text. The order has no effect on lookups in the map, but it
    // makes a duplicate path easy to spot when a route is added.
    atlas.put("/community/book_friend", RouteMeta.build(RouteType.ACTIVITY, BookFriendActivity.class, "/community/book_friend", "community", null, -1, -2147483648));
    atlas.put("/community/book_friend_comment_detail", RouteMeta.build(RouteType.ACTIVITY, BookFriendCommentDetailActivity.class, "/community/book_friend_comment_detail", "community", null, -1, -2147483648));
    atlas.put("/community/book_friend_message", RouteMeta.build(RouteType.ACTIVITY, BookFriendMessageActivity.class, "/community/book_friend_message", "community", null, -1, -2147483648));
    atlas.put("/community/camera", RouteMeta.build(RouteType.ACTIVITY, CameraActivity.class, "/community/camera", "community", null, -1, -2147483648));
    // Here the path does not follow the class name: "/community/class_dynamic" opens
    // MoreChosenNoteActivity, so searching for the class name's words will not find this path.
    atlas.put("/community/class_dynamic", RouteMeta.build(RouteType.ACTIVITY, MoreChosenNoteActivity.class, "/community/class_dynamic", "community", null, -1, -2147483648));
    // Likewise "/community/dynamic_detail" opens CommentDetailActivity, while book-friend comments
    // use their own path, book_friend_comment_detail, which maps to
    // BookFriendCommentDetailActivity.
    atlas.put("/community/dynamic_detail", RouteMeta.build(RouteType.ACTIVITY, CommentDetailActivity.class, "/community/dynamic_detail", "community", null, -1, -2147483648));
    atlas.put("/community/dynamic_message", RouteMeta.build(RouteType.ACTIVITY, SocialMessageActivity.class, "/community/dynamic_message", "community", null, -1, -2147483648));
    atlas.put("/community/freedom_aloud", RouteMeta.build(RouteType.ACTIVITY, FreeReciteActivity.class, "/community/freedom_aloud", "community", null, -1, -2147483648));
    atlas.put("/community/freedom_aloud_detail", RouteMeta.build(RouteType.ACTIVITY, FreedomAloudDetailActivity.class, "/community/freedom_aloud_detail", "community", null, -1, -2147483648));
    atlas.put("/community/freedom_aloud_message", RouteMeta.build(RouteType.ACTIVITY, FreeRecitationMessageActivity.class, "/community/freedom_aloud_message", "community", null, -1, -2147483648));
    atlas.put("/community/idea", RouteMeta.build(RouteType.ACTIVITY, IdeaActivity.class, "/community/idea", "community", null, -1, -2147483648));
    atlas.put("/community/modify_name", RouteMeta.build(RouteType.ACTIVITY, ModifyNameActivity.class, "/community/modify_name", "community", null, -1, -2147483648));
    atlas.put("/community/personal_book_self", RouteMeta.build(RouteType.ACTIVITY, PersonalBookSelfActivity.class, "/community/personal_book_self", "community", null, -1, -2147483648));
    atlas.put("/community/personal_center", RouteMeta.build(RouteType.ACTIVITY, PersonalCenterActivity.class, "/community/personal_center", "community", null, -1, -2147483648));
    atlas.put("/community/poem_record", RouteMeta.build(RouteType.ACTIVITY, PoemRecordActivity.class, "/community/poem_record", "community", null, -1, -2147483648));
    atlas.put("/community/recite_resources", RouteMeta.build(RouteType.ACTIVITY, ReciteResourcesActivity.class, "/community/recite_resources", "community", null, -1, -2147483648));
    atlas.put("/community/recite_resources_search", RouteMeta.build(RouteType.ACTIVITY, ReciteResourcesSearchActivity.class, "/community/recite_resources_search", "community", null, -1, -2147483648));
    atlas.put("/community/release_recitation_record", RouteMeta.build(RouteType.ACTIVITY, ReleaseRecitationRecordActivity.class, "/community/release_recitation_record", "community", null, -1, -2147483648));
    atlas.put("/community/search", RouteMeta.build(RouteType.ACTIVITY, CommunitySearchActivity.class, "/community/search", "community", null, -1, -2147483648));
    // "/community/who_can_see" maps to CanbeSeeActivity, so callers must use the path string, not
    // a name built from the class.
    atlas.put("/community/who_can_see", RouteMeta.build(RouteType.ACTIVITY, CanbeSeeActivity.class, "/community/who_can_see", "community", null, -1, -2147483648));
  }
}
