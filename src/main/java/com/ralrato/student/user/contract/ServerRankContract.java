package com.ralrato.student.user.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.user.entity.response.ServerRankListResponse;

/**
 * Pairs presenter and view for the server rank list with paging.
 */
public interface ServerRankContract {

    /**
     * loadServerRank takes a page number it ignores; loadMoreServerRank takes the page number to fetch.
     */
    interface ServerRankPresenter extends MvpPresenter<ServerRankView> {

        /**
         * 加载榜单列表
         */
        void loadServerRank(int currentPage);

        /**
         * Results are meant to go to appendServerRank rather than showServerRank.
         */
        void loadMoreServerRank(int page);

    }

    /**
     * Errors arrive as either onRequestError or onRequestFailure.
     */
    interface ServerRankView extends MvpView {

        /**
         * 显示榜单列表
         */
        void showServerRank(ServerRankListResponse serverRankList);

        /**
         * 追加榜单列表
         */
        void appendServerRank(ServerRankListResponse serverRanks);
        /**
         * 显示请求错误
         */
        void onRequestError(int code, String msg);

        /**
         * 显示请求失败
         */
        void onRequestFailure(int code, String msg);


    }

}
