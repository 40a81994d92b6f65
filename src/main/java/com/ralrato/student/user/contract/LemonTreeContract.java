package com.ralrato.student.user.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.user.entity.response.LemonThreeClassRankList;
import com.ralrato.student.user.entity.response.LemonTreeInfo;
import com.ralrato.student.user.entity.response.LemonTreeShareInfo;
import com.ralrato.student.user.provider.entity.MyDataBean;

/**
 * Pairs presenter and view for the lemon tree screen: info, watering, ranking and sharing.
 */
public interface LemonTreeContract {


    /**
     * Watering and sharing take a tree id; share info is paged.
     */
    interface LemonTreePresenter extends MvpPresenter<LemonTreeView> {

        /**
         * 加载我的柠檬树信息
         */
        void loadLemonTree();

        /**
         * 浇水
         */
        void waterLemonTree(int myTreeId);

        /**
         * 加载柠檬树排行榜
         */
        void loadLemonTreeRank();

        /**
         * 加载柠檬树分享信息
         */
        void loadLemonTreeShare(int page);

        /**
         * 分享
         */
        void shareLemonTree(int treeId);


    }

    /**
     * Ranking can be shown or appended. Watering and sharing have their own error callbacks, apart
     * from the general request errors.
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
         * 显示浇水失败
         */
        void onWaterError(int code, String msg);

        /**
         * 显示浇水
         */
        void showWaterMessage(String waterMessage);

        /**
         * 显示分享失败
         */
        void onShareError(int code, String msg);


    }
}
