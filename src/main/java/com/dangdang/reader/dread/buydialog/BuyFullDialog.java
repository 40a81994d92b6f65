/*
 * Shows a dialog for buying the whole book: its name, its price, the balance plus bonus, a
 * recharge view when funds are short, and a switch to buying chapter by chapter. State comes in
 * through onStateChanged. Buying starts a request through BuyHelper, and the result comes back as
 * a message to a handler. Message 101 marks the read info as full and bought, then reopens the
 * current chapter at its first page; message 102 shows an error toast. The context must be a
 * BaseReaderActivity, because the handler hides that activity's loading indicator on every
 * message.
 */
package com.dangdang.reader.dread.buydialog;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dangdang.reader.R;
import com.dangdang.reader.base.BaseReaderActivity;
import com.dangdang.reader.dread.chapter.PartBookCatalog;
import com.dangdang.reader.dread.chapter.PartChapterInfo;
import com.dangdang.reader.dread.chapter.ReadStateListener;
import com.dangdang.reader.dread.core.base.PageLocation;
import com.dangdang.reader.dread.core.base.ReaderCore;
import com.dangdang.reader.dread.core.epub.EpubReaderController;
import com.dangdang.reader.dread.data.ReadInfo;
import com.dangdang.reader.bookshelf.domain.Book3;
import com.dangdang.reader.request.RequestEntry;
import com.dangdang.reader.util.BuyHelper;
import com.dangdang.reader.util.DateUtils2;
import com.dangdang.reader.view.BaseDialog;
import com.dangdang.zframework.util.DensityUtils;
import com.dangdang.zframework.util.NetworkUtils;

import java.lang.ref.WeakReference;

public class BuyFullDialog extends BaseDialog implements BalanceListener {

    private TextView nameText;
    private TextView priceText;
    private TextView balanceText;
    private TextView rechargeView;
    private boolean autoBuyFlag;

    private ReadStateListener presenter;
    /**
     * Created in the constructor, so buy() always has it to pass to BuyHelper.
     */
    private Handler handler;

    public BuyFullDialog(Context context) {
        super(context, R.style.Dialog_NoBackground);
        handler = new DialogHandler(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always sends the cancel broadcast before dismissing, and consumes the event.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                sendCancelBroadcast();
                dismiss();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.dialog_buy_full);
        bindViews();
    }

    private void bindViews() {
        nameText = (TextView) findViewById(R.id.dialog_buy_chapter_name_tv);
        priceText = (TextView) findViewById(R.id.dialog_buy_chapter_price_tv);
        balanceText = (TextView) findViewById(R.id.dialog_buy_chapter_balance_tv);

        findViewById(R.id.dialog_buy_chapter_cancel_chapter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // setBuyMode comes after obtainChapterDialog because that call resets the mode to
        // MODE_NONE. MODE_FULL makes the chapter dialog reopen this one on back or cancel. State
        // is passed over before show, so the chapter dialog shows the same chapter and auto-buy
        // flag.
        findViewById(R.id.dialog_buy_chapter_by_chapter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuyChapterDialog chapterDialog = BuyDialogManager.getInstance().obtainChapterDialog();
                chapterDialog.onStateChanged(presenter, autoBuyFlag);
                chapterDialog.setBuyMode(BuyDialogManager.MODE_FULL);
                chapterDialog.show();

                dismiss();
            }
        });

        findViewById(R.id.dialog_buy_chapter_buy_chapter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buy();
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

        if (rechargeView.getVisibility() != View.VISIBLE) {
            // The "read" request reports back only through handler; nothing else happens here
            // until a message arrives.
            BuyHelper.getInstance().buy("read", handler);
        }
    }

    /**
     * Holds the dialog weakly, so a pending reply does not keep a discarded dialog alive. A
     * message that arrives after the dialog has been collected is dropped.
     */
    private static class DialogHandler extends Handler {
        private final WeakReference<BuyFullDialog> weakOwner;

        DialogHandler(BuyFullDialog fullDialog) {
            weakOwner = new WeakReference<BuyFullDialog>(fullDialog);
        }

        @Override
        public void handleMessage(Message msg) {
            BuyFullDialog fullDialog = weakOwner.get();
            if (fullDialog == null) {
                return;
            }

            // Loading is hidden for every message, including unknown codes.
            fullDialog.getReaderActivity().hideLoading();
            super.handleMessage(msg);

            switch (msg.what) {

                // On 101 the book reloads as bought and the dialog closes. On 102, obj must be a
                // RequestEntry whose type supplies the toast text.
                case 101: {
                    fullDialog.buyFullChapter();
                    fullDialog.dismiss();
                    break;
                }
                case 102: {
                    RequestEntry entry = (RequestEntry) msg.obj;
                    fullDialog.showError(entry);
                    break;
                }
                default:
                    break;
            }
        }

    }

    private BaseReaderActivity getReaderActivity() {
        return (BaseReaderActivity) context;
    }


    @Override
    public void onStateChanged(ReadStateListener presenter, boolean autoBuyFlag) {
        this.presenter = presenter;
        this.autoBuyFlag = autoBuyFlag;
        refreshViews();
    }

    @Override
    public void updateBalance(int bookCoin, int drawCoin, int currency) {
        if (presenter != null) {
            // Same rules as the chapter dialog: -1 adds only the bonus, currency 0 adds both
            // values, and any other currency replaces both.
            if (bookCoin != -1) {
                if (currency == 0) {
                    presenter.setBalance(presenter.getBalance() + bookCoin);
                    presenter.setBonus(presenter.getBonus() + drawCoin);
                } else {
                    presenter.setBalance(bookCoin);
                    presenter.setBonus(drawCoin);
                }
            } else {
                presenter.setBonus(presenter.getBonus() + drawCoin);
            }

            int totalAmount = presenter.getBalance() + presenter.getBonus();
            balanceText.setText(DateUtils2.formatAmount(totalAmount, false) + context.getText(R.string.lingdang));
            updateRechargeVisibility();
        }
    }

    private void showError(RequestEntry reqEntity) {
        int resId = reqEntity.getType().messageResId;
        DensityUtils.showToast(context, resId);
    }

    private void updateRechargeVisibility() {
        // Compares against the book price, not a chapter price. For example, a price of 500
        // against 300 balance plus 100 bonus shows the recharge view, and buy() then does nothing.
        if (presenter.getBalance() + presenter.getBonus() < presenter.getBookPrice()) {
            rechargeView.setVisibility(View.VISIBLE);
        } else {
            rechargeView.setVisibility(View.GONE);
        }
    }

    private void refreshViews() {
        if (presenter != null) {
            nameText.setText(presenter.getBookName());
            priceText.setText(DateUtils2.formatAmount(presenter.getBookPrice(), false) + context.getString(R.string.lingdang));

            // Redraws the balance and the recharge view; currency 1 replaces the presenter's
            // values with themselves.
            updateBalance(presenter.getBalance(), presenter.getBonus(), 1);
        }
    }

    /**
     * 购买全书后刷新
     */
    private void buyFullChapter() {
        // Read info is changed before navigation so the forced reload at index 0 of the
        // presenter's chapter sees the book as full and bought. presenter must be set.
        ReadInfo bookInfo = EpubReaderController.getInstance().getReadInfo();
        bookInfo.setTryOrFull(Book3.BookContentType.FULL.ordinal());
        bookInfo.setBought(true);

        PartBookCatalog catalog = (PartBookCatalog) EpubReaderController.getInstance().getChapterProvider();
        PartChapterInfo oneChapter = catalog.findChapterById(presenter.getChapterId());
        PageLocation location = new PageLocation();
        location.setChapter(oneChapter);
        location.setIndex(0);
        if (autoBuyFlag) {
            location.setAutoBuy(true);
        }
        location.setForceRefresh(true);
        ReaderCore readerCore = (ReaderCore) EpubReaderController.getInstance().getPageController();
        readerCore.gotoLocation(location);
    }
}
