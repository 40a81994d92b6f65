/*
 * Pairs a presenter that loads the audio collection in one call with a view that shows the whole
 * list or an error.
 */
package com.ralrato.student.user.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.user.entity.response.AudioListResponse;

public interface AudioCollectionContract {

    /**
     * Takes no paging arguments, so each call asks for the full list.
     */
    interface AudioCollectionPresenter extends MvpPresenter<AudioCollectionView> {

        /**
         * 加载音频收藏列表
         */
        void loadAudioCollection();

    }

    /**
     * Has only a show callback, with no append.
     */
    interface AudioCollectionView extends MvpView {

        /**
         * 显示音频收藏列表
         */
        void showAudioCollection(AudioListResponse audioListResponse);

        /**
         * 显示请求错误
         */
        void onRequestError(int code, String msg);

    }

}
