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
        void loadPersonalInfoPage(int page, int propertyType);
        void loadPersonalInfoByType(int page, int propertyType, int type);

        void followUser(int page, int propertyType);
        void unfollowUser(int page, int propertyType);

        void blockUser(int page, int propertyType);

        void unblockUser(int page, int propertyType);

    }

}
