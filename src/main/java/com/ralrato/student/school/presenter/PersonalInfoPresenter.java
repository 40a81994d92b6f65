/*
 * Fetches the user's personal info through UserProvider and passes either the result or the error
 * to the view. The request is registered with addSubscribe. Both callbacks touch the view only
 * when isViewAttach reports true.
 */
package com.ralrato.student.school.presenter;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.school.contract.PersonalInfoContract;
import com.ralrato.student.user.provider.UserProvider;
import com.ralrato.student.user.provider.entity.PersonalInfoBean;

import javax.inject.Inject;

public class PersonalInfoPresenter extends BasePresenter<PersonalInfoContract.View2> implements PersonalInfoContract.Presenter {
    @Inject
    public PersonalInfoPresenter() {
    }

    @Override
    public void loadPersonalInfo() {
        addSubscribe(UserProvider.fetchPersonalInfo(new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                // Unchecked cast: the callback receives an Object, and the code assumes
                // UserProvider delivers a BaseBean of PersonalInfoBean; any other type throws
                // ClassCastException here.
                BaseBean<PersonalInfoBean> baseBean = (BaseBean<PersonalInfoBean>) response;
                handlePersonalInfo(baseBean);
            }

            @Override
            public void onError(int code, Throwable error) {
                if (isViewAttach()) {
                    getView().showError(code, error.getMessage());
                }
            }

            public void handlePersonalInfo(BaseBean<PersonalInfoBean> baseBean) {
                if (isViewAttach()) {
                    getView().showPersonalInfo(baseBean.getRetobj());
                }
            }
        }));
    }
}
