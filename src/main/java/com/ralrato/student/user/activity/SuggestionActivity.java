/*
 * Feedback screen where the user picks one category from four radio buttons split over two groups,
 * types text of up to 150 characters and submits it. The checked-change handler records the chosen
 * category in feedbackType. submitFeedback passes that value and the trimmed text to the presenter
 * after showing a loading indicator. The presenter answers through onFeedbackSent or
 * onRequestError, and each of those hides the indicator again. An inner TextWatcher keeps the
 * character counter current and cuts overlong input back to the limit.
 */
package com.ralrato.student.user.activity;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.student.R;
import com.ralrato.student.base.SwipeBackActivity;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.widget.ColorRelativeLayout;
import com.ralrato.student.user.contract.PasswordContract;
import com.ralrato.student.user.presenter.FeedbackPresenter;

/**
 * 意见反馈
 */
public class SuggestionActivity extends SwipeBackActivity<FeedbackPresenter>
        implements CompoundButton.OnCheckedChangeListener,
        PasswordContract.PasswordView {


    @BindView(R.id.et_feed_back)
    EditText mEtFeedBack;
    @BindView(R.id.tv_text_num)
    TextView mTvTextNum;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.iv_clear_img)
    ImageView mIvClearImg;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.title)
    ColorRelativeLayout mTitle;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.rb_function)
    RadioButton mRbFunction;
    @BindView(R.id.rb_interface_suggestions)
    RadioButton mRbInterfaceSuggestions;
    @BindView(R.id.rg1)
    RadioGroup mRg1;
    @BindView(R.id.rb_new_requirement)
    RadioButton mRbNewRequirement;
    @BindView(R.id.rb_other_issue)
    RadioButton mRbOtherIssue;
    @BindView(R.id.rg2)
    RadioGroup mRg2;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Starts as "1" to match rb_function, which initViews checks; the handler below sets "1", "2",
     * "3" or "99" depending on the button.
     */
    private String feedbackType = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggestion;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViews() {
        setTitleText();
        // Checked before the listeners are attached, so this call does not reach onCheckedChanged;
        // the default feedbackType already matches.
        mRbFunction.setChecked(true);
        mRbFunction.setOnCheckedChangeListener(this);
        mRbInterfaceSuggestions.setOnCheckedChangeListener(this);
        mRbNewRequirement.setOnCheckedChangeListener(this);
        mRbOtherIssue.setOnCheckedChangeListener(this);

        // The watcher reads and rewrites mEtFeedBack directly and updates mTvTextNum on every
        // change.
        mEtFeedBack.addTextChangedListener(new TextLengthWatcher(150, mEtFeedBack));
    }

    @Override
    protected void onResumed() {
        super.onResumed();
    }

    private void setTitleText() {
        mTvTitle.setText(R.string.title_tip_suggestion);
    }


    @OnClick({R.id.iv_back, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_commit:
                // Trimming makes whitespace-only input count as empty: "   " becomes "", shows the
                // toast and sends nothing.
                String content = mEtFeedBack.getText().toString().trim();
                if (content.isEmpty()) {
                    showToast(R.string.feedback_content_cannot_be_empty);
                    return;
                }
                submitFeedback(content);
                break;
        }
    }

    @Override
    public void onFeedbackSent() {
        hideLoading();
        showToast(R.string.submit_feedback_success);
        // Leaves the screen only after the presenter reports success; on error the user stays with
        // the text intact.
        onBackPressed();

    }

    @Override
    public void onRequestError(int errCode, String errMsg) {
        hideLoading();
        // Shows errMsg as given after hiding the indicator.
        showMessage(errMsg);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each RadioGroup only enforces a single choice within itself, so checking a button in one
        // group clears the other group with check(-1). At most one of the four buttons stays
        // checked. Events with isChecked false, including those caused by that clearing, only log.
        switch (buttonView.getId()) {
            case R.id.rb_function:
                AppLogger.warn("rb_function  " + isChecked);
                if (isChecked) {
                    // Example: rb_new_requirement is checked and the user taps rb_function. Row 2
                    // is cleared, which calls back here with false for rb_new_requirement and is
                    // ignored, and feedbackType becomes "1".
                    mRg2.check(-1);
                    AppLogger.warn("选中的是 功能 ");
                    feedbackType = "1";
                }
                break;
            case R.id.rb_interface_suggestions:
                AppLogger.warn("rb_interface_suggestions  " + isChecked);
                if (isChecked) {
                    AppLogger.warn("选中的是 界面建议 ");
                    mRg2.check(-1);
                    feedbackType = "2";
                }
                break;
            case R.id.rb_new_requirement:
                System.out.println("rb_new_requirement  " + isChecked);
                if (isChecked) {
                    AppLogger.warn("选中的是 新需求 ");
                    mRg1.check(-1);
                    feedbackType = "3";
                }
                break;
            case R.id.rb_other_issue:
                AppLogger.warn("rb_other_issue  " + isChecked);
                if (isChecked) {
                    AppLogger.warn("选中的是 其他问题 ");
                    mRg1.check(-1);
                    feedbackType = "99";
                }
                break;
        }
    }

    /**
     * 提交反馈
     */
    private void submitFeedback(String content) {
        // The loading indicator is hidden in onFeedbackSent or onRequestError, whichever the
        // presenter calls.
        showLoading();

        // The request result comes back through onFeedbackSent or onRequestError.
        presenter.sendFeedback(feedbackType, content);

    }


    /**
     * An inner, non-static class so it can update mTvTextNum and call the activity's showToast.
     */
    public class TextLengthWatcher implements TextWatcher {
        private int maxLength = 0; //键盘输入的最大长度
        private EditText editText = null; //输入的EditText

        public TextLengthWatcher(int maxLength, EditText editText) {
            this.maxLength = maxLength;
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            Editable text = editText.getText();

            int len = text.length();

            // The counter is written before truncation. Pasting to 160 characters briefly writes
            // "160/150", then the setText below re-enters this method and writes "150/150".
            mTvTextNum.setText(len + "/150");

            if (len > maxLength) {
                // Saves the cursor end so it can be restored after the text is replaced.
                int selEndIndex = Selection.getSelectionEnd(text);
                //截取新字符串
                String newStr = text.toString().substring(0, maxLength);
                // setText calls this method again synchronously; the new length equals maxLength,
                // so the inner call skips this branch and no loop occurs.
                editText.setText(newStr);
                text = editText.getText();
                //新字符串的长度
                int newLen = text.length();
                //旧光标位置超过字符串长度
                if (selEndIndex > newLen) {
                    // Clamps the cursor, for example an end at 160 moves to 150, because
                    // setSelection past the text length is out of range.
                    selEndIndex = text.length();
                }
                //设置新光标所在的位置
                Selection.setSelection(text, selEndIndex);
                showToast(R.string.max_limit_150_word);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
