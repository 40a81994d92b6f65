/*
 * Shows a dialog for buying one chapter: its name, its price, the reader's balance plus bonus, an
 * auto-buy toggle, and a recharge view that appears when funds fall short. State arrives from the
 * presenter through onStateChanged, which fills the views. Balance updates change the presenter's
 * balance and bonus and redraw the dialog. When the network is up and the recharge view is hidden,
 * buying saves the auto-buy choice and opens the chapter at its first page. Buy mode 2 marks a
 * dialog opened from the full-book dialog, so cancel or back shows that dialog again.
 */
package com.dangdang.reader.dread.buydialog;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dangdang.reader.R;
import com.dangdang.reader.dread.chapter.PartBookCatalog;
import com.dangdang.reader.dread.chapter.PartChapterInfo;
import com.dangdang.reader.dread.chapter.ReadStateListener;
import com.dangdang.reader.dread.core.base.PageLocation;
import com.dangdang.reader.dread.core.base.ReaderCore;
import com.dangdang.reader.dread.core.epub.EpubReaderController;
import com.dangdang.reader.dread.data.PartReadInfo;
import com.dangdang.reader.note.AutoBuyConfig;
import com.dangdang.reader.util.DateUtils2;
import com.dangdang.reader.view.BaseDialog;
import com.dangdang.zframework.util.DensityUtils;
import com.dangdang.zframework.util.NetworkUtils;
import com.dangdang.zframework.view.DDTextView;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class BuyChapterDialog extends BaseDialog implements BalanceListener {

    private TextView nameText;
    private TextView priceText;
    private TextView balanceText;
    private TextView buyChapterButton;
    private TextView autoBuyView;
    private TextView rechargeView;

    private AutoBuyConfig buyConfig;

    /**
     * Copied in from onStateChanged and put on the page location when buying.
     */
    private boolean autoBuyFlag;

    private ReadStateListener presenter;
    /**
     * Set to MODE_NONE by BuyDialogManager.obtainChapterDialog and to MODE_FULL by the full-book
     * dialog.
     */
    private int buyMode;

    public BuyChapterDialog(Context context) {
        super(context, R.style.Dialog_NoBackground);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In full-book mode, back returns to the full-book dialog without the cancel broadcast;
        // otherwise it broadcasts a cancel. Either way the event is consumed.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (buyMode == 2) {
                    BuyDialogManager.getInstance().obtainFullDialog().show();
                } else {
                    sendCancelBroadcast();
                }
                dismiss();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.dialog_buy_chapter);
        // The config must exist before bindViews, which reads the stored auto-buy setting.
        buyConfig = new AutoBuyConfig(getContext());
        bindViews();
    }

    private void bindViews() {
        nameText = (TextView) findViewById(R.id.dialog_buy_chapter_name_tv);
        priceText = (TextView) findViewById(R.id.dialog_buy_chapter_price_tv);
        balanceText = (TextView) findViewById(R.id.dialog_buy_chapter_balance_tv);
        buyChapterButton = (TextView) findViewById(R.id.dialog_buy_chapter_buy_chapter);
        buyChapterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buy();
            }
        });
        findViewById(R.id.dialog_buy_chapter_cancel_chapter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike back, cancel never sends the cancel broadcast.
                if (buyMode == 2) {
                    BuyDialogManager.getInstance().obtainFullDialog().show();
                }
                dismiss();
            }
        });

        autoBuyView = (DDTextView) findViewById(R.id.dialog_buy_chapter_auto_buy);
        autoBuyView.setSelected(buyConfig.isAutoBuy());
        autoBuyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoBuyView.setSelected(!autoBuyView.isSelected());
            }
        });

        rechargeView = (TextView) findViewById(R.id.dialog_buy_chapter_recharge);
        rechargeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void sendCancelBroadcast() {
        Intent intent = new Intent("com.dangdang.reader.broadcast.buy_dialog_cancel");
        context.sendBroadcast(intent);
    }

    protected void buy() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            DensityUtils.showToast(context, R.string.network_exp);
            return;
        }

        // A visible recharge view means balance plus bonus is below the price, and then nothing is
        // bought.
        if (rechargeView.getVisibility() != View.VISIBLE) {
            PartReadInfo bookInfo = (PartReadInfo) EpubReaderController.getInstance().getReadInfo();
            boolean isAutoBuy = autoBuyView.isSelected();
            bookInfo.setIsAutoBuy(isAutoBuy);
            // Only a true choice is written to the stored config. Unchecking leaves the saved
            // setting as it was, though the read info still gets false.
            if (isAutoBuy) {
                buyConfig.setAutoBuy(isAutoBuy);
            }

            PartBookCatalog catalog = (PartBookCatalog) EpubReaderController.getInstance().getChapterProvider();
            PartChapterInfo oneChapter = catalog.findChapterById(presenter.getChapterId());
            // Opens the presenter's chapter at its first page with a forced refresh, carrying the
            // auto-buy flag from onStateChanged.
            PageLocation location = new PageLocation();
            location.setChapter(oneChapter);
            location.setIndex(0);
            if (autoBuyFlag) {
                location.setAutoBuy(true);
            }
            location.setForceRefresh(true);
            ReaderCore readerCore = (ReaderCore) EpubReaderController.getInstance().getPageController();
            readerCore.gotoLocation(location);

            dismiss();
        }
    }

    @Override
    public void onStateChanged(ReadStateListener presenter, boolean autoBuyFlag) {
        this.presenter = presenter;
        this.autoBuyFlag = autoBuyFlag;
        refreshViews();
    }

    @Override
    public void updateBalance(int balance, int bonus, int currency) {
        if (presenter != null) {
            // A balance of -1 means only the bonus changes, added to the stored one. Currency 0
            // adds both values to the stored ones, and any other currency replaces them. For
            // example, stored 100 and 20 with updateBalance(50, 10, 0) become 150 and 30, and 180
            // is shown.
            if (balance != -1) {
                if (currency == 0) {
                    presenter.setBalance(presenter.getBalance() + balance);
                    presenter.setBonus(presenter.getBonus() + bonus);
                } else {
                    presenter.setBalance(balance);
                    presenter.setBonus(bonus);
                }
            } else {
                presenter.setBonus(presenter.getBonus() + bonus);
            }

            int amount = presenter.getBalance() + presenter.getBonus();
            balanceText.setText(DateUtils2.formatAmount(amount, false) + context.getText(R.string.lingdang));

            updateRechargeVisibility();
        }
    }

    private void refreshViews() {
        if (presenter != null) {
            nameText.setText(presenter.getChapterName());
            priceText.setText(DateUtils2.formatAmount(presenter.getChapterPrice(), false) + context.getString(R.string.lingdang));

            // Passes the presenter's own values with currency 1, so they are rewritten unchanged;
            // this only redraws the balance and the recharge view.
            updateBalance(presenter.getBalance(), presenter.getBonus(), 1);

            // Overrides the stored setting read in bindViews, so each new state starts with
            // auto-buy selected.
            autoBuyView.setSelected(true);
        }
    }

    private void updateRechargeVisibility() {
        // For example, a price of 200 against a total of 180 shows the recharge view, which blocks
        // buy().
        if (presenter.getBalance() + presenter.getBonus() < presenter.getChapterPrice()) {
            rechargeView.setVisibility(View.VISIBLE);
        } else {
            rechargeView.setVisibility(View.GONE);
        }
    }

    public void setBuyMode(int buyMode) {
        this.buyMode = buyMode;
    }

    @Override
    public void show() {
        try {
            Window window = getWindow();
            window.setWindowAnimations(R.style.style_popup_alpha_anim);
            window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

            WindowManager.LayoutParams params = window.getAttributes();
            // Width is fixed at 253dp and height wraps the content. Any failure while showing is
            // caught and only printed.
            params.width = DensityUtils.dip2px(context, 253.0f);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            super.show();
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

}
