/*
 * Static factories for the dialogs on the reading screens: buy-failure and buy-confirmation
 * sheets, a top-right menu, a no-permission notice, a grade drop-down, a one-button notice and a
 * delete-comment confirmation. The first five each create a Dialog, set gravity, size and
 * background on its Window, inflate a layout, bind text from a BookDetailBean where one is given,
 * wire the close actions and return the dialog. The buy, no-permission and single-button dialogs
 * are shown before returning. showCategoryMenuDialog and showBookListGradeDialog only build
 * theirs, so the caller must call show. No state is kept between calls.
 */
package com.ralrato.student.read.navigation2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrato.reader.base.decoration.UniformSpacingDecoration;
import com.ralrato.student.R;
import com.ralrato.student.base.dialog.DialogBuilder;
import com.ralrato.student.base.dialog.DialogPosition;
import com.ralrato.student.base.util.DialogHelper;
import com.ralrato.student.read.entity.response.BookDetailBean;
import com.ralrato.student.user.provider.UserProvider;

public class ReadDialogs {
    /**
     * 金额不足
     *
     * @param context
     * @param bookDetail
     */
    public static Dialog showBuyFailDialog(final Context context, BookDetailBean bookDetail) {
        final Dialog dialog = new Dialog(context, R.style.circleComentStyle);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // With zero decor padding and MATCH_PARENT width and height, the inflated layout fills the
        // whole screen while gravity pins it to the bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        // This is an ARGB value: alpha 0xb0 (176 of 255, about 69 percent) over black, which dims
        // the screen behind the layout.
        int color = 0xb0000000;
        window.setBackgroundDrawable(new ColorDrawable(color));
        View view = LayoutInflater.from(context).inflate(
                R.layout.buy_book_fail, null);


        TextView tvBookName = (TextView) view.findViewById(R.id.tv_bookName);
        TextView tvBookAuthor = (TextView) view.findViewById(R.id.tv_book_author);
        TextView tvNeedToPay = (TextView) view.findViewById(R.id.tv_need_to_pay);
        TextView tvBalanceCoin = (TextView) view.findViewById(R.id.tv_balance_coin);
        TextView tvCoinNotEnough = (TextView) view.findViewById(R.id.tv_coin_not_enough);

        // bookDetail must not be null, since every field is read without a check; coin amounts are
        // joined to a fixed suffix as plain numbers.
        tvBookName.setText(bookDetail.getBookName());
        tvBookAuthor.setText("\u4f5c\u8005" + bookDetail.getAuthor());
        tvNeedToPay.setText(bookDetail.getCoin() + "\u67e0\u6aac");
        tvBalanceCoin.setText(bookDetail.getCurrentCoin() + "\u67e0\u6aac");


        //点击取消
        view.findViewById(R.id.view_cacle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        //点击ｘ
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        //充值
        tvCoinNotEnough.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The recharge text dismisses the dialog first, then calls
                // UserProvider.openMessages with the same context.
                UserProvider.openMessages(context);
            }
        });

        dialog.setContentView(view);
        // Touching outside also dismisses the dialog, in addition to the cancel area and the close
        // icon.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    /**
     * 购买
     *
     * @param context
     * @param bookDetailBean
     * @param onClickListener
     * @return
     */
    public static Dialog showBuyConfirmDialog(final Context context, BookDetailBean bookDetailBean, View.OnClickListener onClickListener) {
        final Dialog dialog = new Dialog(context, R.style.circleComentStyle);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        int color = 0xb0000000;
        window.setBackgroundDrawable(new ColorDrawable(color));
        View view = LayoutInflater.from(context).inflate(
                R.layout.buy_book_confirm, null);

        ((TextView) view.findViewById(R.id.tv_bookName)).setText(bookDetailBean.getBookName());
        ((TextView) view.findViewById(R.id.tv_book_author)).setText("\u4f5c\u8005" + bookDetailBean.getAuthor());
        ((TextView) view.findViewById(R.id.tv_need_to_pay)).setText(bookDetailBean.getCoin() + "\u67e0\u6aac");
        ((TextView) view.findViewById(R.id.tv_balance_coin)).setText(bookDetailBean.getCurrentCoin() + "\u67e0\u6aac");

        //点击取消
        view.findViewById(R.id.view_cacle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        //点击ｘ
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        //购买
        TextView tv_buybook = (TextView) view.findViewById(R.id.tv_buybook);
        tv_buybook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs before the dialog is dismissed and receives the
                // tapped view; with a null listener the button only closes the dialog.
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    /**
     * 创建更多菜单弹窗（不自动显示）
     *
     * @param context
     * @return
     */
    public static Dialog showCategoryMenuDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.memuStyle);
        Window window = dialog.getWindow();
        // Anchored top-right and sized to its content, unlike the full-screen buy dialogs.
        window.setGravity(Gravity.TOP | Gravity.RIGHT);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);

        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_layout_category, null);


        RelativeLayout rl_empty = view.findViewById(R.id.rl_empty);
        // rl_empty is the only view bound here, and tapping it dismisses the menu.
        rl_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // Returned unshown; the caller decides when to display it.
        return dialog;
    }

    /**
     * 没有权限弹窗
     *
     * @param context
     * @param bookDetailBean
     * @return
     */
    public static Dialog showNoPermissionDialog(final Context context, BookDetailBean bookDetailBean) {
        // Uses the default dialog theme, centred and sized to its content, with a transparent
        // window background so only the layout is visible.
        final Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);

        window.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        View view = LayoutInflater.from(context).inflate(R.layout.buy_book_no_permission, null);


        TextView tv_bookname = view.findViewById(R.id.tv_bookName);
        TextView tvBookAuthor = view.findViewById(R.id.tv_book_author);
        TextView tv_look_order = view.findViewById(R.id.tv_look_order);

        ImageView imageView = view.findViewById(R.id.iv_close);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        tv_bookname.setText(bookDetailBean.getBookName());
        tvBookAuthor.setText("\u4f5c\u8005: " + bookDetailBean.getAuthor());

        tv_look_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tv_look_order button opens UserProvider.openSettings and then dismisses the
                // dialog.
                UserProvider.openSettings(context);
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    /**
     * 创建年级下拉弹窗（不自动显示）
     *
     * @param activity
     */
    public static Dialog showBookListGradeDialog(Activity activity) {
        //创建dialog对象
        final Dialog dl = new Dialog(activity, R.style.dropListStyle);
        //设置Gravity
        Window window = dl.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.TOP);
        window.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        View view = View.inflate(activity, R.layout.pop_book_list_grade, null);
        View headviw = view.findViewById(R.id.head_view);
        View bodyview = view.findViewById(R.id.view);

        // Tapping either head_view or view closes the dialog. cancel() is used rather than
        // dismiss(), so any OnCancelListener the caller sets also fires.
        bodyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dl.cancel();
            }
        });
        headviw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dl.cancel();
            }
        });

        RecyclerView dl_rl = (RecyclerView) view.findViewById(R.id.dl_rl);
        // Four columns with a uniform spacing value of 32. No adapter is attached here, so the
        // grid stays empty until the caller sets one on dl_rl.
        GridLayoutManager girdLayoutManager = new GridLayoutManager(activity, 4);
        dl_rl.setLayoutManager(girdLayoutManager);

        UniformSpacingDecoration uniformSpacingDecoration = new UniformSpacingDecoration();
        uniformSpacingDecoration.setSpacing(32);
        dl_rl.addItemDecoration(uniformSpacingDecoration);
        //设置内容视图
        dl.setContentView(view);
        return dl;
    }

    /**
     * 单按钮提示弹窗
     *
     * @param context
     * @return DialogBuilder
     */
    public static DialogBuilder showSingleButtonDialog(final Context context) {
        final DialogBuilder dialog = DialogBuilder.create(context);
        // Position, layout and gravity are chained before show, and tv_iknow is looked up
        // afterwards and bound to dismiss.
        dialog.position(DialogPosition.ralratoCenter).layout(R.layout.dialog_commom_layout_single_bottom).gravity(Gravity.CENTER).show();

        dialog.findViewById(R.id.tv_iknow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * 展示删除评论的dialog
     *
     * @return Dialog
     */
    public static Dialog showDeleteCommentDialog(Context context,
                                                 View.OnClickListener onClickListener) {
        // A null context returns null instead of a dialog, so callers must handle a null result.
        if (context == null) {
            return null;
        }
        // The caller's onClickListener is handed to DialogHelper.showNormalDialog unchanged,
        // together with the message and two button labels.
        return DialogHelper.showNormalDialog(context, "\u786e\u5b9a\u5220\u9664\u8bc4\u8bba\uff1f", "\u53d6\u6d88", "\u786e\u5b9a", onClickListener);

    }
}
