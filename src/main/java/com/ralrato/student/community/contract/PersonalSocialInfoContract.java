package com.ralrato.student.community.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.community.entity.response.PersonalSocailInfo;

/**
 * Contract for a user's social profile: info, like and delete results.
 */
public interface PersonalSocialInfoContract {


    interface View2 extends MvpView {
        void showPersonalInfo(PersonalSocailInfo info);
        void showLikeSuccess(int position);
        void showPersonalInfoError(String msg);
        void showLikeError(String msg);
        /**
         * Both deletions pass back the list position of the removed row.
         */
        void showRecordDeleted(int position);
        void showRecordDeleteError(String msg);
        void showPostDeleted(int position);
        void showMessage(String msg);
    }

    /**
     * Presenter for the profile; like and delete actions take a post or recitation id and a list
     * position, not a user id.
     */
    interface  Presenter extends MvpPresenter<View2> {
        void loadPersonalInfo();
        void loadPersonalInfoPage(int currentPage, int type);
        void loadPersonalHomepage(int studentId, int currentPage, int pageSize);

        void likePost(int postId, int index);
        void likeRecitation(int recitationId, int index);

        void removeRecitationRecord(int recitationId, int index);

        void removePost(int postId, int index);

    }

}
