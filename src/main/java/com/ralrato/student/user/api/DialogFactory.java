/*
 * Builds the app's pop-up dialogs and one option picker from static factory methods, each creating
 * a Dialog with a theme style, inflating a layout and wiring its buttons. Every method except
 * createChangeGradePopup and showServerPicker returns the dialog unshown, so the caller must call
 * show() itself. Buttons that only close the dialog dismiss it directly. Buttons that carry an
 * action forward the click to the caller's View.OnClickListener, and not all of those dismiss
 * afterwards. The server picker returns nothing and reports the choice by posting an event on the
 * default EventBus.
 */
package com.ralrato.student.user.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.OptionPicker;

import org.greenrobot.eventbus.EventBus;

import com.ralrato.student.R;
import com.ralrato.reader.base.event.IntStringEvent;

public class DialogFactory {

    /**
     * Builds a wrap-content menu pinned to the window's top-right corner. All four menu entries
     * share one listener, so the listener must tell them apart by view id. When mListener is null
     * the entries do nothing, and only the cover area, touching outside or back closes the menu.
     * The entries never dismiss the menu themselves, so the listener has to dismiss it through the
     * returned reference if it should close.
     */
    public static Dialog createTopRightMenu(final Context context, final View.OnClickListener mListener) {
        final Dialog dialog = new Dialog(context, R.style.memuStyle);
        //将属性设置给窗体
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.TOP | Gravity.RIGHT);//右上方
        // Zero decor padding plus WRAP_CONTENT on both axes sizes the window to the inflated menu,
        // so it sits flush against the corner instead of being inset by the theme's padding.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT; //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;   //高度
        dialogWindow.setAttributes(lp);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_lemon_tree_right_top, null);
        // rl_empty acts as a tappable cover that closes the menu, on top of the touch-outside rule
        // set below.
        RelativeLayout rlCover = (RelativeLayout) contentView.findViewById(R.id.rl_empty);
        rlCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if (mListener != null) {
            contentView.findViewById(R.id.tv_share).setOnClickListener(mListener);
            contentView.findViewById(R.id.tv_rule).setOnClickListener(mListener);
            contentView.findViewById(R.id.tv_log).setOnClickListener(mListener);
            contentView.findViewById(R.id.tv_my_trees).setOnClickListener(mListener);
        }
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }


    /**
     * Single-button notice built on the dialog_normal_tip layout with the task-limit text;
     * createNoTreeTip uses the same layout and differs only in the message string.
     */
    public static Dialog createTaskLimitTip(Context context) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_normal_tip, null);
        TextView mTvContent = (TextView) contentView.findViewById(R.id.tv_content);
        TextView mTvSubmit = (TextView) contentView.findViewById(R.id.btn_submit);
        mTvContent.setText(R.string.task_limit_tip);
        mTvSubmit.setText(R.string.have_got_it);
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }


    /**
     * The close icon only dismisses the dialog. The submit button only forwards the click and
     * never dismisses, so the caller's listener decides whether the dialog stays open.
     */
    public static Dialog createPropUpLimitDialog(Context context, final View.OnClickListener mListener) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        View mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_prop_up_limit, null);
        ImageView mIvClose = (ImageView) mContentView.findViewById(R.id.iv_close);
        TextView mTvSubmit = (TextView) mContentView.findViewById(R.id.btn_submit);

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onClick(v);
            }
        });
        dialog.setContentView(mContentView);
        // Outside touches are ignored, so the dialog closes only through the close icon, the back
        // key or the caller's listener.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * One-button confirmation whose button label is set here, overriding the layout's text.
     */
    public static Dialog createConfirmDialog(Context context, final View.OnClickListener mListener) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        View mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_normal_style2, null);
        TextView mTvSubmit = (TextView) mContentView.findViewById(R.id.tv_submit);
        mTvSubmit.setText("好的");
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss(), so it still sees the dialog as showing. A
                // null listener turns the button into a plain close button.
                if (mListener != null)
                    mListener.onClick(v);
                dialog.dismiss();
            }
        });
        dialog.setContentView(mContentView);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }


    /**
     * Two-button exchange prompt in which the left button cancels by dismissing. The right button
     * confirms by forwarding the click without dismissing, so the listener must close the dialog,
     * for example after the exchange request finishes.
     */
    public static Dialog createExchangeConfirmDialog(Context context, final View.OnClickListener mListener) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        View mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_normal_style1, null);
        TextView mTvLeftBtn = (TextView) mContentView.findViewById(R.id.btn_left);
        TextView mTvRightBtn = (TextView) mContentView.findViewById(R.id.btn_right);
        mTvLeftBtn.setText("我再想想");
        mTvRightBtn.setText("确认兑换");

        mTvLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mTvRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onClick(v);
            }
        });
        dialog.setContentView(mContentView);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }


    /**
     * Notice telling the user they have no tree, using the same tip layout and acknowledge label
     * as createTaskLimitTip.
     */
    public static Dialog createNoTreeTip(Context context) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_normal_tip, null);
        TextView mTvContent = (TextView) contentView.findViewById(R.id.tv_content);
        TextView mTvSubmit = (TextView) contentView.findViewById(R.id.btn_submit);
        mTvContent.setText(R.string.have_no_tree);
        mTvSubmit.setText(R.string.have_got_it);
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }


    /**
     * Award dialog on a transparent theme with a single action button that only dismisses.
     * Touch-outside cancelling is off, so that button or the back key are the only ways out.
     */
    public static Dialog createReceiveAwardDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.transparent_dialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_receive_task_award, null);
        TextView tvAction = (TextView) contentView.findViewById(R.id.tv_action);
        tvAction.setText("确定");
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }


    /**
     * Full-screen bottom-gravity overlay for changing the grade. Unlike the other factories it
     * calls show() before returning, so the caller gets a dialog that is already visible.
     */
    public static Dialog createChangeGradePopup(Context context) {
        final Dialog dialog = new Dialog(context, R.style.circleComentStyle);
        //将属性设置给窗体
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度
        // MATCH_PARENT on both axes makes the dim background cover the whole screen, and the
        // view_cacle area inside the layout closes the overlay.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;   //高度
        dialogWindow.setAttributes(lp);
        // ARGB 0xb0000000 is black at alpha 0xb0 (176 of 255, about 69 percent opaque), which dims
        // the screen behind the popup.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        View contentView = LayoutInflater.from(context).inflate(R.layout.edit_changeagrade_pop_layout, null);
        contentView.findViewById(R.id.view_cacle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }


    /**
     * Shows a five-entry server chooser and returns nothing. The choice reaches the rest of the
     * app only as an IntStringEvent on the default EventBus, so switching servers is up to
     * whichever subscriber receives it. currentIndex is a position in the option array shown below
     * (0 to 4), not a value from ApiUrl.getServerType.
     */
    public static void showServerPicker(Activity activity, final int currentIndex) {
        OptionPicker picker = new OptionPicker(activity, new String[]{
                "本地服务器(一)",
                "本地服务器(二)",
                "本地服务器(三)",
                "测试服",
                "正式服"
        });
        picker.setCanceledOnTouchOutside(true);
        picker.setBackgroundColor(Color.WHITE);
        // A zero divider ratio and a white divider on a white background together make the
        // selection divider invisible.
        picker.setDividerRatio(0f);
        picker.setDividerColor(0xffffffff);
        picker.setSelectedIndex(currentIndex);
        // Disabling cycling stops the wheel at the first and last entries instead of wrapping
        // around.
        picker.setCycleDisable(true);
        picker.setTextSize(16);
        picker.setSubmitTextSize(18);
        picker.setCancelTextColor(Color.parseColor("#999999"));
        picker.setTopBackgroundColor(0xffffffff);
        picker.setAnimationStyle(R.style.main_menu_animstyle);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String name) {
                // The index is the picked position in the array and the name is its label, so a
                // pick of the fourth entry posts index 3 with that entry's text.
                IntStringEvent event = new IntStringEvent();
                event.setIndex(index);
                event.setName(name);
                EventBus.getDefault().post(event);
            }
        });
        picker.show();
    }


    /**
     * 充值兑换卡兑换后的弹框
     */
    public static Dialog createRechargeExchangeDialog(Context context) {
        // Result dialog shown after a recharge card is exchanged. No buttons are wired, so it
        // closes only by touching outside or pressing back.
        Dialog mDialog = new Dialog(context, R.style.dialog);
        mDialog.setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_recharge_exchange, null));
        mDialog.setCanceledOnTouchOutside(true);
        return mDialog;
    }

}
