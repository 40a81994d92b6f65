/*
 * Declares the callbacks that ClockInPresenter sends back to the clock-in screen. The month
 * status, the day counts and the clock-in answer each have a success call. Their failures come
 * through separate calls that carry the error code and message.
 */
package com.ralrato.student.discovery.contract;

import com.ralrato.student.base.MvpView;
import com.ralrato.student.discovery.entity.ClockInInfoBean;
import com.ralrato.student.discovery.entity.MonthClockInStatusBean;
import com.ralrato.student.discovery.entity.TodayClockInStatusBean;

/**
 * 打卡: the month calendar with its clocked days, the day counts and the clock-in itself.
 */
public interface ClockInContract {

    interface ClockInView extends MvpView {
        /**
         * date is a day ("yyyy-MM-dd") of the month that was loaded.
         */
        void onMonthStatusLoaded(MonthClockInStatusBean data, String date);

        void onMonthLoadFailed(int code, String msg);

        void onClockInInfoLoaded(ClockInInfoBean data);

        /**
         * In ClockInPresenter, only the day-count request reports here, passing CLOCK_IN_INFO_URL
         * as requestApi.
         */
        void onRequestError(int code, String msg, String requestApi);

        /**
         * date is the day ("yyyy-MM-dd") that was clocked in.
         */
        void onClockInResult(TodayClockInStatusBean data, String date);

        void onClockInFailed(int code, String msg);
    }
}
