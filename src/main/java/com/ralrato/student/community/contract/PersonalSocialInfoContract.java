package com.ralrato.student.community.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.community.entity.response.PersonalSocailInfo;

/**
 * Contract for a user's social profile: info, follow and block results.
 */
public interface PersonalSocialInfoContract {


    interface View2 extends MvpView {
        void showPersonalInfo(PersonalSocailInfo info);
        void showTotal(int total);
        void showFollowResult(String msg);
        void showNameMessage(String msg);
        /**
         * Follow success passes a return code, while block success passes a total.
         */
        void showFollowSuccess(int return_code);
        void showBlockMessage(String msg);
        void showBlockSuccess(int total);
        void showMessage(String msg);
    }

    /**
     * Presenter for the profile; follow and block actions take page and property type, not a user
     * id.
     */
    interface  Presenter extends MvpPresenter<View2> {
        void loadPersonalInfo();
        void loadPersonalInfoPage(int currentPage, int type);
        void loadPersonalInfoByType(int studentId, int currentPage, int pageSize);

        void followUser(int postId, int index);
        void unfollowUser(int recitationId, int index);

        void blockUser(int recitationId, int index);

        void unblockUser(int postId, int index);

    }

}
