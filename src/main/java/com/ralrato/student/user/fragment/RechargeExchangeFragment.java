/*
 * Lets a user enter a recharge or exchange card code and walks it through a two-step server
 * exchange. Typing into the code field toggles the clear icon and the confirm button. The confirm
 * button calls presenter.checkCard, and showCardCheck or onCheckError then open a confirmation
 * dialog. That dialog's right button calls presenter.exchangeCard with the same code, and
 * showCardExchange or onExchangeError turn the dialog into a result notice. A single Dialog,
 * created lazily, is reused by the fail, confirm and success views, and the field code carries the
 * entered text between the steps.
 */
package com.ralrato.student.user.fragment;

import android.app.Dialog;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.network.NetworkMonitor;
import com.ralrato.reader.base.util.AndroidUtils2;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpFragment;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.user.api.DialogFactory;
import com.ralrato.student.user.contract.CardContract;
import com.ralrato.student.user.entity.response.CardCheck;
import com.ralrato.student.user.entity.response.CardExchange;
import com.ralrato.student.user.presenter.CardRechargePresenter;

public class RechargeExchangeFragment extends BaseMvpFragment<CardRechargePresenter> implements CardContract.CardView2 {

    @BindView(R.id.et_code)
    EditText codeEt;
    @BindView(R.id.bt_confirm_recharge)
    Button btConfirmRecharge;
    @BindView(R.id.iv_code_del)
    ImageView codeDelIv;

    /**
     * Shared by showFailDialog, showConfirmDialog and showSuccessDialog, and created on first use.
     * Because the dialog is reused, each of them resets the title, content, button visibility,
     * texts and click listeners it needs, and setCanceledOnTouchOutside(false) from the
     * confirmation step stays in effect afterwards.
     */
    private Dialog dialog;

    /**
     * Trimmed text of the code field, rewritten on every edit; both checkCard and exchangeCard
     * send this value.
     */
    private String code;

    @Override
    protected void initInjector() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_exchange;
    }

    @Override
    protected void initArguments() {
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);
        // Starts disabled so checkCard cannot run before afterTextChanged has stored a non-empty
        // code; until the first edit, code is null.
        btConfirmRecharge.setEnabled(false);

        String digits = getResources().getString(R.string.input_recharge_digits);
        // Limits the keys the field accepts to the characters listed in the input_recharge_digits
        // string resource.
        codeEt.setKeyListener(DigitsKeyListener.getInstance(digits));
        setupCodeInput();
    }

    @Override
    protected void initData() {
        super.initData();

    }

    private void setupCodeInput() {
        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming makes a code of only spaces count as empty: "  " trims to length 0, so
                // the clear icon hides and confirm is disabled.
                code = editable.toString().trim();
                if (code.length() > 0) {
                    codeDelIv.setVisibility(View.VISIBLE);
                    btConfirmRecharge.setEnabled(true);
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space in the layout.
                    codeDelIv.setVisibility(View.INVISIBLE);
                    btConfirmRecharge.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.iv_code_del, R.id.bt_confirm_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_code_del:
                // Setting empty text runs afterTextChanged, which empties code, hides this icon
                // and disables the confirm button.
                codeEt.setText("");
                break;
            case R.id.bt_confirm_recharge:
                //检查网络是否正常可用
                if (!NetworkMonitor.isNetworkAvailable(getActivity())) {
                    showToastMessage("当前网络不可用");
                    return;
                }
                // Each of the four result callbacks below begins by dismissing this loading
                // dialog.
                showLoadingDialogWithMessage("充值中...");
                presenter.checkCard(code);
                break;
        }
    }

    @Override
    public void onCheckError(int resultCode, String msg, CardCheck entity) {
        dismissLoadingDialog();
        // A null entity only shows the generic load-failure toast, since the dialogs need its
        // type.
        if (entity == null) {
            showToastRes(R.string.get_data_fail);
        } else if (1 == entity.getErrCode()) {  //返回错误码，直接显示对话框
            // With an empty bookName the confirmation dialog shows msg alone as black 16sp text,
            // and its confirm button still goes on to exchangeCard.
            showConfirmDialog(entity.getType(), "", msg);
        } else {
            //直接显示错误码对应的message
            showFailDialog(entity.getType(), msg);

        }
    }

    @Override
    public void showCardCheck(CardCheck bean) {
        // A successful check: the type picks the recharge or exchange wording, the message becomes
        // the first line and the number becomes the highlighted second line.
        dismissLoadingDialog();
        if (bean == null) {
            showToastRes(R.string.get_data_fail);
        } else {
            showConfirmDialog(bean.getType(), bean.getNumber(), bean.getMessage());
        }
    }

    @Override
    public void onExchangeError(int code, String msg, CardExchange entity) {
        // Unlike onCheckError there is no errCode branch: any non-null entity ends in the failure
        // dialog, which replaces the confirmation content in the same open dialog.
        dismissLoadingDialog();
        if (entity == null) {
            showToastRes(R.string.get_data_fail);
        } else {
            showFailDialog(entity.getType(), msg);
        }
    }

    @Override
    public void showCardExchange(CardExchange bean) {
        dismissLoadingDialog();
        if (bean == null) {
            showToastRes(R.string.get_data_fail);
        } else {
            // Clearing the field also disables the confirm button through the TextWatcher, so the
            // code just used is not sent again without new typing.
            codeEt.setText("");
            showSuccessDialog(bean.getType(), bean.getHead(), bean.getMiddle(), bean.getEnd());
        }
    }

    public static RechargeExchangeFragment newInstance() {
        RechargeExchangeFragment fragment = new RechargeExchangeFragment();
        return fragment;
    }

    /**
     * Turns the shared dialog into a one-button notice: the title comes from type, the content is
     * plain text, and the right button only dismisses.
     */
    private void showFailDialog(int type, String content) {
        if (dialog == null) {
            dialog = DialogFactory.createRechargeExchangeDialog(getActivity());
        }

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
        TextView tvLeft = (TextView) dialog.findViewById(R.id.btn_left);
        View vertical = dialog.findViewById(R.id.vertical_line1);
        TextView tvRight = (TextView) dialog.findViewById(R.id.btn_right);

        // type 1 selects the recharge wording, 2 the exchange wording and any other value a
        // generic title; the confirm and success dialogs use the same mapping.
        if (type == 1) {
            tvTitle.setText("充值失败");
        } else if (type == 2) {
            tvTitle.setText("兑换失败");
        } else {
            tvTitle.setText("失败");
        }
        tvContent.setText(content);

        // Hides the left button and divider that showConfirmDialog may have made visible on the
        // shared dialog.
        tvLeft.setVisibility(View.GONE);
        vertical.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("确定");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // If the dialog is already open, as after the confirmation step, it is only updated in
        // place.
        if (!dialog.isShowing())
            dialog.show();
    }

    /**
     * Turns the shared dialog into a two-button confirmation. coins is the first line in black
     * 16sp, and a non-blank bookName follows on a second line in color_f59123, bold and 24sp. The
     * left button dismisses. The right button shows a loading message for type 1 or 2 and calls
     * exchangeCard with code without dismissing the dialog.
     */
    private void showConfirmDialog(final int type, String bookName, String coins) {
        if (dialog == null) {
            dialog = DialogFactory.createRechargeExchangeDialog(getActivity());
        }

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
        TextView tvLeft = (TextView) dialog.findViewById(R.id.btn_left);
        View vertical = dialog.findViewById(R.id.vertical_line1);
        TextView tvRight = (TextView) dialog.findViewById(R.id.btn_right);

        if (type == 1) {
            tvTitle.setText("充值确认");
            tvRight.setText("确定充值");
        } else if (type == 2) {
            tvTitle.setText("兑换确认");
            tvRight.setText("确定兑换");
        } else {
            tvTitle.setText("确认");
            tvRight.setText("确定");
        }

        StringBuilder sb = new StringBuilder();
        sb.append(coins);
        // first is the end of the coins text; second is the end of everything, equal to first when
        // bookName is blank.
        int first = sb.length();
        if (!StringUtils.isBlank(bookName))
            sb.append("\n"+bookName);
        int second = sb.length();
        SpannableStringBuilder ssb = new SpannableStringBuilder(sb);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, first, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(AndroidUtils2.spToPx(16)), 0, first, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A bookName ending in 本 takes the split styling below; any other, including an empty one,
        // gets the highlighted style over the whole range first..second.
        if (bookName.endsWith("本")) {
            int index = bookName.lastIndexOf("本") + first;
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_f59123)), first, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new StyleSpan(Typeface.BOLD),first,index,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), index, second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new StyleSpan(Typeface.NORMAL),index,second,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new AbsoluteSizeSpan(AndroidUtils2.spToPx(24)), first, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new AbsoluteSizeSpan(AndroidUtils2.spToPx(16)), index, second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_f59123)), first, second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new StyleSpan(Typeface.BOLD), first, second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new AbsoluteSizeSpan(AndroidUtils2.spToPx(24)), first, second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvContent.setText(ssb);

        tvLeft.setVisibility(View.VISIBLE);
        tvLeft.setText("我再想想");
        vertical.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types other than 1 and 2 call exchangeCard without a loading dialog, though the
                // result callbacks still dismiss one.
                if (1 == type) {
                    showLoadingDialogWithMessage("充值中...");
                } else if (2 == type) {
                    showLoadingDialogWithMessage("兑换中...");
                }
                // The dialog is not dismissed here; the exchange callbacks rewrite this same
                // dialog as a success or failure notice.
                presenter.exchangeCard(code);
            }
        });

        // Stops outside taps from closing the confirmation; since the dialog is reused, this also
        // holds for the later failure and success notices.
        dialog.setCanceledOnTouchOutside(false);
        if (!dialog.isShowing())
            dialog.show();
    }

    /**
     * Turns the shared dialog into the one-button result notice built from head, middle and end.
     * It never calls show(), so it relies on the dialog still being open from the confirmation
     * step.
     */
    private void showSuccessDialog(int type, String head, String middle, String end) {
        if (dialog == null) {
            dialog = DialogFactory.createRechargeExchangeDialog(getActivity());
        }

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
        TextView tvLeft = (TextView) dialog.findViewById(R.id.btn_left);
        View vertical = dialog.findViewById(R.id.vertical_line1);
        TextView tvRight = (TextView) dialog.findViewById(R.id.btn_right);

        if (type == 1) {
            tvTitle.setText("充值成功");
        } else if (type == 2) {
            tvTitle.setText("兑换成功");
        } else {
            tvTitle.setText("成功");
        }
        StringBuilder stringBuilder = new StringBuilder();
        // For exchange (type 2) each non-blank part ends with a newline, so head, middle and end
        // sit on separate lines; for other types the three parts run together on one line.
        if (type == 2 && !StringUtils.isBlank(head)) {
            stringBuilder.append(head + "\n");
        } else {
            stringBuilder.append(head);
        }
        int first = stringBuilder.length();
        if (type == 2 && !StringUtils.isBlank(middle)) {
            stringBuilder.append(middle + "\n");
        } else {
            stringBuilder.append(middle);
        }
        int second = stringBuilder.length();
        stringBuilder.append(end);
        // Example for type 2: head "ab" becomes "ab\n", so first = 3; middle "5本" becomes "5本\n",
        // so second = 6; end "xy(z)" then gives third = 11.
        int third = stringBuilder.length();

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(stringBuilder);
        if (type == 2) {//兑换
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, first, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_f59123)), first, second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), second, third, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(AndroidUtils2.spToPx(16)), 0, first, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(AndroidUtils2.spToPx(16)), second, third, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // middle is tested without its added newline: with the numbers above, lastIndexOf
            // gives 1, so index = 4, and "5" at 3..4 is set bold 24sp while "本\n" at 4..6 is set
            // normal 16sp and black.
            if (middle.endsWith("本")){
                int index = middle.lastIndexOf("本") + first;
                spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), index, second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD),first,index,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.NORMAL),index,second,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(AndroidUtils2.spToPx(24)), first, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(AndroidUtils2.spToPx(16)), index, second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else{
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD),first,second,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(AndroidUtils2.spToPx(24)), first, second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // A bracketed tail in end, with ASCII or full-width parentheses in any mix, gets 14sp.
            // index1 takes the first opening bracket, preferring ASCII, and index2 the position
            // after the last closing one, both shifted by second. With end "xy(z)" and second = 6
            // the span covers 8..11, that is "(z)".
            if ((end.contains("(") || end.contains("（")) && (end.contains(")") || end.contains("）"))){
                int index1 = end.contains("(") ? end.indexOf("(") : end.indexOf("（");
                int index2 = end.contains(")") ? end.lastIndexOf(")") + 1 : end.lastIndexOf("）") + 1;
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(AndroidUtils2.spToPx(14)),index1 + second, index2 + second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {//充值
            // Recharge and other types: the whole text is black 16sp with no highlighted part.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(AndroidUtils2.spToPx(16)), 0, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvContent.setText(spannableStringBuilder);

        tvLeft.setVisibility(View.GONE);
        vertical.setVisibility(View.GONE);
        tvRight.setText("确定");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }
}
