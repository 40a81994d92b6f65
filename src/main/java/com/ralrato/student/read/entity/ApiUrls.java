/*
 * Holds the bookstore's server endpoints as public string constants. Each constant holds only a
 * path, with no host, and the class has no behaviour and needs no instance. The paths fall under a
 * few prefixes: /newBookstore, /bookstore, /bookDan, /news/v3, /readPlan, /banner and
 * /v3/socialCircle. The value of a constant, not its name, decides which endpoint a request
 * reaches.
 */
package com.ralrato.student.read.entity;

/**
 * 用于管理书城接口的表
 */

public class ApiUrls {
    /**
     * These are compile-time constants, so Java copies each value into the classes that use it. A
     * changed value only takes effect in callers after they are recompiled too.
     */
    public static final String GET_BOOKSTORE_HOME_PATH = "/newBookstore/getBookstoreHome";
    public static final String GET_CLASSMATE_READING_LIST_PATH = "/newBookstore/getClassmateBeReadingList";
    public static final String GET_HOT_BOOK_LIST_PATH = "/newBookstore/getHotBookList";
    public static final String GET_YOU_NEED_LIST_PATH = " /newBookstore/getYouNeedList";
    /**
     * Category, add-to-shelf, want-to-read, book comment and delete-from-shelf calls use the
     * /bookstore prefix. Most of the others use /newBookstore, so check the prefix when adding or
     * moving a path.
     */
    public static final String GET_FIRST_CATEGORY_LIST_PATH = "/bookstore/getFirstCategoryList";
    public static final String GET_RECOMMENDED_BOOK_LIST_PATH = "/newBookstore/getRecommendedBookListCommon";
    //书城全品类书籍列表
    public static final String GET_BOOK_LIST_PATH =  " /newBookstore/getBookList";
    public static final String GET_BOOK_FILTER_MESSAGE_PATH = "/newBookstore/getBookFilterMessage";
    /**
     * GET_BOOKSHELF_LIST_V2_PATH further down holds this same string. Both names reach one
     * endpoint until one of them is edited alone.
     */
    public static final String GET_BOOKSHELF_LIST_PATH = "/newBookstore/getBookshelfList";
    public static final String ADD_BOOK_TO_BOOKSHELF_PATH = "/bookstore/addBookToBookshelf";
    public static final String WANT_TO_READ_PATH = "/bookstore/wantToRead";
    //书城添加精评
    public static final String ADD_BOOK_COMMENT_PATH = "/bookstore/addBookComment";
    public static final String GET_HOT_SEARCH_WORD_LIST_PATH =  " /newBookstore/getHotSearchWordList";
    public static final String GET_SEARCH_BOOK_LIST_PATH = "newBookstore/getSearchBookList";
    public static final String GET_BOOKSHELF_LIST_V2_PATH = "/newBookstore/getBookshelfList";
    public static final String UPDATE_BOOK_COMMENT_LIKE_PATH = "/newBookstore/updateBookCommentLike";
    public static final String DELETE_BOOK_FROM_BOOKSHELF_PATH = "/bookstore/deleteBookFromBookshelf";
    //书单详情
    public static final String GET_BOOK_DAN_DETAIL_PATH = "/bookDan/getBookDanDetail";
    //书城首页书单接口,及详情书单接口
    public static final String GET_BOOK_DAN_LIST_PATH = "/bookDan/getBookDanList";
    /**
     * The book-list (bookDan) paths share one prefix: the list, the detail of one list, and the
     * books inside it.
     */
    public static final String GET_BOOK_DAN_BOOK_LIST_PATH = "/bookDan/getBookDanBookList";
    /**
     * These three paths cover a single book: its details, its purchase and the address of its
     * file.
     */
    public static final String GET_BOOK_DETAILS_IN_MOB_PATH = "/newBookstore/getBookDetailsInMob";
    public static final String BUY_BOOK_PATH = "/newBookstore/buyBook";
    public static final String GET_BOOK_URL_PATH = "/newBookstore/getBookUrl";
    //老师推荐列表
    public static final String GET_NEWS_LIST_PATH = "/news/v3/getNewsList";
    //老师推荐精评列表
    public static final String GET_COMMENT_LIST_PATH = "/news/v3/getCommentList";
    /**
     * Deleting a news comment and deleting a reply to one (DEL_NEWS_REPLAY_PATH below) are
     * separate endpoints.
     */
    public static final String DELETE_COMMENT_PATH = "/news/v3/deleteComment";
    //添加消息精评
    public static final String ADD_NEWS_COMMENT_PATH = "/news/v3/addComment";
    //取消老师推荐消息精评点赞
    public static final String DEL_NEWS_LIKE_COMMENT_PATH = "/news/v3/delLikeComment";
    //老师推荐消息精评点赞
    public static final String LIKE_NEWS_COMMENT_PATH = "/news/v3/likeComment";
    //老师推荐详情页
    public static final String GET_NEWS_DETAIL_PATH = "/news/v3/getNewsDetail";
    //老师详情的推荐书籍列表
    public static final String GET_NEWS_LINK_BOOKS_PATH = "/news/v3/getNewsLinkBooks";
    //按老师ID关注/取消关注
    public static final String ATTENTION_OR_NOT_PATH = "/news/v3/attentionOrNot";
    //按书籍ID查询评论列表
    public static final String GET_BOOK_COMMENTS_BY_BOOK_ID_PATH = "/bookstore/getOnlyBookCommetsByBookId";
    //阅读计划问题,这个可以公用
    public static final String GET_QUESTION_LIST_PATH = "/readPlan/getQuestionList";
    /**
     * This banner path is outside the bookstore prefixes. The constants after it cover replies,
     * reading records, shelf groups, tag messages, the free bag and library filters.
     */
    public static final String GET_BANNER_PATH = "/banner/get";

    //书籍评论
    public static final String REPLAY_BOOK_COMMENT_PATH = "/newBookstore/replay";
    //更新阅读记录
    public static final String UPDATE_READING_RECORD_PATH = "/newBookstore/updateReadingRecord";
    //老师推荐评论
    public static final String REPLAY_NEWS_COMMENT_PATH = "/news/v3/replay";

    //老师推荐评论
    public static final String FETCH_NEWS_REPLAY_LIST_PATH = "/news/v3/fetchReplayList";
    //书籍评论
    public static final String FETCH_BOOK_REPLAY_LIST_PATH = "/newBookstore/fetchReplayList";

    //书籍评论详情
    public static final String FETCH_BOOK_COMMENTS_DETAIL_PATH = "/v3/socialCircle/fetchBookCommentsDetail";
    //老师推荐评论详情
    public static final String FETCH_NEWS_COMMENTS_DETAIL_PATH = "/v3/socialCircle/fetchNewsCommentsDetail";
    //老师推荐 删除评论
    public static final String DEL_NEWS_REPLAY_PATH = "/news/v3/delReplay";
     //书籍推荐 删除评论
    public static final String DEL_BOOK_REPLAY_PATH = "/newBookstore/delReplay";
    //删除评论
    public static final String DEL_BOOK_COMMENT_PATH = "/newBookstore/delBookComment";
    //移动书籍到不同分组
    public static final String MOVE_BOOK_TO_GROUP_PATH = "/newBookstore/moveBookToGroup";
    //书架提醒消息
    public static final String GET_BOOKSTORE_TAG_MSG_PATH = "/newBookstore/getBookstoreTagMsg";
    //免费书袋书籍
    public static final String GET_FREE_BAG_BOOK_LIST_PATH = "/newBookstore/getFreeBagBookList";
    //书库筛选
    public static final String GET_LIBRARY_FILTER_LIST_PATH = "/newBookstore/getLibraryFilterList";
}
