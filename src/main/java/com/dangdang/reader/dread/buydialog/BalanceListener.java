/*
 * Callback contract that pushes read-state changes and new gold and gift-gold balances to a
 * listener.
 */
package com.dangdang.reader.dread.buydialog;

import com.dangdang.reader.dread.chapter.ReadStateListener;

public interface BalanceListener {
    void onStateChanged(ReadStateListener state, boolean configChanged);

    void updateBalance(int goldBalance, int giftGoldBalance, int updateTarget);
}
