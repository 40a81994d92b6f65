/*
 * Holds the request paths that the community screens use for recitation, social circle posts,
 * comments, likes, book reviews, news replies and unread notices. Each path is relative and has no
 * host part. Every path is a public static final String, so callers read it straight from the
 * class and need no instance. Several features sit under versioned prefixes such as /v2/ and /v3/,
 * and one feature can mix prefixes: social circle posting uses /v2/ while the moment list and
 * details use /v3/.
 */
package com.ralrato.student.community.entity;

/**
 * APIS for community
 *
 */

public class CommunityApiPaths {


    /**
     * 社区
     */



    public CommunityApiPaths() {
        // The constructor is public even though the class has no instance state and every member
        // is static.
        super();
    }

    //背诵
    public static final String RECITATION_RESOURCES_BY_CATEGORY_GRADE = "/freeRecitation/getResourcesListByCategoryGrade";
    public static final String RECITATION_HOT_SEARCH_WORDS = "/freeRecitation/getHotSearchWordList";
    /**
     * Release and save, the save path below, are separate recitation endpoints under the same
     * /freeRecitation/ prefix.
     */
    public static final String RECITATION_RELEASE = "/freeRecitation/releaseRecitationRecord";


    //修改用户信息
    public static final String MODIFY_REAL_NAME = "/modifyRealName";

    public static final String RECITATION_RESOURCES_DETAIL = " /freeRecitation/getResourcesDetail";
    public static final String RECITATION_SAVE = "/freeRecitation/saveRecitationRecord";
    public static final String RECITATION_SEARCH_RESOURCES = "/freeRecitation/searchResources";

    //书架列表
    public static final String BOOKRACK_LIST_BY_TYPE = "/v2/socialCircle/getBookrackListByType";
    /**
     * Both news paths sit under /news/v3/, with the version after the feature name rather than
     * before it as in the social circle paths.
     */
    public static final String NEWS_REPLY = "/news/v3/replay";//单条新闻评论点赞，回复
    public static final String NEWS_DELETE_REPLY = "/news/v3/delReplay";//删除新闻回复


    /**
     * The book review delete and reply paths have no version prefix, unlike most social circle
     * paths.
     */
    public static final String BOOKSTORE_DELETE_REPLY = "/newBookstore/delReplay";//删除书评回复
    public static final String BOOKSTORE_DELETE_COMMENT = "/newBookstore/delBookComment";//删除书评
    public static final String BOOKSTORE_REPLY = "/newBookstore/replay";//单条书评 回复点赞

    // 班级圈动态列表
    public static final String FETCH_CLASS_MOMENT = "/v3/socialCircle/fetchClassMoment";
    // 添加朋友圈动态
    public static final String ADD_POST = "/v2/socialCircle/add";
    // 删除动态
    public static final String DELETE_POST = "/v2/socialCircle/delPost";
    // 获取微书评列表
    public static final String FETCH_LOVELY_BOOKS = "/v2/lovelyBooks/fetchList";
    // 删除评论
    public static final String REMOVE_SOCIAL_COMMENT = "/v2/socialCircle/removeComment";
    // 好词佳句列表
    public static final String FETCH_WELL_CHOSEN_LIST = "/v3/socialCircle/fetchWellChosenList";
    //收藏动态
    public static final String COLLECT_POST = "/v2/socialCircle/collect";

    //微书评评论
    public static final String LOVELY_BOOK_COMMENT = "/lovelyBooks/comment";
    //添加评论
    public static final String ADD_SOCIAL_COMMENT = "/v2/socialCircle/addComment";
    //社区个人中心
    public static final String PERSONAL_HOMEPAGE_INFO = "/v2/socialCircle/getPersonalHomepageInfo";

    //微书评点赞/lovelyBooks/thumbsUp
    public static final String LOVELY_BOOK_THUMBS_UP = "/lovelyBooks/thumbsUp";
    //动态点赞、取消点赞
    public static final String LIKE_POST = "/v2/socialCircle/like";

    //背诵点赞、取消点赞
    public static final String LIKE_RECITATION = "/freeRecitation/like";

    //未读微书评通知
    public static final String FETCH_LOVELY_BOOK_UNREAD = "/lovelyBooks/fetchUnreadMsgList";
    //读书笔记评论列表  v2
    public static final String NOTE_COMMENTS_LIST = "/v2/socialCircle/getNoteCommentsList";

    //动态详情
    public static final String FETCH_POST_DETAILS = "/v3/socialCircle/fetchDetails";

    //社交圈首页
    public static final String FETCH_NEW_HOMEPAGE = "/v3/socialCircle/fetchNewHomepage";

    //社交圈未读消息推送v2
    public static final String SOCIAL_UNREAD_MSG_LIST = "/v2/socialCircle/getUnreadMsgList";
    ///朗读详情v2
    public static final String RECITATION_RECORD_DETAIL = " /v2/freeRecitation/getRecitationRecordDetail";
    //自由朗诵评论列表
    public static final String RECITATION_RECORD_COMMENTS = "/freeRecitation/getRecitationRecordCommentList";
    //自由朗诵添加评论
    public static final String RECITATION_ADD_COMMENT = "/freeRecitation/addComment";
    //自由朗诵删除评论/freeRecitation/deleteComment
    public static final String RECITATION_DELETE_COMMENT = "/freeRecitation/deleteComment";

    //自由背诵消息
    public static final String RECITATION_UNREAD_MSG_LIST = "/freeRecitation/fetchUnreadMsgList";

    // 社交圈朗读列表
    public static final String RECITATION_RECORD_LIST = " /v3/socialCircle/getRecitationRecordList";

    //自由诵读删除录音
    public static final String RECITATION_DELETE_RECORD = "/freeRecitation/deleteRecitationRecord";
    //朗诵分类列表
    public static final String RECITATION_CATEGORY_LIST = "/freeRecitation/getRecitationCategoryList";



}
