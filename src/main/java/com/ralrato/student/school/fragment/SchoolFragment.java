/*
 * Entry screen with three image buttons and a title bar whose back icon is hidden. The ButterKnife
 * binding routes clicks to onViewClicked. Two of the buttons open screens directly through
 * EssayNavigator. The test button first asks PersonalInfoPresenter for personal info, and only
 * when a network is available. The presenter answers with showPersonalInfo, which chooses between
 * a prompt dialog and the test screen, or with showError.
 */
package com.ralrato.student.school.fragment;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.network.NetworkMonitor;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpFragment;
import com.ralrato.student.base.dialog.DialogBuilder;
import com.ralrato.student.base.dialog.DialogPosition;
import com.ralrato.student.school.contract.PersonalInfoContract;
import com.ralrato.student.school.util.EssayNavigator;
import com.ralrato.student.school.presenter.PersonalInfoPresenter;
import com.ralrato.student.user.provider.entity.PersonalInfoBean;

public class SchoolFragment extends BaseMvpFragment<PersonalInfoPresenter> implements PersonalInfoContract.View2 {

    @BindView(R.id.reading_exercise)
    ImageView mReadingExercise;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.reading_clearance)
    ImageView mReadingCclearance;
    @BindView(R.id.reading_test)
    ImageView reading_test;

    public static SchoolFragment newInstance() {
        return new SchoolFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.schoolfragment_layout;
    }

    @Override
    protected void initArguments() {

    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        mTvTitle.setText(R.string.schoolfragment);
        // INVISIBLE, unlike GONE, keeps the icon's space so the title does not shift.
        mIvBack.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initInjector() {
        getFragmentComponent().inject(this);
    }

    /**
     * Handles the three bound ids; any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.reading_test, R.id.reading_exercise, R.id.reading_clearance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reading_test://全科测试
                // Offline, no request is made and the click only shows a toast.
                if (NetworkMonitor.isNetworkAvailable(getContext())) {
                    presenter.loadPersonalInfo();
                } else {
                    ToastUtils.showToast("网络连接不可用");
                }
                break;
            case R.id.reading_exercise://答题
                EssayNavigator.startReadingComprehension(mContext);
                break;
            case R.id.reading_clearance://阅读闯关
                EssayNavigator.startReadingClearance(getActivity());
                break;
        }
    }

    @Override
    public void showError(int code, String message) {
        // Only the message is shown; the error code is ignored.
        ToastUtils.showToast(message);
    }

    @Override
    public void showPersonalInfo(PersonalInfoBean initInfo) {
        //如果年级是0，则跳转到个人信息，否则跳转到全科测试
        if (initInfo.getGrade() == 0) {
            final DialogBuilder dialog = DialogBuilder.create(getActivity());
            dialog.setPosition(DialogPosition.ralratoCenter).setContentLayout(R.layout.dialog_commom_layout_readtest).setGravity(Gravity.CENTER).show();
            TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
            TextView tvCancle = (TextView) dialog.findViewById(R.id.tv_cancle);
            tvTitle.setText("请先在个人信息中填信息才可以进行测试");
            tvCancle.setText("确定");
            // The dialog's single button both dismisses it and opens personal info, so with grade
            // 0 this path never reaches the test screen.
            tvCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    EssayNavigator.startPersonalInfo(mContext);
                }
            });
        } else {
            EssayNavigator.startReadExercise(mContext);
        }
    }


}
