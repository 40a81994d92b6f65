/*
 * Process-wide holder that creates the chapter, full-book and recharge dialogs lazily, remembers
 * the last one handed out, and forwards balance updates to them. init must supply a context before
 * any dialog is created. reset drops the dialogs and the instance, so the next getInstance starts
 * empty and needs init again.
 */
package com.dangdang.reader.dread.buydialog;

import android.content.Context;

import com.dangdang.reader.dread.chapter.PartChapterInfo;
import com.dangdang.reader.dread.chapter.ReadStateListener;
import com.dangdang.reader.view.BaseDialog;

public class BuyDialogManager {

    public static final int MODE_NONE = 0;
    public static final int MODE_CHAPTER = 1;
    public static final int MODE_FULL = 2;
    public static final int MODE_FREE = 3;

    private static BuyDialogManager instance;

    private Context context;
    private BuyChapterDialog chapterDialog;
    private BuyFullDialog fullDialog;
    private BuyMonthDialog rechargeDialog;
    /**
     * Every obtain method sets this, so it tracks the dialog most recently handed out, not only
     * dialogs opened by showBuyDialog.
     */
    private BaseDialog shownDialog;

    private BuyDialogManager() {
    }

    /**
     * 可以显示购买对话框（跨章购买或者全书购买）
     */
    public void showBuyDialog(PartChapterInfo chapter, boolean autoBuy) {
        // Chapters with code 10013 or without read state get no dialog, and nothing opens while
        // the last handed-out dialog is still showing. Buy type 1 picks the full-book dialog and
        // any other type the chapter dialog. Both implement BalanceListener, so the cast below
        // holds.
        if (chapter != null && chapter instanceof PartChapterInfo && chapter.getCode() != 10013) {
            ReadStateListener state = chapter.getReadState();
            if (state != null && (shownDialog == null || !shownDialog.isShowing())) {
                if (state.getBuyType() == 1) {
                    shownDialog = obtainFullDialog();
                } else {
                    shownDialog = obtainChapterDialog();
                }
                BalanceListener listener = (BalanceListener) shownDialog;
                listener.onStateChanged(state, autoBuy);
                shownDialog.show();
            }
        }
    }

    public synchronized BuyChapterDialog obtainChapterDialog() {
        if (chapterDialog == null) {
            chapterDialog = new BuyChapterDialog(context);
        }
        // The mode is reset on every fetch, so a caller that needs MODE_FULL must set it after
        // this call.
        chapterDialog.setBuyMode(MODE_NONE);
        shownDialog = chapterDialog;
        return chapterDialog;
    }

    public synchronized BuyFullDialog obtainFullDialog() {
        if (fullDialog == null) {
            fullDialog = new BuyFullDialog(context);
        }
        shownDialog = fullDialog;
        return fullDialog;
    }

    public synchronized BuyMonthDialog obtainRechargeDialog() {
        if (rechargeDialog == null) {
            rechargeDialog = new BuyMonthDialog(context);
        }
        shownDialog = rechargeDialog;
        return rechargeDialog;
    }

    public void init(Context context) {
        this.context = context;
    }

    public static synchronized BuyDialogManager getInstance() {
        if (instance == null) {
            instance = new BuyDialogManager();
        }
        return instance;
    }

    public synchronized void reset() {
        chapterDialog = null;
        fullDialog = null;
        rechargeDialog = null;
        instance = null;
    }

    /**
     * Only dialogs that have already been created receive the update.
     */
    public void updateBalance(int balance, int bonus, int currency) {
        if (chapterDialog != null) {
            chapterDialog.updateBalance(balance, bonus, currency);
        }
        if (fullDialog != null) {
            fullDialog.updateBalance(balance, bonus, currency);
        }
        if (rechargeDialog != null) {
            rechargeDialog.updateBalance(balance, bonus, currency);
        }
    }

}
