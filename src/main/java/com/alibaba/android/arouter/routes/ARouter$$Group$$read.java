/*
 * Registers the reading and listen-book screens with ARouter by adding path-to-RouteMeta entries,
 * all Activity routes in group "read", to the map given to loadInto. Several map keys here use
 * mixed case while the path stored inside the RouteMeta is all lower case, so for those entries
 * the key and the stored path are different strings. The class holds no state and only adds to the
 * map, leaving entries from other groups intact.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralrato.student.read.activity.AllCategoryActivity;
import com.ralrato.student.read.activity.BookCommentDetailActivity;
import com.ralrato.student.read.activity.BookDanDetailListActivity;
import com.ralrato.student.read.activity.BookDetailActivity;
import com.ralrato.student.read.activity.BookListActivity;
import com.ralrato.student.read.activity.LemonRecommendActivity;
import com.ralrato.student.read.activity.LemonVoucherPayActivity;
import com.ralrato.student.read.activity.NewsCommentDetailActivity;
import com.ralrato.student.read.activity.NewsCommentsListActivity;
import com.ralrato.student.read.activity.NewsDetailActivity;
import com.ralrato.student.read.activity.ReleaseCommentActivity;
import com.ralrato.student.read.activity.SearchActivity;
import com.ralrato.student.read.activity.SearchDetailActivity;
import com.ralrato.student.read.activity.SingleGradeActivity;
import com.ralrato.student.read.activity.SingleShelfGroupActivity;
import com.ralrato.student.read.listenbook.activity.AlbumSearchActivity;
import com.ralrato.student.read.listenbook.activity.AlbumSearchDetailActivity;
import com.ralrato.student.read.listenbook.activity.BatchBuyAlbumActivity;
import com.ralrato.student.read.listenbook.activity.BuyALbumActivity;
import com.ralrato.student.read.listenbook.activity.BuyThisTrackActivity;
import com.ralrato.student.read.listenbook.activity.ListenBookActivity;
import com.ralrato.student.read.listenbook.activity.ListenBookAlbumActivity;
import com.ralrato.student.read.listenbook.activity.MediaPlayActivity;
import com.ralrato.student.read.listenbook.activity.XmDownLoadListActivity;

import java.util.Map;

/**
 * The "read" after the last $$ matches the group string each entry passes.
 */
public class ARouter$$Group$$read implements IRouteGroup {
  /**
   * Every entry passes null for the parameter map and the same trailing -1 and -2147483648.
   * Map.put overwrites, so reusing a key drops the older route.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key "/read/allCategory" keeps its capital C, but the RouteMeta holds
    // "/read/allcategory". A lookup by String equality matches only the exact key text, so
    // "/read/allcategory" would not be found as a key here. The same split applies to bookDan,
    // bookDanDetail, bookDetail and lemonRecommend.
    atlas.put("/read/allCategory", RouteMeta.build(RouteType.ACTIVITY, AllCategoryActivity.class, "/read/allcategory", "read", null, -1, -2147483648));
    // "/read/bookDan" opens BookListActivity, while "/read/bookDanDetail" opens
    // BookDanDetailListActivity, so the class names only partly follow the paths.
    atlas.put("/read/bookDan", RouteMeta.build(RouteType.ACTIVITY, BookListActivity.class, "/read/bookdan", "read", null, -1, -2147483648));
    atlas.put("/read/bookDanDetail", RouteMeta.build(RouteType.ACTIVITY, BookDanDetailListActivity.class, "/read/bookdandetail", "read", null, -1, -2147483648));
    atlas.put("/read/bookDetail", RouteMeta.build(RouteType.ACTIVITY, BookDetailActivity.class, "/read/bookdetail", "read", null, -1, -2147483648));
    // "/read/book_category_single" opens SingleGradeActivity and "/read/book_self_group" opens
    // SingleShelfGroupActivity, so trace these screens by path, not by class name.
    atlas.put("/read/book_category_single", RouteMeta.build(RouteType.ACTIVITY, SingleGradeActivity.class, "/read/book_category_single", "read", null, -1, -2147483648));
    atlas.put("/read/book_comment_detail", RouteMeta.build(RouteType.ACTIVITY, BookCommentDetailActivity.class, "/read/book_comment_detail", "read", null, -1, -2147483648));
    atlas.put("/read/book_search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/read/book_search", "read", null, -1, -2147483648));
    atlas.put("/read/book_search_detail", RouteMeta.build(RouteType.ACTIVITY, SearchDetailActivity.class, "/read/book_search_detail", "read", null, -1, -2147483648));
    atlas.put("/read/book_self_group", RouteMeta.build(RouteType.ACTIVITY, SingleShelfGroupActivity.class, "/read/book_self_group", "read", null, -1, -2147483648));
    // The three encyclopedia paths map to News* classes: the detail page, its comment list, and
    // the detail of a single comment.
    atlas.put("/read/encyclopedia_detail", RouteMeta.build(RouteType.ACTIVITY, NewsDetailActivity.class, "/read/encyclopedia_detail", "read", null, -1, -2147483648));
    atlas.put("/read/encyclopedia_detail_comment", RouteMeta.build(RouteType.ACTIVITY, NewsCommentsListActivity.class, "/read/encyclopedia_detail_comment", "read", null, -1, -2147483648));
    atlas.put("/read/encyclopedia_detail_comment_detail", RouteMeta.build(RouteType.ACTIVITY, NewsCommentDetailActivity.class, "/read/encyclopedia_detail_comment_detail", "read", null, -1, -2147483648));
    atlas.put("/read/lemonRecommend", RouteMeta.build(RouteType.ACTIVITY, LemonRecommendActivity.class, "/read/lemonrecommend", "read", null, -1, -2147483648));
    // The two listen search paths cross over in naming: "/read/listen_album_search" opens
    // AlbumSearchDetailActivity, while "/read/listen_book_search" opens AlbumSearchActivity. Check
    // both lines before editing either one.
    atlas.put("/read/listen_album_search", RouteMeta.build(RouteType.ACTIVITY, AlbumSearchDetailActivity.class, "/read/listen_album_search", "read", null, -1, -2147483648));
    atlas.put("/read/listen_batch_buy_album", RouteMeta.build(RouteType.ACTIVITY, BatchBuyAlbumActivity.class, "/read/listen_batch_buy_album", "read", null, -1, -2147483648));
    atlas.put("/read/listen_book", RouteMeta.build(RouteType.ACTIVITY, ListenBookActivity.class, "/read/listen_book", "read", null, -1, -2147483648));
    atlas.put("/read/listen_book_album", RouteMeta.build(RouteType.ACTIVITY, ListenBookAlbumActivity.class, "/read/listen_book_album", "read", null, -1, -2147483648));
    atlas.put("/read/listen_book_search", RouteMeta.build(RouteType.ACTIVITY, AlbumSearchActivity.class, "/read/listen_book_search", "read", null, -1, -2147483648));
    // "/read/listen_buy_album" opens BuyALbumActivity and "/read/listen_buy_this_track" opens
    // BuyThisTrackActivity, separate from the batch route listen_batch_buy_album above.
    atlas.put("/read/listen_buy_album", RouteMeta.build(RouteType.ACTIVITY, BuyALbumActivity.class, "/read/listen_buy_album", "read", null, -1, -2147483648));
    atlas.put("/read/listen_buy_this_track", RouteMeta.build(RouteType.ACTIVITY, BuyThisTrackActivity.class, "/read/listen_buy_this_track", "read", null, -1, -2147483648));
    atlas.put("/read/listen_download_list", RouteMeta.build(RouteType.ACTIVITY, XmDownLoadListActivity.class, "/read/listen_download_list", "read", null, -1, -2147483648));
    atlas.put("/read/listen_media_play", RouteMeta.build(RouteType.ACTIVITY, MediaPlayActivity.class, "/read/listen_media_play", "read", null, -1, -2147483648));
    atlas.put("/read/release_book_comment", RouteMeta.build(RouteType.ACTIVITY, ReleaseCommentActivity.class, "/read/release_book_comment", "read", null, -1, -2147483648));
    // This key is all lower case, so the key and the stored path are the same string here.
    atlas.put("/read/voucher_pay", RouteMeta.build(RouteType.ACTIVITY, LemonVoucherPayActivity.class, "/read/voucher_pay", "read", null, -1, -2147483648));
  }
}
