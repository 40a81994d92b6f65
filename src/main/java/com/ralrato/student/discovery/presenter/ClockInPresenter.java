/*
 * Sends the three clock-in requests and routes each answer to the attached ClockInView. Every
 * request carries the user id and token from App and is registered through addSubscribe. Each
 * callback checks isViewAttach first, so an answer that arrives after the view has gone is
 * dropped. The month status and the day counts are GET requests with query parameters, while the
 * clock-in itself posts a JSON body.
 */
package com.ralrato.student.discovery.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.discovery.contract.ClockInContract;
import com.ralrato.student.discovery.entity.ClockInInfoBean;
import com.ralrato.student.discovery.entity.MonthClockInStatusBean;
import com.ralrato.student.discovery.entity.TodayClockInStatusBean;

import java.util.Map;

import javax.inject.Inject;

/**
 * 打卡: loads a month's clocked days and the day counts, and clocks in today.
 */
public class ClockInPresenter extends BasePresenter<ClockInContract.ClockInView> {

    /**
     * CLOCK_IN_INFO_URL is also passed back through onRequestError to name the call that failed.
     */
    public static final String MONTH_STATUS_URL = "/clockIn/getMonthClockInStatus";
    public static final String CLOCK_IN_INFO_URL = "/clockIn/getClockInInfo";
    public static final String CLOCK_IN_URL = "/clockIn/clockIn";

    /**
     * Sets up no state; the view comes from the base class, through getView and isViewAttach.
     */
    @Inject
    public ClockInPresenter() {
    }

    /**
     * @param month "yyyy-MM"
     */
    public void loadMonthClockInStatus(final String month) {
        // month is final because the anonymous callback reads it to build the day it reports.
        Map<String, Object> map = new NullSafeMap<>();
        map.put("userId", App.getmUserId());
        map.put("token", App.getmToken());
        map.put("month", month);
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader(MONTH_STATUS_URL, map, new ResultCallback<BaseBean<MonthClockInStatusBean>>() {
            @Override
            public void onResponse(BaseBean<MonthClockInStatusBean> result) {
                if (isViewAttach()) {
                    // The view gets the first day of the month, not the month itself: "yyyy-MM"
                    // becomes "yyyy-MM-01", which DateUtils.getCalendarItems can take to build
                    // that month's grid.
                    getView().onMonthStatusLoaded(result.getRetobj(), month + "-01");
                }
            }

            @Override
            public void onError(int errCode, Throwable e) {
                if (isViewAttach()) {
                    // e.getMessage() can be null for an exception without a message, and it
                    // reaches the view as it is.
                    getView().onMonthLoadFailed(errCode, e.getMessage());
                }
            }
        }));
    }

    public void loadClockInInfo() {
        Map<String, Object> map = new NullSafeMap<>();
        map.put("userId", App.getmUserId());
        map.put("token", App.getmToken());
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader(CLOCK_IN_INFO_URL, map, new ResultCallback<BaseBean<ClockInInfoBean>>() {
            @Override
            public void onResponse(BaseBean<ClockInInfoBean> result) {
                if (isViewAttach()) {
                    // result.getRetobj() is passed on without a null check, so the view must
                    // handle a missing object.
                    getView().onClockInInfoLoaded(result.getRetobj());
                }
            }

            @Override
            public void onError(int errCode, Throwable e) {
                if (isViewAttach()) {
                    getView().onRequestError(errCode, e.getMessage(), CLOCK_IN_INFO_URL);
                }
            }
        }));
    }

    /**
     * @param date today, "yyyy-MM-dd"
     */
    public void clockIn(final String date) {
        // date is final and is echoed back with the answer, so the view knows which day to mark
        // without reading it from the response.
        Map<String, Object> map = new NullSafeMap<>();
        map.put("userId", App.getmUserId());
        map.put("token", App.getmToken());
        map.put("date", date);
        addSubscribe(ApiClient.getInstance().postJson(CLOCK_IN_URL, map, new ResultCallback<BaseBean<TodayClockInStatusBean>>() {
            @Override
            public void onResponse(BaseBean<TodayClockInStatusBean> result) {
                if (isViewAttach()) {
                    getView().onClockInResult(result.getRetobj(), date);
                }
            }

            @Override
            public void onError(int errCode, Throwable e) {
                if (isViewAttach()) {
                    getView().onClockInFailed(errCode, e.getMessage());
                }
            }
        }));
    }
}
