/*
 * Declares the recitation category view and presenter. loadReciteChildData takes a position along
 * with the category, grade and paging arguments, and showChildData takes a position with its data.
 * Child data can therefore be matched to a category row.
 */
package com.ralrato.student.community.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.community.entity.response.RecitationCategoryListResponse;
import com.ralrato.student.community.entity.response.ReciteChildDataResponse;

import java.util.List;

public interface RecitationCategoryContract {
    interface View2 extends MvpView {
        void showCategories(List<RecitationCategoryListResponse> categories);
        void showChildData(int position, ReciteChildDataResponse data);
        void hideLoading();
        void showMessage(String msg);
    }
    interface Presenter extends MvpPresenter<View2>{
        void loadCategories();
        void loadReciteChildData(int position, int categoryId, int gradeId, int currentPager, int pageSize);
    }
}
