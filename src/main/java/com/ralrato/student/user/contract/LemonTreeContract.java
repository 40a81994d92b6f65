package com.ralrato.student.user.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.user.entity.response.LemonThreeClassRankList;
import com.ralrato.student.user.entity.response.LemonTreeInfo;
import com.ralrato.student.user.entity.response.LemonTreeShareInfo;
import com.ralrato.student.user.provider.entity.MyDataBean;

/**
 * Pairs presenter and view for the lemon tree screen: my data, tree info, ranking and sharing.
 */
public interface LemonTreeContract {


    /**
     * Rank loads take a page number; sharing takes a tree id.
     */
    interface LemonTreePresenter extends MvpPresenter<LemonTreeView> {

        /**
         * 加载我的数据
         */
        void loadMyData();

        /**
         * 加载柠檬树排行榜
         */
        void loadLemonTreeRank(int page);

        /**
         * 加载我的柠檬树信息
         */
        void loadLemonTreeInfo();

        /**
         * 加载更多柠檬树排行榜
         */
        void loadMoreLemonTreeRank(int page);

        /**
         * 分享
         */
        void shareLemonTree(int treeRound);


    }

    /**
     * Ranking can be shown or appended. Loading more ranks, tree info and sharing have their own
     * error callbacks, apart from the general request errors.
     */
    interface LemonTreeView extends MvpView {

        /**
         * 显示树排行榜
         */
        void showRankList(LemonThreeClassRankList lemonTreeRank);

        /**
         * 显示我的柠檬树信息
         */
        void showLemonTreeInfo(LemonTreeInfo lemonTreeInfo);

        /**
         * 显示树分享信息
         */
        void showShareInfo(LemonTreeShareInfo lemonTreeShareInfo);

        /**
         * 显示我的数据
         */
        void showMyData(MyDataBean myDataBean);

        /**
         * 显示更多排行榜信息
         */
        void appendRankList(LemonThreeClassRankList lemonTreeRank);

        /**
         * 显示请求错误
         */
        void onRequestError(int code, String msg);

        /**
         * 显示请求失败
         */
        void onRequestFailure(int code, String msg);


        /**
         * 显示加载更多排行榜失败
         */
        void onLoadMoreRankError(int code, String msg);

        /**
         * 显示分享失败
         */
        void showShareError(String errorMessage);

        /**
         * 显示柠檬树信息加载失败
         */
        void onLemonTreeInfoError(int code, String msg);


    }
}
