/*
 * The first three pages are opened through UserNavigator. The voucher page is started here
 * directly, with a count of vouchers that will expire soon.
 */
package com.ralrato.student.base.router.page;

import android.content.Context;
import android.content.Intent;

import com.ralrato.student.user.activity.LemonVoucherActivity;
import com.ralrato.student.user.api.UserNavigator;

/**
 * Opens the account pages: orders, recharge, recharge record and lemon vouchers.
 */
public class GroupCodeRouter {

    public static void toMyOrder(Context context) {
        UserNavigator.openMyOrder(context);
    }

    public static void toRecharge(Context context) {
        UserNavigator.openRecharge(context);
    }

    public static void toRechargeRecord(Context context) {
        UserNavigator.openRechargeRecord(context);
    }

    /** The voucher page is told how many vouchers expire soon. */
    public static void toLemonVoucher(Context context, int willExpVoucherCount) {
        // The page reads the count under "will_exp_voucher_count", so that key must match what
        // LemonVoucherActivity reads.
        Intent intent = new Intent(context, LemonVoucherActivity.class);
        intent.putExtra("will_exp_voucher_count", willExpVoucherCount);
        context.startActivity(intent);
    }
}
