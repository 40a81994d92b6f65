/*
 * Opens bookstore, news, search, comment, shelf-group and audiobook-purchase screens through
 * static helpers. Each helper builds an explicit Intent, puts extras under fixed string keys and
 * calls startActivity on the given Context. No state is shared; shorter overloads fill defaults
 * and delegate to the full form. Every helper, directly or through the method it calls, does
 * nothing when the Context is null, and some also drop calls with an unusable id. The purchase
 * helper first asks the audio SDK for the album's price data and picks the purchase screen only
 * inside its callback.
 */
package com.ralrato.student.read.navigation2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.read.activity.AllCategoryActivity;
import com.ralrato.student.read.activity.BookCommentDetailActivity;
import com.ralrato.student.read.activity.BookDanDetailListActivity;
import com.ralrato.student.read.activity.BookDetailActivity;
import com.ralrato.student.read.activity.BookListActivity;
import com.ralrato.student.read.activity.LemonRecommendActivity;
import com.ralrato.student.read.activity.NewsCommentDetailActivity;
import com.ralrato.student.read.activity.NewsCommentsListActivity;
import com.ralrato.student.read.activity.NewsDetailActivity;
import com.ralrato.student.read.activity.ReleaseCommentActivity;
import com.ralrato.student.read.activity.SearchActivity;
import com.ralrato.student.read.activity.SearchDetailActivity;
import com.ralrato.student.read.activity.SingleGradeActivity;
import com.ralrato.student.read.activity.SingleShelfGroupActivity;
import com.ralrato.student.read.entity.response.BookstoreHomeResponse;
import com.ralrato.student.read.listenbook.activity.AlbumSearchDetailActivity;
import com.ralrato.student.read.listenbook.activity.BatchBuyAlbumActivity;
import com.ralrato.student.read.listenbook.activity.BuyALbumActivity;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.BatchAlbumList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描    述：打开书城的相关页面。
 */
public class BookDanLauncher {
    /*打开更多书丹*/
    public static void openBookDanDetailList(Context context, int bookDanId, String bookDanName, int bookNum, String introduction, ArrayList<String> gradeList) {
        // All five extras are put even when null or zero. The shorter overloads therefore still
        // deliver every key, with 0 for bookNum and null for the rest. gradeList travels as a
        // Serializable ArrayList.
        if (context != null) {
            Intent intenet = new Intent(context, BookDanDetailListActivity.class);
            // The receiving activity must read these exact key strings; renaming a key on one side
            // only loses that value.
            intenet.putExtra("bookDanId", bookDanId);
            intenet.putExtra("bookDanName", bookDanName);
            intenet.putExtra("bookNum", bookNum);
            intenet.putExtra("introduction", introduction);
            intenet.putExtra("gradeList", gradeList);
            context.startActivity(intenet);
        }
    }

    public static void openBookDanDetailList(Context context, int bookDanId, String bookDanName) {
        if (context != null) {
            // The six-argument overload checks context again, so this outer check only saves one
            // call.
            openBookDanDetailList(context, bookDanId, bookDanName, 0, null, null);
        }
    }

    public static void openBookDanDetailList(Context context, int bookDanId) {
        // There is no null check here; the six-argument overload performs it.
        openBookDanDetailList(context, bookDanId, null, 0, null, null);
    }

    /*打开全部分类*/
    public static void openAllCategory(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, AllCategoryActivity.class);
            context.startActivity(intent);
        }
    }

    /*打开全品类书籍列表*/
    public static void openBookMallList(Context context) {
          if (context != null) {
            Intent intenet = new Intent(context, BookListActivity.class);
            context.startActivity(intenet);
        }
    }

    /*打开柠檬推荐*/
    public static void openLemonRecommend(Context context, List<BookstoreHomeResponse.ReadingAbilityListBean> readingAbilityList) {
        if (context != null) {
            Intent intent = new Intent(context, LemonRecommendActivity.class);
            // The cast needs the list's runtime class to be Serializable, or it throws
            // ClassCastException. A null list passes the cast and is stored as null.
            intent.putExtra("ReadingAbilityList", (Serializable) readingAbilityList);
            context.startActivity(intent);
        }
    }

    /*打开老师推荐评论列表*/
    public static void openNewsCommentsList(Context context, int newsId, String title, String createTime, String newsReadNum, String newsContent, String newsImg) {
        // Only positive news ids open the screen. A newsId of 0 or below makes the call a silent
        // no-op.
        if (context != null && newsId > 0) {
            Intent intent = new Intent(context, NewsCommentsListActivity.class);
            intent.putExtra("newsId", newsId);
            intent.putExtra("title", title);
            // The keys here mix naming styles ("createtime", "news_read_num"), so copy them
            // exactly when reading the values back.
            intent.putExtra("createtime", createTime);
            intent.putExtra("news_read_num", newsReadNum);
            intent.putExtra("news_content", newsContent);
            intent.putExtra("news_img", newsImg);
            context.startActivity(intent);
        }
    }

    /*打开老师推荐详情*/
    public static void openNewsDetail(Context context, int newsId) {
        if (context != null && newsId > 0) {
            Intent intent = new Intent(context, NewsDetailActivity.class);
            intent.putExtra("newsId", newsId);
            context.startActivity(intent);
        }
    }

    /*打开书籍详细页面*/
    public static void openTrackList(Context context, int bookId) {
        // The guard is bookId != 0, so a negative id still starts BookDetailActivity. The news
        // helpers require a positive id instead.
        if (context != null && bookId != 0) {
            Intent intent = new Intent(context, BookDetailActivity.class);
            intent.putExtra("bookId", bookId);
            context.startActivity(intent);
        }
    }

    /*打开书籍详细页面，并传入相应参数,标记为从作业页面跳入*/
    public static void openBookDetailFromHomework(Context context,int bookId){
        if (context!=null && bookId!=0){
            Intent intent = new Intent(context,BookDetailActivity.class);
            intent.putExtra("bookId",bookId);
            // The from_homework extra set to true is the only difference from openTrackList.
            intent.putExtra("from_homework",true);
            context.startActivity(intent);
        }
    }

    /*打开发布精评页面，并传入相应参数*/
    public static void openReleaseComment(Context context, int bookId) {
        if (context != null && bookId != 0) {
            Intent intent = new Intent(context, ReleaseCommentActivity.class);
            intent.putExtra("bookId", bookId);
            context.startActivity(intent);
        }
    }


    /*打开搜索的相关主界面*/
    public static void openSearch(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, SearchActivity.class);
            context.startActivity(intent);
        }
    }

    /*打开搜索结果页面*/
    public static void openSearchDetail(Context context, String searchName) {
        if (context != null) {
            Intent intent = new Intent(context, SearchDetailActivity.class);
            intent.putExtra("searchName", searchName);
            context.startActivity(intent);
        }
    }

    /*打开有声书搜索结果页面*/
    public static void openAlbumSearchDetail(Context context, String searchName) {
        if (context != null) {
            Intent intent = new Intent(context, AlbumSearchDetailActivity.class);
            // This screen's key is "key_searchname", not "searchName" as in openSearchDetail.
            intent.putExtra("key_searchname", searchName);
            context.startActivity(intent);
        }
    }

    /*打开年级书籍列表*/
    public static void openSingleGrade(Context context, String categoryId, String grade, String describe, String sort) {
        if (context != null) {
            Intent intent = new Intent(context, SingleGradeActivity.class);

            // Each of the four extras is put only when StringUtils.isBlank returns false for its
            // value. Otherwise the key is absent, just as if the caller had never supplied that
            // argument.
            if (!StringUtils.isBlank(categoryId)) {
                intent.putExtra("categoryId", categoryId);
            }
            if (!StringUtils.isBlank(grade)) {
                intent.putExtra("grade", grade);
            }
            if (!StringUtils.isBlank(describe)) {
                intent.putExtra("describe", describe);
            }
            if (!StringUtils.isBlank(sort)) {
                intent.putExtra("sort", sort);
            }
            context.startActivity(intent);
        }
    }

    /*打开书籍精评详情*/
    public static void openBookCommentDetail(Context context, int commentId, int position) {
        if (context != null) {
            Intent intent = new Intent(context, BookCommentDetailActivity.class);
            intent.putExtra("commentId", commentId);
            // position is forwarded as given; the two-argument overload below supplies -1.
            intent.putExtra("position", position);
            context.startActivity(intent);
        }
    }

    /*打开书籍精评详情*/
    public static void openBookCommentDetail(Context context, int commentId) {
        // Callers without a list index get -1 as position, which lies outside any valid index.
        openBookCommentDetail(context, commentId, -1);
    }

    /*打开老师推荐评论详情*/
    public static void openNewsCommentDetail(Context context, int commentId, int position) {
        if (context != null) {
            Intent intent = new Intent(context, NewsCommentDetailActivity.class);
            intent.putExtra("commentId", commentId);
            intent.putExtra("position", position);
            context.startActivity(intent);
        }
    }

    /*打开老师推荐评论详情*/
    public static void openNewsCommentDetail(Context context, int commentId) {
        // Uses the same -1 position default as openBookCommentDetail.
        openNewsCommentDetail(context, commentId, -1);
    }

    /*打开购买有声书界面*/
    public static void openBuyAlbum(Context context, String id) {
        // album_id is put as a String; launchBuy passes its own String id straight through here.
        if (context != null) {
            Intent intent = new Intent(context, BuyALbumActivity.class);
            intent.putExtra("album_id", id);
            context.startActivity(intent);
        }
    }

    /*打开购买有声书界面：按集购买（价格类型1）的专辑选集购买，其余整张购买*/
    public static void launchBuy(final Context context, final String albumId) {
        if (context != null) {
            // The request carries a single album id under "ids", and only the first album of the
            // reply is used.
            Map<String, String> map = new HashMap<>();
            map.put("ids", albumId);
            // The screen is chosen inside the callback, so nothing opens until batchGetPaidAlbum
            // reports back.
            CommonRequest.batchGetPaidAlbum(map, new IDataCallBack<BatchAlbumList>() {
                @Override
                public void onSuccess(BatchAlbumList albumList) {
                    // A null reply or an empty album list leaves album null, which falls through
                    // to the whole-album screen.
                    Album album = albumList == null || albumList.getAlbums().isEmpty() ? null : albumList.getAlbums().get(0);
                    // An album with composed price type 1 and at least one price type info goes to
                    // BatchBuyAlbumActivity. Any other type, or type 1 with an empty info list,
                    // goes to openBuyAlbum.
                    if (album != null && album.getComposedPriceType() == 1 && !album.getPriceTypeInfos().isEmpty()) {
                        Intent intent = new Intent(context, BatchBuyAlbumActivity.class);
                        intent.putExtra("album_id", albumId);
                        // Only the discounted price of the first price type info is forwarded.
                        intent.putExtra("discountedPrice", album.getPriceTypeInfos().get(0).getDiscountedPrice());
                        context.startActivity(intent);
                    } else {
                        openBuyAlbum(context, albumId);
                    }
                }

                @Override
                public void onError(int code, String message) {
                    // On failure the SDK's message is shown as a toast and no screen opens.
                    ToastUtils.showToast(message);
                }
            });
        }
    }

    /*播放页的购买栏*/
    public static void open(Activity activity, String albumId) {
        // Passes straight to launchBuy, using the Activity as its Context.
        launchBuy(activity, albumId);
    }

    /*打开指定分组的书籍*/
    public static void openSingleShelfGroup(Context context, String groupName) {
        // groupName is put as given, null included, and is the only extra this screen receives.
        if (context != null) {
            Intent intent = new Intent(context, SingleShelfGroupActivity.class);
            intent.putExtra("groupName", groupName);
            context.startActivity(intent);
        }
    }


}
