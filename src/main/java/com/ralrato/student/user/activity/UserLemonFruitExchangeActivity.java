/*
 * Shows the user's coin balance and lemon fruit holdings, and lets each kind of fruit be exchanged
 * for coins. loadData shows the loading state and asks FruitPresenter for the info. showFruitInfo
 * fills in the balance and the summary and rebuilds one row per fruit in exchangeListLayout; each
 * row's exchange text opens a confirm dialog. Confirming calls presenter.exchangeFruit, and
 * onExchangeSuccess then dismisses that dialog, posts a MessageEvent on the default EventBus and
 * shows a success dialog whose button reloads the info. setTitleBackground keeps the title bar
 * white while loading or in error and switches it to the primary colour once content is shown.
 */
package com.ralrato.student.user.activity;

import android.app.Dialog;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.util.AndroidUtils2;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.user.api.DialogFactory;
import com.ralrato.student.user.api.UserNavigator;
import com.ralrato.student.user.contract.FruitContract;
import com.ralrato.student.user.entity.response.UserFruitInfo;
import com.ralrato.student.user.presenter.FruitPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * @desc:柠檬果兑换界面
 */
public class UserLemonFruitExchangeActivity extends BaseMvpActivity<FruitPresenter> implements FruitContract.FruitView {

    @BindView(R.id.title)
    ConstraintLayout titleLayout;
    @BindView(R.id.tv_coin)
    TextView currentCoinTv;
    @BindView(R.id.tv_fruit_info)
    TextView fruitInfoTv;
    @BindView(R.id.ll_exchange)
    LinearLayout exchangeListLayout;

    /**
     * Kept so onExchangeSuccess can dismiss the confirm dialog; each showExchangeConfirmDialog
     * call replaces it with a new dialog.
     */
    private Dialog exchangeDialog;
    private Dialog successDialog;


    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_lemon_fruit_exchange;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The title stays white while loading; showFruitInfo switches it to the primary colour
        // only when it gets data.
        setTitleBackground(true);
        showLoading();
        loadExchangeInfo();
    }

    private void loadExchangeInfo() {
        presenter.loadFruitInfo();
    }

    @OnClick({R.id.iv_back, R.id.tv_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.tv_record:
                UserNavigator.openLemonExchangeRecord(context);
                break;
            default:
                break;
        }
    }

    @Override
    public void showFruitInfo(UserFruitInfo fruitInfo) {
        // A null result is shown as a fetch failure, with the white title.
        if (fruitInfo == null) {
            setTitleBackground(true);
            showErrorView(R.string.get_data_fail);
        } else {
            setTitleBackground(false);
            currentCoinTv.setText(String.valueOf(fruitInfo.getUserCoin()));
            UserFruitInfo.ExchangeInfo exchangeInfo = fruitInfo.getExchange();
            // Without exchange info the summary line is hidden rather than shown empty.
            if (exchangeInfo != null) {
                int normalCount = exchangeInfo.getLemonCount();
                int superCount = exchangeInfo.getSuperLemonCount();
                // The string resource is used as a format that takes, in this order, the lemon
                // count, the super lemon count and the total coins exchanged.
                String allInfo = String.format(getText(R.string.lemon_have_fruit_value_coin).toString(), normalCount, superCount, exchangeInfo.getTotalExchangeCoin());
                fruitInfoTv.setText(allInfo);
                fruitInfoTv.setVisibility(View.VISIBLE);
            } else {
                fruitInfoTv.setVisibility(View.GONE);
            }

            // Rows are rebuilt from scratch on each call, so the reload after an exchange does not
            // duplicate them.
            exchangeListLayout.removeAllViews();
            List<UserFruitInfo.UserFruit> fruitList = fruitInfo.getUserFruit();
            if (fruitList == null || fruitList.size() == 0) {
                exchangeListLayout.setVisibility(View.GONE);
            } else {
                for (UserFruitInfo.UserFruit fruit : fruitList) {
                    // Inflating with a null parent means the layout params set on the row's root
                    // in XML are not applied before addView.
                    View exchangeItemView = LayoutInflater.from(context).inflate(R.layout.item_lemon_fruit_exchange, null);
                    ImageView fruitIconImage = exchangeItemView.findViewById(R.id.iv_lemon_icon);
                    TextView needTv = exchangeItemView.findViewById(R.id.tv_need_num);
                    TextView exchangeTv = exchangeItemView.findViewById(R.id.tv_exchange_content);

                    // fill data to layout
                    final int number = fruit.getNumber();
                    // For any propId other than 7 or 8, coin stays 0 and the icon and exchange
                    // text are left unset.
                    int coin = 0;
                    needTv.setText("x" + number);
                    if (7 == fruit.getPropId()) {//柠檬
                        fruitIconImage.setImageResource(R.drawable.icon_lemon_fruit);
                        // propId 7 uses the lemon icon at 100 coins per fruit and 8 uses the super
                        // lemon icon at 500, so 3 lemons give coin 300 and 2 super lemons give
                        // 1000.
                        coin = number * 100;
                        exchangeTv.setText("x" + "100" + getText(R.string.exchange_lemon_coin));
                    } else if (8 == fruit.getPropId()) {//超级柠檬
                        fruitIconImage.setImageResource(R.drawable.icon_super_lemon_fruit);
                        coin = number * 500;
                        exchangeTv.setText("x" + "500" + getText(R.string.exchange_lemon_coin));
                    }

                    // bind click Event For ExchangeTv
                    final int finalCoin = coin;
                    exchangeTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The confirm dialog offers the whole held number and its full coin
                            // value; with none held, the click only shows a toast chosen by
                            // propId.
                            if (number > 0) {//有柠檬果
                                showExchangeConfirmDialog(fruit.getUserPropId(), fruit.getPropId(), fruit.getNumber(), finalCoin);
                            } else {
                                if (7 == fruit.getPropId()) {//柠檬
                                    showToast(R.string.no_lemon_fruit);
                                } else if (8 == fruit.getPropId()) {//超级柠檬
                                    showToast(R.string.no_super_lemon_fruit);
                                }
                            }
                        }
                    });

                    // add to list
                    exchangeListLayout.addView(exchangeItemView);
                }
                exchangeListLayout.setVisibility(View.VISIBLE);
            }
            showContent();
        }
    }

    @Override
    public void onRequestError(int code, String msg) {
        setTitleBackground(true);
        showErrorView(code, msg);
    }

    @Override
    public void onExchangeSuccess(int userPropId, int propId, int useNumber, int exchangeCoin) {
        // The progress dialog shown on confirming is closed first.
        dismissProgressDialog();
        if (exchangeDialog != null) {
            exchangeDialog.dismiss();
        }
        // Posted on the default EventBus for any subscriber to this message about the changed
        // holdings.
        EventBus.getDefault().post(new MessageEvent("refresh lemonTree"));
        // Passes the exchanged count and coins so the success text can highlight them.
        showExchangeSuccessDialog(getText(R.string.exchange_success).toString(), propId, useNumber, exchangeCoin);
    }

    @Override
    public void onRequestFailure(int code, String msg) {
        dismissProgressDialog();
        // Only a message is shown; unlike onRequestError, the page content is kept.
        showErrorMessage(code, msg);
    }

    /**
     * 显示兑换柠檬果对话框
     */
    private void showExchangeConfirmDialog(int userPropId, int propId, int number, int coin) {

        // The click handler shows progress and sends the request with the values passed in;
        // onExchangeSuccess dismisses this dialog after a success.
        exchangeDialog = DialogFactory.createExchangeConfirmDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 展示加载动画
                showProgressDialog();
                // 请求兑换果实
                presenter.exchangeFruit(userPropId, propId, number, coin);
            }
        });

        StringBuilder stringBuilder = new StringBuilder();
        // The text is built from the user label, the count, the unit, the fruit name, the exchange
        // word and the formatted coin amount; for example, number 3 and coin 300 put 3 and 300
        // into the text.
        stringBuilder.append(getText(R.string.user)).append(number).append(getText(R.string.ge_unit));
        if (7 == propId) {
            stringBuilder.append(getText(R.string.lemon_fruit));
        } else if (8 == propId) {
            stringBuilder.append(getText(R.string.super_lemon_fruit));
        }
        stringBuilder.append(getText(R.string.exchange)).append(String.format(getText(R.string.lemon_coin_count).toString(), coin + ""));
        TextView contentTv = exchangeDialog.findViewById(R.id.tv_content);
        contentTv.setText(stringBuilder);
        if (!exchangeDialog.isShowing()) {
            exchangeDialog.show();
        }
    }

    private void showExchangeSuccessDialog(String title, int propId, int number, int coin) {
        // Confirming the success dialog shows the loading state and reloads, so the balance and
        // rows reflect the exchange.
        successDialog = DialogFactory.createConfirmDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 展示加载动画
                showLoading();
                loadExchangeInfo();
            }
        });

        TextView titleTv = successDialog.findViewById(R.id.tv_title);
        TextView contentTv = successDialog.findViewById(R.id.tv_content);
        titleTv.setText(title);
        StringBuilder contentSB = new StringBuilder();
        contentSB.append(getText(R.string.success_use));
        // The offsets taken before and after each appended number mark the spans to colour and
        // enlarge; if the success_use text is 4 characters long and number is 12, the first span
        // covers 4 to 6.
        int varStart1 = contentSB.length();
        contentSB.append(number);
        int varEnd1 = contentSB.length();
        contentSB.append(getText(R.string.ge_unit));
        if (7 == propId) {
            contentSB.append(getText(R.string.lemon_fruit));
        } else if (8 == propId) {
            contentSB.append(getText(R.string.super_lemon_fruit));
        }
        contentSB.append(getText(R.string.exchanged));
        int varStart2 = contentSB.length();
        contentSB.append(coin);
        int varEnd2 = contentSB.length();
        // The coin-count format gets an empty argument here because the coin value was appended on
        // its own above so that it can be styled separately.
        contentSB.append(String.format(getText(R.string.lemon_coin_count).toString(), ""));
        int textColor = getResources().getColor(R.color.text_pressed_yellow);
        // 18sp is converted to pixels, since the one-argument AbsoluteSizeSpan takes a size in
        // pixels.
        int textSize = AndroidUtils2.spToPx(18f);
        SpannableStringBuilder builder = new SpannableStringBuilder(contentSB);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the styling on the digits and off any text later inserted
        // at either edge.
        builder.setSpan(new ForegroundColorSpan(textColor), varStart1, varEnd1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(textColor), varStart2, varEnd2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(textSize), varStart1, varEnd1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(textSize), varStart2, varEnd2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTv.setText(builder);

        if (!successDialog.isShowing()) {
            successDialog.show();
        }
    }

    /**
     * true paints the title white, for the loading and error states; false paints it colorPrimary
     * once data is shown.
     */
    private void setTitleBackground(boolean empty) {
        int white = getResources().getColor(R.color.white);
        int primary = getResources().getColor(R.color.colorPrimary);
        if (empty) {
            titleLayout.setBackgroundColor(white);
        } else {
            titleLayout.setBackgroundColor(primary);
        }
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is handled on key down and consumed, bypassing super's back handling; other keys
        // pass through.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK://返回键
                    finishActivity();
                    return true;
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /***
     * 关闭界面并返回上级界面
     */
    private void finishActivity() {
        UserLemonFruitExchangeActivity.this.finish();
    }

}
