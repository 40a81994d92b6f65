/*
 * Pairs a presenter that loads an audio list with a view that shows it or reports a request error.
 */
package com.ralrato.student.user.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.user.entity.response.AudioListResponse;

public interface AudioListContract {

    /**
     * Takes no arguments, so there is no paging or filter.
     */
    interface AudioListPresenter extends MvpPresenter<AudioListView> {

        /**
         * 加载音频列表
         */
        void loadAudioList();

    }

    /**
     * Receives the same response type as the audio collection view.
     */
    interface AudioListView extends MvpView {

        /**
         * 显示音频列表
         */
        void showAudioList(AudioListResponse audioListResponse);

        /**
         * 显示请求错误
         */
        void onRequestError(int code, String msg);

    }

}
