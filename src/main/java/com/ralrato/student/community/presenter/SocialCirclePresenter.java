/*
 * Sends social circle requests for a personal page: it loads one page of a student's homepage, and
 * it likes or deletes posts and recitation records. loadPersonalHomepage and the like and remove
 * calls each hand their arguments to a private request method. That method builds a parameter map
 * from the logged-in user's token and id plus the target id, issues the request through ApiClient,
 * and passes the returned subscription to addSubscribe. Replies arrive on anonymous ResultCallback
 * objects, which check isViewAttach before calling getView and pass back the caller's index so the
 * view knows which item a result belongs to.
 */
package com.ralrato.student.community.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.util.DeviceInfo;
import com.ralrato.reader.base.util.Logger2;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.community.contract.PersonalSocialInfoContract;
import com.ralrato.student.community.entity.response.LikeResponse;
import com.ralrato.student.community.entity.response.PersonalSocailInfo;

import java.util.Map;

import javax.inject.Inject;

public class SocialCirclePresenter extends BasePresenter<PersonalSocialInfoContract.View2> implements
        PersonalSocialInfoContract.Presenter {

    @Inject
    public SocialCirclePresenter() {
    }

    @Override
    public void loadPersonalInfo() {

    }

    @Override
    public void loadPersonalHomepage(int studentId, int currentPage, int pageSize) {
        // currentPage and pageSize are sent to the server as given, with no range check here.
        requestPersonalHomepage(studentId, currentPage, pageSize);
    }

    @Override
    public void loadPersonalInfoPage(int currentPage, int type) {

    }

    @Override
    public void likePost(int postId, int index) {
        requestLikePost(postId, index);
    }

    @Override
    public void likeRecitation(int recitationId, int index) {
        requestLikeRecitation(recitationId, index);
    }


    @Override
    public void removeRecitationRecord(int recitationId, int index) {
        requestDeleteRecitation(recitationId, index);
    }

    @Override
    public void removePost(int postId, int index) {
        requestDeletePost(postId, index);
    }

    /**
     * 删除帖子
     */
    private void requestDeletePost(int postId, final int index) {
        // Besides token, userId and postId, the map carries the device uuid, the Build model and
        // release strings, and the fixed clientType "2"; the delete and like requests all send
        // these device fields, while the homepage request does not.
        Map<String, Object> map = new NullSafeMap<>();
        map.put("token", App.getmToken());
        map.put("userId", App.getmUserId());
        map.put("postId", postId);
        map.put("uuid", DeviceInfo.getDeviceUuid());
        map.put("model", android.os.Build.MODEL);
        map.put("osVersion", android.os.Build.VERSION.RELEASE);
        map.put("clientType", "2");
        // Every request in this class passes its Subscription to addSubscribe.
        addSubscribe(ApiClient.getInstance().postJson("/v2/socialCircle/delPost", map,
                new ResultCallback() {
                    @Override
                    public void onResponse(Object response) {
                        // The reply is cast to BaseBean and handed on; the delete handler never
                        // reads the body, so any successful reply is reported as a deletion of the
                        // item at index.
                        handleDeleteResponse((BaseBean) response);
                    }

                    @Override
                    public void onError(int errorCode, Throwable error) {
                        // The error text goes to showMessage here, whereas the recitation delete
                        // reports through showRecordDeleteError.
                        if (isViewAttach()) {
                            getView().showMessage(error.getMessage());
                        }
                    }

                    // index is the final parameter captured by this anonymous class, so the value
                    // reported is the one passed when the request was made.
                    public void handleDeleteResponse(BaseBean<Object> headerBean) {
                        if (isViewAttach()) {
                            getView().showPostDeleted(index);
                        }
                    }
                }));
    }

    /**
     * 删除资源录制
     */
    private void requestDeleteRecitation(final int recitationId, final int index) {
        Map<String, Object> map = new NullSafeMap<>();
        map.put("token", App.getmToken());
        map.put("userId", App.getmUserId());
        map.put("recitationId", recitationId);
        map.put("uuid", DeviceInfo.getDeviceUuid());
        map.put("model", android.os.Build.MODEL);
        map.put("osVersion", android.os.Build.VERSION.RELEASE);
        map.put("clientType", "2");
        addSubscribe(ApiClient.getInstance().postJson("/freeRecitation/deleteRecitationRecord", map,
                new ResultCallback() {
                    @Override
                    public void onResponse(Object response) {
                        handleDeleteRecitationResponse((BaseBean) response);
                    }

                    @Override
                    public void onError(int errorCode, Throwable error) {
                        // error.getMessage() can be null when the Throwable carries no message,
                        // and that null is passed to the view as is.
                        if (isViewAttach()) {
                            getView().showRecordDeleteError(error.getMessage());
                        }
                    }

                    public void handleDeleteRecitationResponse(BaseBean<Object> headerBean) {
                        if (isViewAttach()) {
                            // A finished recitation delete is reported to the view through
                            // showRecordDeleted with the same index.
                            getView().showRecordDeleted(index);
                        }
                    }
                }));
    }

    /**
     * 点赞资源
     *
     * @param recitationId 资源录制id
     */
    private void requestLikeRecitation(final int recitationId, final int index) {
        Map<String, Object> map = new NullSafeMap<>();
        map.put("token", App.getmToken());
        map.put("userId", App.getmUserId());
        map.put("recitationId", recitationId);
        map.put("uuid", DeviceInfo.getDeviceUuid());
        map.put("model", android.os.Build.MODEL);
        map.put("osVersion", android.os.Build.VERSION.RELEASE);
        map.put("clientType", "2");
        addSubscribe(ApiClient.getInstance().postJson("/freeRecitation/like", map,
                new ResultCallback() {
                    @Override
                    public void onResponse(Object response) {
                        handleLikeRecitationResponse((BaseBean) response);
                    }

                    @Override
                    public void onError(int errorCode, Throwable error) {
                        // Both like requests report errors through showLikeError.
                        if (isViewAttach())
                            getView().showLikeError(error.getMessage());
                    }

                    // The LikeResponse body is not read; the view is only told which index
                    // succeeded, so nothing from the server's like reply reaches it.
                    public void handleLikeRecitationResponse(BaseBean<LikeResponse> headerBean) {
                        if (isViewAttach())
                            getView().showLikeSuccess(index);
                    }
                }));
    }

    /**
     * 点赞帖子
     *
     * @param postId 帖子id
     */
    private void requestLikePost(final int postId, final int index) {
        Map<String, Object> map = new NullSafeMap<>();
        map.put("token", App.getmToken());
        // Unlike the recitation requests, the post like sends the current user under fromUserId
        // rather than userId.
        map.put("fromUserId", App.getmUserId());
        map.put("postId", postId);
        map.put("uuid", DeviceInfo.getDeviceUuid());
        map.put("model", android.os.Build.MODEL);
        map.put("osVersion", android.os.Build.VERSION.RELEASE);
        map.put("clientType", "2");
        addSubscribe(ApiClient.getInstance().postJson("/v2/socialCircle/like", map,
                new ResultCallback() {
                    @Override
                    public void onResponse(Object response) {
                        handleLikePostResponse((BaseBean) response);
                    }

                    @Override
                    public void onError(int errorCode, Throwable error) {
                        if (isViewAttach())
                            getView().showLikeError(error.getMessage());
                    }

                    public void handleLikePostResponse(BaseBean<LikeResponse> headerBean) {
                        if (isViewAttach())
                            getView().showLikeSuccess(index);
                    }
                }));
    }

    private void requestPersonalHomepage(int studentId, int currentPage, int pageSize) {
        Map<String, Object> map = new NullSafeMap<>();
        // Sends both the logged-in userId and the requested studentId, and unlike the like and
        // delete requests it carries no device fields.
        map.put("userId", App.getmUserId());
        map.put("token", App.getmToken());
        map.put("studentId", studentId);
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        // Unlike the other requests, this one goes through getWithParamsAndHeader instead of
        // postJson.
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/v2/socialCircle/getPersonalHomepageInfo", map, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handlePersonalInfoResponse((BaseBean) response);
            }

            @Override
            public void onError(int errorCode, Throwable error) {
                if (isViewAttach()) {
                    // Load failures are shown through showPersonalInfoError.
                    getView().showPersonalInfoError(error.getMessage());
                }
            }

            public void handlePersonalInfoResponse(BaseBean<PersonalSocailInfo> headerBean) {
                if (isViewAttach()) {
                    // Only the getRetobj() payload reaches showPersonalInfo; the rest of the
                    // BaseBean is dropped.
                    getView().showPersonalInfo(headerBean.getRetobj());
                }
            }
        }));
        // Runs as soon as getWithParamsAndHeader has returned, so the log marks the request being
        // issued, not its completion.
        Logger2.info("加载个人社圈主页信息");
    }
}
