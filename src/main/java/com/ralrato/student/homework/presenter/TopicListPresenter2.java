/*
 * Loads pages of discussion topics for a plan and class and hands them to the attached view.
 * loadTopics and loadMoreTopics both go through requestTopics and differ only in a mode flag. The
 * callback uses that flag to choose between showTopics/showError and showMoreTopics/showLoadError.
 * Each request asks for 20 items and is registered with addSubscribe. The callbacks check
 * isViewAttach first, so a response that arrives after the view detaches is dropped.
 */
package com.ralrato.student.homework.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.homework.contract.TopicListContract;
import com.ralrato.student.homework.entity.response.TopicList;

import rx.Subscription;

import java.util.Map;

import javax.inject.Inject;

/**
 * 话题列表
 */

@SuppressWarnings({ "unchecked", "rawtypes" })
public class TopicListPresenter2 extends BasePresenter<TopicListContract.View2> implements TopicListContract.Presenter {
	// Compared only inside the callback of requestTopics; any value other than MODE_LOAD_MORE is
	// handled like a refresh.
	public static final int MODE_REFRESH = 0;
	public static final int MODE_LOAD_MORE = 1;

	@Inject
	public TopicListPresenter2() {
	}

	@Override
	public void loadTopics(String classId, int planId, int currentPage) {
		requestTopics(classId, planId, currentPage, MODE_REFRESH);
	}

	@Override
	public void loadMoreTopics(String classId, int planId, int currentPage) {
		requestTopics(classId, planId, currentPage, MODE_LOAD_MORE);
	}

	// mode is captured by the anonymous callback, so it must stay effectively final inside this
	// method.
	private void requestTopics(String classId, int planId, int currentPage, int mode) {
		Map<String, Object> paramsMap = new NullSafeMap<>();
		paramsMap.put("userId", App.getmUserId());
		paramsMap.put("token", App.getmToken());
		paramsMap.put("planId", planId);
		paramsMap.put("classId", classId);
		paramsMap.put("currentPage", currentPage);
		// The page size is fixed at 20; currentPage is forwarded as the caller gives it.
		paramsMap.put("pageSize", 20);
		Subscription subscription = ApiClient.getInstance().getWithParamsAndHeader("/topic/getList", paramsMap, new ResultCallback() {
					@Override
					public void onResponse(Object response) {
						// The callback is raw, so the response is cast to BaseBean, and its retobj
						// is taken as a TopicList through an unchecked generic call.
						handleTopicList((BaseBean) response);
					}

					@Override
					public void onError(int errorCode, Throwable throwable) {
						if (isViewAttach()) {
							if (MODE_LOAD_MORE == mode) {
								// Passes throwable.getMessage() as given, which may be null.
								getView().showLoadError(errorCode, throwable.getMessage());
							} else {
								getView().showError(errorCode, throwable.getMessage());
							}
						}
					}

					public void handleTopicList(BaseBean<TopicList> baseBean) {
						if (isViewAttach()) {
							if (MODE_LOAD_MORE == mode) {
								getView().showMoreTopics(baseBean.getRetobj());
							} else {
								getView().showTopics(baseBean.getRetobj());
							}
						}
					}
				});

		// Hands the Subscription to the base presenter; without this the reference returned above
		// would be dropped.
		addSubscribe(subscription);
	}
}
