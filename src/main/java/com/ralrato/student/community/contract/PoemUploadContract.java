/*
 * Declares the poem upload view and presenter. The presenter loads a poem by category and resource
 * id and fetches an upload token for a record key and title. It uploads with a music type, record
 * key, resource id, time, type and score. The view takes the token through uploadWithToken.
 */
package com.ralrato.student.community.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.community.entity.response.PoemUploadResultBean;
import com.ralrato.student.community.provider.entity.ResourcesDetail;

public interface PoemUploadContract {

    interface View2 extends MvpView {
        void showUploadResult(PoemUploadResultBean result);

        void showResourceDetail(ResourcesDetail detail);

        void showError(int code, String message);
        void showWarning(int code, String msg);
        void showFailed(int code, String msg);
        void uploadWithToken(String token);
    }
    interface Presenter extends MvpPresenter<View2> {
        void fetchUploadToken(String recordKey, String title);
        void uploadPoem(int musicType, String recordKey, int resourcesId, double time, int type, int score);
        void loadPoem(int categoryId, int resourcesId);
    }
}
