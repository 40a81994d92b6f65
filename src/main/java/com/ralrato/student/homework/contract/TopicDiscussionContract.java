package com.ralrato.student.homework.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.homework.entity.response.TopicDiscussionsList;

/**
 * desc   : 课内阅读话题讨论区联合同
 */
public interface TopicDiscussionContract {

    /**
     * Ids are longs here, unlike the int ids in most other contracts.
     */
    interface Presenter extends MvpPresenter<View2> {

        /**
         * 获取评论列表
         *
         * @param courseId 课程Id
         * @param type     类型
         */
        void loadDiscussions(long courseId, int type);

        /**
         * 提交评论
         *
         * @param id      目标id
         * @param content 内容
         * @param at_id   评论id
         * @param type    0为讨论区，1为评论区
         * @param courseId
         */
        void postDiscussion(long id, int content, String at_id, long userId, int type, int mode, int courseId);

        /**
         * 获取评论列表
         *
         * @param discussTargetId 课程Id
         * @param disucssType     0为讨论区，1为评论区
         */
        void loadDiscussionPage(long discussTargetId, int disucssType, int page_size, int bookId);

        /**
         * 加载更多评论
         *
         * @param courseId     课程Id
         * @param page_num
         */
        void loadMoreDiscussions(long courseId, int page_num);

        /**
         * 点赞
         *
         * @param id        评论ID
         * @param type      类型
         */
        void likeDiscussion(long id, int type);

        /**
         * 点赞
         *
         * @param likeDiscussionId        评论目标ID
         * @param likeType
         */
        void unlikeDiscussion(long likeDiscussionId, int likeType);
    }

    /**
     * Likes report state per row through showLikeState and a total through showLikeCount. Replies
     * and deletes each have their own error callback.
     */
    interface View2 extends MvpView {

        /**
         * 评论数量
         *
         * @param num
         */
        void showCount(int num);

        //错误提示
        void showError(int code, String msg);

        /**
         * 评论的id
         *
         * @param position
         */
        void showPage(int position, int code, int page_size);

        void showDiscussions(TopicDiscussionsList discussionsResponse);

        void showMoreDiscussions(TopicDiscussionsList otherDiscussions);

        void showLoadError(int code, String msg);


        /**
         * 点赞状态
         *
         * @param likeType 点赞状态
         * @param position
         */
        void showLikeState(int likeType, int position);

        void showOtherError(int code, String msg);

        void showActionError(int code, String msg);

        /**
         * 点赞数量
         *
         * @param likeCount
         */
        void showLikeCount(int likeCount);

        /**
         * 点赞失败 position 点赞讨论区id
         *
         * @param code
         * @param msg
         */
        void showLikeError(int code, String msg);

        /**
         * 回复评论数量
         *
         * @param replyCount
         */
        void showReplyCount(int replyCount);

        /**
         * 回复评论错误
         *
         * @param code
         * @param msg
         */
        void showReplyError(int code, String msg);

        /**
         * 删除讨论区错误
         *
         * @param code
         * @param msg
         */
        void showDeleteError(int code, String msg);


    }
}
