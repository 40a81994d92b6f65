/*
 * Dialog that offers three purchase options, shows the chosen option's price against the held paid
 * balance, and switches its button label when the balance falls short. initViews inflates the
 * layout, binds the views and creates a weakly referencing handler. Balance changes arrive through
 * updateBalance, which rewrites the stored balances and calls refreshProducts to redraw all three
 * options and show the first. Tapping an option clears the other highlights, shows that product
 * and records its id in selectedProductId. The back button and back key reopen the chapter or full
 * purchase dialog from BuyDialogManager depending on sourceType, then dismiss.
 */
package com.dangdang.reader.dread.buydialog;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dangdang.reader.R;
import com.dangdang.reader.dread.chapter.ReadStateListener;
import com.dangdang.reader.view.BaseDialog;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

public class BuyMonthDialog extends BaseDialog implements BalanceListener {
    private TextView nameView, originalPriceView, discountPriceView, balanceView, buyButton, notEnoughView;
    private LinearLayout select1Layout, select2Layout, select3Layout;
    private TextView select1TextView, select2TextView, select3TextView;
    private BuyMonthData buyMonthData;
    /**
     * Set by showProduct: true when the paid balance covers the shown product's discount price,
     * false when the button switches to R.string.personal_exchange.
     */
    private boolean canAfford;
    /**
     * Product id of the option currently shown; updated on every option tap and reset to product 0
     * by refreshProducts.
     */
    private String selectedProductId;
    private Handler handler;
    /**
     * Decides where back goes: 1 reopens the chapter purchase dialog, 2 the full purchase dialog,
     * and any other value only closes, with the back key also calling onCancel in that case.
     */
    private int sourceType;
    private TextView select1DiscountView, select2DiscountView, select3DiscountView;

    public BuyMonthDialog(Context context) {
        super(context, R.style.Dialog_NoBackground);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.dialog_buy_month);
        bindViews();
        // Created after the views are bound; its messages reach the dialog only while the weak
        // reference still resolves.
        handler = new WeakMessageHandler(this);
    }

    private void bindViews() {
        nameView = (TextView) findViewById(R.id.dialog_buy_month_name_tv);
        originalPriceView = (TextView) findViewById(R.id.dialog_buy_month_original_price);
        // Paints the original price struck through so it reads as the pre-discount amount beside
        // discountPriceView.
        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        discountPriceView = (TextView) findViewById(R.id.dialog_buy_month_discount_price);
        balanceView = (TextView) findViewById(R.id.dialog_buy_month_balance_tv);
        buyButton = (TextView) findViewById(R.id.dialog_buy_month_buy_month);
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBuy();
            }
        });
        notEnoughView = (TextView) findViewById(R.id.dialog_buy_month_not_enough);
        select1Layout = (LinearLayout) findViewById(R.id.dialog_buy_month_select1);
        select2Layout = (LinearLayout) findViewById(R.id.dialog_buy_month_select2);
        select3Layout = (LinearLayout) findViewById(R.id.dialog_buy_month_select3);
        select1DiscountView = (TextView) findViewById(R.id.dialog_buy_month_select1_discount);
        select2DiscountView = (TextView) findViewById(R.id.dialog_buy_month_select2_discount);
        select3DiscountView = (TextView) findViewById(R.id.dialog_buy_month_select3_discount);
        // The first option starts highlighted, matching refreshProducts, which shows product 0
        // first.
        select1Layout.setSelected(true);

        // One listener serves all three options and maps each layout id to product index 0, 1 or
        // 2, so buyMonthData must already hold at least three products when an option is tapped.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing all three first leaves exactly one option highlighted after the tap.
                clearSelection();
                BuyDialogState state = null;
                int id = v.getId();
                if (id == R.id.dialog_buy_month_select1) {
                    select1Layout.setSelected(true);
                    state = buyMonthData.getProducts().get(0);
                } else if (id == R.id.dialog_buy_month_select2) {
                    select2Layout.setSelected(true);
                    state = buyMonthData.getProducts().get(1);
                } else if (id == R.id.dialog_buy_month_select3) {
                    select3Layout.setSelected(true);
                    state = buyMonthData.getProducts().get(2);
                }
                // Null only for a view id outside the three option layouts; then nothing is shown
                // or recorded.
                if (state != null) {
                    showProduct(state);
                    selectedProductId = state.getProductId();
                }
            }
        };
        select1Layout.setOnClickListener(listener);
        select2Layout.setOnClickListener(listener);
        select3Layout.setOnClickListener(listener);
        select1TextView = (TextView) findViewById(R.id.dialog_buy_month_select1_text);
        select2TextView = (TextView) findViewById(R.id.dialog_buy_month_select2_text);
        select3TextView = (TextView) findViewById(R.id.dialog_buy_month_select3_text);

        findViewById(R.id.dialog_buy_month_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // go back to the dialog this one was opened from
                if (sourceType == 1) {
                    BuyDialogManager.getInstance().obtainChapterDialog().show();
                }
                else if (sourceType == 2) {
                    BuyDialogManager.getInstance().obtainFullDialog().show();
                }
                // Runs for every sourceType after any previous dialog is shown; with a value other
                // than 1 or 2 the button just closes.
                dismiss();
            }
        });
        findViewById(R.id.dialog_buy_month_close).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // onCancel has an empty body, so close only dismisses.
                onCancel();
                dismiss();
            }
        });
    }

    private void onCancel() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Mirrors the back button but calls onCancel when there is no dialog to return to, and
            // returns true so the default back handling does not also run; other keys go to the
            // superclass.
            case KeyEvent.KEYCODE_BACK:
                if (sourceType == 1) {
                    BuyDialogManager.getInstance().obtainChapterDialog().show();
                }
                else if (sourceType == 2) {
                    BuyDialogManager.getInstance().obtainFullDialog().show();
                }
                else {
                    onCancel();
                }
                dismiss();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void clearSelection() {
        select1Layout.setSelected(false);
        select2Layout.setSelected(false);
        select3Layout.setSelected(false);
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public void onStateChanged(ReadStateListener state, boolean configChanged) {
    }

    @Override
    public void updateBalance(int goldBalance, int giftGoldBalance, int target) {
        if (buyMonthData == null) {
            return;
        }
        if (goldBalance != -1) {
            // target 0 adds to the current balances, otherwise they are replaced
            if (target == 0) {
                buyMonthData.setBalance(buyMonthData.getBalance() + goldBalance);
                buyMonthData.setGiftBalance(buyMonthData.getGiftBalance() + giftGoldBalance);
            }
            else {
                buyMonthData.setBalance(goldBalance);
                buyMonthData.setGiftBalance(giftGoldBalance);
            }
        }
        else {
            buyMonthData.setGiftBalance(buyMonthData.getGiftBalance() + giftGoldBalance);
        }
        StringBuilder builder = new StringBuilder();
        // Both amounts carry the same R.string.gold prefix and are separated by " | ".
        builder.append(context.getText(R.string.gold)).append(buyMonthData.getBalance())
                .append(" | ").append(context.getText(R.string.gold)).append(buyMonthData.getGiftBalance());
        balanceView.setText(builder.toString());
        // Redrawing the options recomputes canAfford and the shortfall against the new paid
        // balance.
        refreshProducts();
    }

    /**
     * Fills options 0 to 2 and then shows product 0, replacing any earlier choice in
     * selectedProductId. Each option label is days divided by 30 with integer division, so 90 days
     * gives 3 and 45 gives 1. setPriceText receives the product's discount as the price and its
     * status as the discount value.
     */
    private void refreshProducts() {
        BuyDialogState state1 = buyMonthData.getProducts().get(0);
        select1Layout.setTag(state1);
        nameView.setText(state1.getErrorMessage());
        select1TextView.setText(String.valueOf(state1.getDays() / 30));
        setPriceText(select1DiscountView, state1.getDiscount(), state1.getStatus());

        showProduct(state1);
        selectedProductId = state1.getProductId();

        BuyDialogState state2 = buyMonthData.getProducts().get(1);
        select2Layout.setTag(state2);
        select2TextView.setText(String.valueOf(state2.getDays() / 30));
        setPriceText(select2DiscountView, state2.getDiscount(), state2.getStatus());

        BuyDialogState state3 = buyMonthData.getProducts().get(2);
        select3Layout.setTag(state3);
        select3TextView.setText(String.valueOf(state3.getDays() / 30));
        setPriceText(select3DiscountView, state3.getDiscount(), state3.getStatus());
    }

    /**
     * With discount equal to 10 the text is the price plus the gold label. Otherwise the price is
     * followed by the discount and the gold label, and the discount part gets a coloured
     * background and white text. Prices above 10000 are divided by 10000 with one decimal, e.g.
     * 25000 becomes 2.5, while exactly 10000 stays 10000.
     */
    private void setPriceText(TextView textView, int nowPrice, int discount) {
        if (discount == 10) {
            textView.setText(String.valueOf(nowPrice) + context.getString(R.string.gold));
        } else {
            String nowPriceText;
            if (nowPrice > 10000) {
                DecimalFormat decimalFormat = new DecimalFormat("#0.0");
                nowPriceText = decimalFormat
                        .format(nowPrice / 10000f)
                        + context.getString(R.string.gold) + " ";
            } else
                nowPriceText = String.valueOf(nowPrice)
                        + context.getString(R.string.gold) + " ";
            String discountText = String.valueOf(discount)
                    + context.getString(R.string.gold);
            SpannableStringBuilder ssb = new SpannableStringBuilder(nowPriceText + discountText);
            ssb.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.yellow_ff9939)),
                    nowPriceText.length(), nowPriceText.length() + discountText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)),
                    nowPriceText.length(), nowPriceText.length() + discountText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            textView.setText(ssb);
        }
    }

    /**
     * Shows the product's name, its original price only when it differs from the discount price,
     * and the discount price with the silver label. Affordability checks only the paid balance,
     * not the gift balance: with discount 300 and balance 120 the shortfall line shows 180 and
     * canAfford becomes false.
     */
    private void showProduct(BuyDialogState product) {
        nameView.setText(product.getErrorMessage());
        if (product.getPrice() != product.getDiscount()) {
            String price = String.valueOf(product.getPrice());
            originalPriceView.setVisibility(View.VISIBLE);
            originalPriceView.setText(price);
        } else {
            originalPriceView.setVisibility(View.GONE);
        }
        discountPriceView.setText(product.getDiscount() + context.getString(R.string.silver));
        if (buyMonthData.getBalance() < product.getDiscount()) {
            notEnoughView.setVisibility(View.VISIBLE);
            notEnoughView.setText(context.getString(R.string.buy_dialog_buy_month_not_enough) + (product.getDiscount() - buyMonthData.getBalance())
                    + context.getString(R.string.silver));
            buyButton.setText(R.string.personal_exchange);
            canAfford = false;
        } else {
            notEnoughView.setVisibility(View.GONE);
            buyButton.setText(R.string.buy_dialog_buy_month);
            canAfford = true;
        }
    }

    /**
     * Empty hook run when the buy button is tapped.
     */
    protected void onBuy() {
    }

    private class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    // 防止内存泄漏
    private static class WeakMessageHandler extends Handler {
        private final WeakReference<BuyMonthDialog> dialogRef;

        WeakMessageHandler(BuyMonthDialog dialog) {
            dialogRef = new WeakReference<BuyMonthDialog>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the dialog has been collected the reference is null and the message is dropped.
            BuyMonthDialog dialog = dialogRef.get();
            if (dialog == null) {
                return;
            }
            super.handleMessage(msg);
        }
    }
}
