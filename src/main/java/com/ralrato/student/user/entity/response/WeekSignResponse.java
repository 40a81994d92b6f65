/*
 * Holds one week's sign-in data: the first and last dates as strings, a week-level experience
 * value and one DayListBean per day.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * This week's sign-ins, Monday to Sunday.
 */
public class WeekSignResponse implements Serializable {
    private String startDate;
    private String endDate;
    /**
     * Separate from the exp of each DayListBean; nothing here sums or compares them.
     */
    private int exp;
    private List<DayListBean> dayList;

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getExp() {
        return exp;
    }

    public List<DayListBean> getDayList() {
        return dayList;
    }

    public static class DayListBean implements Serializable {
        private String date;
        /**
         * An int rather than a boolean; this class does not say which values mean signed.
         */
        private int isSign;
        private int exp;
        private int coin;

        public String getDate() {
            return date;
        }

        public int getIsSign() {
            return isSign;
        }

        public int getExp() {
            return exp;
        }

        public int getCoin() {
            return coin;
        }

    }

}
