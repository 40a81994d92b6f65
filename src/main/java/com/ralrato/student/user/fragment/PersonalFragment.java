package com.ralrato.student.user.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.reader.base.util.AppPrefs;
import com.ralrato.reader.base.util.Logger2;
import com.ralrato.reader.base.util.MainHandler;
import com.ralrato.reader.base.util.ServerTime;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpFragment;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.base.widget.CircleImageView;
import com.ralrato.student.base.widget.SignListLinear;
import com.ralrato.student.user.activity.SettingsActivity;
import com.ralrato.student.user.api.UserNavigator;
import com.ralrato.student.user.contract.SignContract;
import com.ralrato.student.user.entity.response.SignResponse;
import com.ralrato.student.user.entity.response.WeekSignResponse;
import com.ralrato.student.user.presenter.SignPresenter;
import com.ralrato.student.user.provider.entity.MyDataBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 个人中心页面
 */
public class PersonalFragment extends BaseMvpFragment<SignPresenter> implements SignContract.SignView {
    @BindView(R.id.cv_head)      //头像
            CircleImageView cv_head;
    @BindView(R.id.tv_name)   //姓名
            TextView tv_name;
    @BindView(R.id.tv_coin) //金币
            TextView tv_coin;
    @BindView(R.id.tv_grade) //班级
            TextView tv_grade;
    @BindView(R.id.pb_exp)   //经验值进度条
            ProgressBar pb_exp;
    @BindView(R.id.tv_fullExp) //经验值文字
            TextView tv_fullExp;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.iv_message)
    ImageView iv_message;   //消息
    @BindView(R.id.tv_recharge)  //充值
            TextView tv_recharge;
    @BindView(R.id.tv_sign)  //签到
            TextView tv_sign;
    @BindView(R.id.rl_my_note)  //笔记
            RelativeLayout rl_my_note;
    @BindView(R.id.rl_settings)  //设置
            RelativeLayout rl_settings;
    @BindView(R.id.rl_my_success) //成就
            RelativeLayout rl_my_success;
    @BindView(R.id.rl_my_footstep)  //足迹
            RelativeLayout rl_my_footstep;
    private PopupWindow signPopup;

    @BindView(R.id.rl_my_audio)  //音频
            RelativeLayout rl_my_audio;
    @BindView(R.id.tv_join_class)  //加入班级
            TextView mTvJoinClass;
    @BindView(R.id.rl_my_task)  //任务中心
            RelativeLayout mRlMyTask;
    @BindView(R.id.rl_my_experience)  //体验课
            RelativeLayout mRlMyExperience;
    @BindView(R.id.rl_suggestion_feedback)   //建议反馈
            RelativeLayout mRlSuggestionFeedback;
    @BindView(R.id.rl_bind_public_number) //绑定公众号
            RelativeLayout mRlBindPublicNumber;
    @BindView(R.id.rl_bind_student_app) //绑定学生应用
            RelativeLayout mRlBindStudentApp;
    @BindView(R.id.tv_ranking_list) //排行榜
            TextView mTvRankingList;
    @BindView(R.id.tv_tree_members)
    TextView tvTreeMemberCount; //种树的同学

    @BindView(R.id.tv_read_message)
    TextView redMessageTv;

    Unbinder unbinder7;

    /**
     * 消息条数
     */
    private int messageCount = 0;

    /**
     * 得到个人页面的实例
     */
    public static PersonalFragment newInstance() {
        return new PersonalFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_layout;
    }

    @Override
    protected void initArguments() {

    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);
    }

    @Override
    protected void initData() {
        super.initData();

        // First load of profile data; onResume loads it again whenever the fragment is visible.
        mPresenter.loadMyData();
    }


    /**
     * 监听事件
     */
    @OnClick({R.id.rl_my_audio, R.id.tv_recharge, R.id.rl_my_task,
            R.id.tv_sign, R.id.tv_lemon_tree, R.id.tv_ranking_list,
            R.id.rl_my_voice, R.id.rl_my_footstep, R.id.rl_my_note, R.id.rl_my_download, R.id.rl_settings, R.id.rl_my_order,
            R.id.rl_bind_student_app, R.id.rl_bind_public_number, R.id.iv_message, R.id.tv_join_class,
            R.id.rl_my_success, R.id.rl_my_experience, R.id.rl_suggestion_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_join_class: //加入班级
                UserNavigator.openJoin(getActivity());
                break;
            case R.id.rl_suggestion_feedback: //建议反馈
                UserNavigator.openSuggestion(getActivity());
                break;
            case R.id.iv_message://消息
                UserNavigator.openBulletin(getActivity(), messageCount);
                break;
            case R.id.tv_recharge://充值
                UserNavigator.openRecharge(getActivity());
                break;
            case R.id.tv_sign://签到
                // The loading dialog is closed in showWeekSign or in the failure callbacks.
                showLoadingDialog();
                requestSignStatus();
                break;
            case R.id.tv_lemon_tree://柠檬树
                // Only this entry casts the activity to Context; the other navigator calls take
                // the activity directly.
                UserNavigator.openLemonTree((Context) getActivity());
                break;
            case R.id.tv_ranking_list://排行榜
                UserNavigator.openPersonalRank(getActivity());
                break;
            case R.id.rl_my_order://我的订单
                UserNavigator.openMyOrder(getActivity());
                break;
            case R.id.rl_my_note://笔记
                UserNavigator.openMyNotes(getActivity());
                break;
            case R.id.rl_my_audio://音频
                UserNavigator.openMyAudio(getActivity());
                break;
            case R.id.rl_my_footstep://足迹
                UserNavigator.openFootStep(getActivity());
                break;
            case R.id.rl_my_voice://配音
                UserNavigator.openMyVoice(getActivity());
                break;
            case R.id.rl_my_experience://体验课
                UserNavigator.openMyExperience(getActivity());
                break;
            case R.id.rl_my_success://成就
                UserNavigator.openMyMedal(getActivity());
                break;
            case R.id.rl_my_task://任务中心
                UserNavigator.openTaskCenter(getActivity());
                break;
            case R.id.rl_bind_public_number://绑定公众号
                // Uses the base class context field rather than getActivity().
                UserNavigator.openBindPublic(context);
                break;
            case R.id.rl_bind_student_app://绑定学生应用
                UserNavigator.openBindStudentApp(getActivity());
                break;
            case R.id.rl_settings://设置
                // Settings opens directly here instead of through UserNavigator.
                getActivity().startActivity(new Intent(getActivity(), SettingsActivity.class));

                break;
            case R.id.rl_my_download://下载
                UserNavigator.openMyDownload(getActivity());
                break;
        }
    }

    /**
     * 设置消息数量
     *
     * @param messageCount 未读消息数量
     */
    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;

        // The view may not be bound yet when this is called from outside; the count is still
        // stored for the message screen.
        if (redMessageTv != null) {
            // Counts above 99 show as "99+" and zero hides the badge; negative counts are shown as
            // numbers.
            if (messageCount > 99) {
                redMessageTv.setText("99+");
                redMessageTv.setVisibility(View.VISIBLE);
            } else if (messageCount == 0) {
                redMessageTv.setVisibility(View.GONE);
            } else {
                // Appending "" turns the int into its decimal text.
                redMessageTv.setText(messageCount + "");
                redMessageTv.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 请求签到状态
     */
    private void requestSignStatus() {
        mPresenter.loadWeekSign();

    }

    /**
     * 签到
     */
    private void signAndRefresh() {
        showLoadingDialog();
        mPresenter.submitSignIn();
    }

    /**
     * 签到完成
     */
    private void showSignSuccess(SignResponse data) {
        // Called only while the popup is showing, so signPopup is non-null here.
        View contentView = signPopup.getContentView();
        LinearLayout signSuccessLayout = (LinearLayout) contentView.findViewById(R.id.ll_sign_success);
        TextView expView = (TextView) contentView.findViewById(R.id.tv_sign_exp);
        Button button = (Button) contentView.findViewById(R.id.bt_sign);

        signSuccessLayout.setVisibility(View.VISIBLE);
        expView.setText("+" + data.getExp());
        button.setEnabled(false);
        button.setText("已签到");
        button.setBackground(getResources().getDrawable(R.drawable.clickable_button_selector_gray));

        // Hides the success banner after one second, but only if the popup is still open at that
        // point; a dismissed popup is left alone.
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (signPopup != null && signPopup.isShowing()) {
                    // The local layout reference is captured from this popup's content view, so it
                    // refers to the popup that was open when signing succeeded.
                    if (signSuccessLayout != null) {
                        signSuccessLayout.setVisibility(View.GONE);
                    }
                }
            }
        }, 1000);


    }

    /**
     * 显示签到的窗口，
     * 如果窗口已经显示，只刷新数据
     */
    private void showSignDialog(WeekSignResponse data) {

        // The popup is built and shown only once; while it exists, a second week-sign result just
        // rebinds the content of the window already on screen.
        if (signPopup == null) {
            signPopup = new PopupWindow(getContext());
            View view = getLayoutInflater().inflate(R.layout.layout_dialog_sign, null);

            signPopup.setContentView(view);

            signPopup.setWidth(RelativeLayout.LayoutParams.WRAP_CONTENT);
            signPopup.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);

            // A non-null background is set so outside touches and back presses can dismiss the
            // popup together with setOutsideTouchable and setFocusable.
            signPopup.setBackgroundDrawable(new BitmapDrawable());

            signPopup.setOutsideTouchable(true);
            signPopup.setFocusable(true);

            // 添加pop窗口关闭事件
            signPopup.setOnDismissListener(new PopupDismissListener());
            view.findViewById(R.id.view_click_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the field here as well as in the dismiss listener makes the next
                    // sign click build a new popup.
                    signPopup.dismiss();
                    signPopup = null;
                }
            });

            // Dims the activity window behind the popup; PopupDismissListener restores alpha to 1
            // when the popup closes.
            setWindowAlpha(0.75f);
            signPopup.showAtLocation(getView(), Gravity.CENTER, 0, 0);

        }

        bindSignDialog(signPopup.getContentView(), data);
    }

    /**
     * 设置阴影
     */
    private void setWindowAlpha(float alpha) {
        if (getActivity() != null) {
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = alpha;
            getActivity().getWindow().setAttributes(lp);
        }

    }

    private void bindSignDialog(View contentView, WeekSignResponse weekSignData) {
        TextView dateTimeView = (TextView) contentView.findViewById(R.id.tv_sign_day);
        SignListLinear signDay1 = (SignListLinear) contentView.findViewById(R.id.sign_linear_day1);
        SignListLinear signDay2 = (SignListLinear) contentView.findViewById(R.id.sign_linear_day2);
        SignListLinear signDay3 = (SignListLinear) contentView.findViewById(R.id.sign_linear_day3);
        SignListLinear signDay4 = (SignListLinear) contentView.findViewById(R.id.sign_linear_day4);
        SignListLinear signDay5 = (SignListLinear) contentView.findViewById(R.id.sign_linear_day5);
        SignListLinear signDay6 = (SignListLinear) contentView.findViewById(R.id.sign_linear_day6);
        TextView day7ExpNumView = (TextView) contentView.findViewById(R.id.sign_day7_exp_num);
        TextView day7CoinNumView = (TextView) contentView.findViewById(R.id.sign_day7_coin_num);
        View day7NotCompleteView = contentView.findViewById(R.id.sign_7_viewgoup_not_complete);
        View day7CompleteView = contentView.findViewById(R.id.sign_7_image_complete);


        Button signButton = (Button) contentView.findViewById(R.id.bt_sign);

        // Expects "yyyy-MM-dd"; only the month and day parts are shown, e.g. "2-05" style input
        // must still have three dash-separated parts or this throws.
        String[] splitStartString = weekSignData.getStartDate().split("-");
        String startDate = splitStartString[1] + "月" + splitStartString[2] + "日";

        String[] splitEndString = weekSignData.getEndDate().split("-");
        String endDate = splitEndString[1] + "月" + splitEndString[2] + "日";

        dateTimeView.setText(startDate + " - " + endDate);

        List<WeekSignResponse.DayListBean> signItemList = weekSignData.getDayList();

        bindSignDay(signItemList, 0, signDay1);
        bindSignDay(signItemList, 1, signDay2);
        bindSignDay(signItemList, 2, signDay3);
        bindSignDay(signItemList, 3, signDay4);
        bindSignDay(signItemList, 4, signDay5);
        bindSignDay(signItemList, 5, signDay6);

        bindSevenDayReward(signItemList, day7NotCompleteView, day7CompleteView, day7ExpNumView, day7CoinNumView);

        // 判断签到状态
        int days = daysBetween(weekSignData.getStartDate());

        // The offset indexes the day list directly; a negative offset or one past the list leaves
        // the button enabled as "签到" instead of reading outside the list.
        if (days >= 0 && days <= signItemList.size() - 1) {
            if (signItemList.get(days).getIsSign() == 1) {
                signButton.setText("已签到");
                signButton.setEnabled(false);
                signButton.setBackground(getResources().getDrawable(R.drawable.clickable_button_selector_gray));
            } else {
                signButton.setText("签到");
                signButton.setEnabled(true);
            }
        } else {
            signButton.setText("签到");
            signButton.setEnabled(true);
        }
        signButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signAndRefresh();
            }
        });

    }

    /**
     * 绑定第7天的奖励数据
     *
     * @param signItemList         签到列表
     */
    private void bindSevenDayReward(List<WeekSignResponse.DayListBean> signItemList, View day7NotCompleteView, View day7CompleteView, TextView day7ExpNumView, TextView day7CoinNumView) {
        // Assumes the list has at least seven entries; the seventh is drawn separately from the
        // six SignListLinear rows.
        WeekSignResponse.DayListBean signItem = signItemList.get(6);
        // Reward amounts are only written while the seventh day is unsigned; once signed, the
        // complete view replaces them.
        if (signItem.getIsSign() != 1) {
            day7ExpNumView.setText("+" + signItem.getExp());
            day7CoinNumView.setText("+" + signItem.getCoin());
        }
        toggleSignImage(day7NotCompleteView, day7CompleteView, signItem.getIsSign() == 1);

    }

    /**
     * 设置第7天的显示，已签到显示完成视图，否则显示未完成视图
     *
     * @param isComplete          是否已经签到
     */
    private void toggleSignImage(View day7NotCompleteView, View day7CompleteView, boolean isComplete) {
        if (isComplete) {
            day7NotCompleteView.setVisibility(View.GONE);
            day7CompleteView.setVisibility(View.VISIBLE);
        } else {
            day7NotCompleteView.setVisibility(View.VISIBLE);
            day7CompleteView.setVisibility(View.GONE);
        }
    }


    /**
     * 计算当前日期距起始日期的天数
     *
     * @param startTime 起始日期
     */
    private int daysBetween(String startTime) {
        long betweenDays = 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // Truncates the server's current time to midnight by formatting to a date and parsing
            // it back, so the day difference is measured between two midnights.
            Date currentDate = format.parse(format.format(ServerTime.getInstance().currentTime()));

            Date firstDate = format.parse(startTime);

            long firstTime = firstDate.getTime();
            long currentTime = currentDate.getTime();

            long offTime = 24 * 60 * 60 * 1000;

            // 按整天取整，起始日期晚于今天时为负数
            betweenDays = Math.round((currentTime - firstTime) / (double) offTime);

        } catch (Exception e) {
            // 签到判断时间差失败
            ThrowableExtension.printStackTrace(e);
        }

        // On a parse failure betweenDays stays 0, so the caller treats today as the first day of
        // the week.
        return (int) betweenDays;
    }

    /**
     * 绑定签到的数据
     *
     * @param signItemList 签到的列表
     */
    private void bindSignDay(List<WeekSignResponse.DayListBean> signItemList, int index, SignListLinear signListLinear) {
        WeekSignResponse.DayListBean signItem = signItemList.get(index);

        signListLinear.setNum("+" + signItem.getExp());
        int signStatus = signItem.getIsSign();

        // Statuses other than 0 or 1 leave the row's previous completion state untouched.
        if (signStatus == 0) {
            signListLinear.setComplete(false);
        } else if (signStatus == 1) {
            signListLinear.setComplete(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Logger2.warn("隐藏");
        } else {
            Logger2.warn("可视");

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Used when the fragment sits in a pager: becoming visible while resumed runs onResume
        // again to reload data, and becoming hidden runs onPause.
        if (isVisibleToUser && isResumed()) {
            onResume();
        } else if (!isVisibleToUser) {
            Logger2.warn("隐藏");
            onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Data is reloaded only while the fragment is the one the user sees, so off-screen pages
        // in a pager do not request it.
        if (getUserVisibleHint()) {
            Logger2.warn("visible");

            mPresenter.loadMyData();
        }
    }

    @Override
    protected void initInjector() {
        // Injection goes through getFragmentComponent(), whose result supplies inject.
        getFragmentComponent().inject(this);
    }

    @Override
    public void onRequestFailure(int code, String errorMsg) {
        dismissLoadingDialog();
        showToastMessage(errorMsg);
    }

    @Override
    public void onRequestError(int code, String errorMsg) {
        dismissLoadingDialog();
        showToastMessage(errorMsg);
    }

    @Override
    public void showWeekSign(WeekSignResponse result) {
        dismissLoadingDialog();
        if (result != null) {
            showSignDialog(result);
        } else {
            showToastMessage("数据获取失败");
        }
    }

    @Override
    public void showSignResult(SignResponse result) {
        dismissLoadingDialog();

        // Reloads the profile whether or not signing worked, so coins and experience update
        // without reopening the page.
        mPresenter.loadMyData();

        // A sign result arriving after the popup was closed only refreshes profile data; no toast
        // or success view is shown.
        if (signPopup != null && signPopup.isShowing()) {
            if (result == null) {
                showToastMessage("签到失败");
            } else {
                showSignSuccess(result);
                // Fetches the week status again so the day rows and button reflect the new
                // sign-in; the popup already exists, so only its content is rebound.
                showLoadingDialog();
                requestSignStatus();
            }
        }
    }

    @Override
    public void onMyDataError(int code, String errorMsg) {

    }

    /**
     * 显示数据
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showMyData(MyDataBean responseModel) {
        // Caches the head image URL in preferences on every profile load.
        AppPrefs.getInstance(context).putString("imgUrl", responseModel.getHeadImgUrl());
        ImageLoader2.getLoader().displayUrl(cv_head, responseModel.getHeadImgUrl(), R.drawable.default_head_portrait, R.drawable.default_head_portrait, R.drawable.default_head_portrait);
        // Shows "real name(nick name)" only when both exist; with no real name the name field is
        // cleared even if a nick name exists.
        if (!TextUtils.isEmpty(responseModel.getRealName())) {
            if (StringUtils.isBlank(responseModel.getNickName())) {
                tv_name.setText(responseModel.getRealName());
            } else {
                tv_name.setText(responseModel.getRealName() + "(" + responseModel.getNickName() + ")");
            }


        } else {
            tv_name.setText("");
        }
        tv_coin.setText(String.valueOf(responseModel.getCoin()));
        // Text is built even when classNum is 0, but the view is then hidden and the join-class
        // button shown.
        tv_grade.setText(responseModel.getSchoolName() + " " + responseModel.getGrade() + "年级" + responseModel.getClassNum() + "班");
        mTvLevel.setText("LV." + responseModel.getLevel());
        // The max is set before progress so the progress is not clamped against an old max.
        pb_exp.setMax(responseModel.getFullExp());
        pb_exp.setProgress(responseModel.getExp());
        tv_fullExp.setText(responseModel.getExp() + "/" + responseModel.getFullExp());
        if (responseModel.getClassNum() == 0) {
            tv_grade.setVisibility(View.GONE);
            mTvJoinClass.setVisibility(View.VISIBLE);
        } else {
            //已有班级，显示班级名称
            tv_grade.setVisibility(View.VISIBLE);
            mTvJoinClass.setVisibility(View.GONE);
        }
        // Zero or a negative count clears the text instead of showing "0位同学在种".
        if (responseModel.getTreeingUserNum() > 0) {
            tvTreeMemberCount.setText(responseModel.getTreeingUserNum() + "位同学在种");
        } else {
            tvTreeMemberCount.setText("");
        }
        setMessageCount(responseModel.getNoReadMsgNum());
    }

    /**
     * 监听弹框关闭事件
     */
    private class PopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // 设置透明度
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = 1f;
            getActivity().getWindow().setAttributes(lp);
            // Lets the next sign click recreate the popup from scratch.
            signPopup = null;
        }
    }


}
