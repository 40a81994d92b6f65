/*
 * Builds the app's dialogs: a bottom comment input, bottom bars and chosen-type sheets,
 * book-purchase and recharge results, a mute notice, introduction tips, grade and reading-ability
 * drop lists, a buy prompt and a two-button prompt. Most methods inflate a layout into a new
 * Dialog, size its window through WindowManager.LayoutParams, wire clicks that call a listener or
 * navigator and then close it, and show it before returning. The tips, drop list and buy dialogs
 * share the static currentDialog slot, so only the last one stored there can be closed through
 * dismissCurrentDialog or cancelCurrentDialog. createBottomBarDialog and showNormalDialog return
 * without showing.
 */
package com.ralrato.student.base.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.DialogInterface.OnShowListener;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrato.reader.base.decoration.UniformSpacingDecoration;
import com.ralrato.reader.base.callback.BuyConfirmListener;
import com.ralrato.reader.base.callback.GradeSelectListener;
import com.ralrato.reader.base.util.AndroidUtils2;
import com.ralrato.student.R;
import com.ralrato.student.base.dialog.DialogBuilder;
import com.ralrato.student.base.dialog.DialogPosition;
import com.ralrato.student.base.entity.BuyBookResult;
import com.ralrato.student.base.entity.IntroductionTips;
import com.ralrato.student.base.entity.ReceiverRechargeBean;
import com.ralrato.student.base.entity.ResponseBean;
import com.ralrato.student.base.listener.MaxLengthTextWatcher;
import com.ralrato.student.base.listener.ReplyInputListener;
import com.ralrato.student.homework.helper.ActivityRouter;
import com.ralrato.student.read.adapter.GradeTextAdapter;
import com.ralrato.student.read.adapter.ReadingAbilityAdapter;
import com.ralrato.student.read.entity.response.BookstoreHomeResponse;
import com.ralrato.student.read.navigation.ListenBookNavigator;
import com.ralrato.student.user.provider.UserProvider;

import java.util.List;

/**
 * Only static members, so no instance is needed; every method touches views and must be called on
 * the main thread.
 */
public class DialogHelper {

    /**
     * 评论对话框
     */
    public static Dialog showCommentDialog(Context context, String hint, ReplyInputListener listener) {
        final Dialog dialog = new Dialog(context, R.style.circleComentStyle);
        // Both window listeners cast context to Activity, so a plain non-Activity Context fails
        // with ClassCastException once the dialog shows or dismisses.
        dialog.setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                AndroidUtils2.showKeyboard((Activity) context);
            }
        });
        dialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                AndroidUtils2.hideKeyboard((Activity) context);
            }
        });
        // Bottom gravity, zero decor padding, full width and content height make the input sit
        // flush along the bottom edge like a sheet.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The LayoutParams from getAttributes take effect only when passed back here; without this
        // call the width and height edits are ignored.
        window.setAttributes(lp);

        View view = LayoutInflater.from(context).inflate(R.layout.item_comment, null);
        final EditText text = (EditText) view.findViewById(R.id.comment_edit_content);
        text.setFocusable(true);
        text.setFocusableInTouchMode(true);
        // Focus must be on the field before show() so the keyboard opened by the show listener
        // types into it.
        text.requestFocus();
        // The watcher gets the limit 300 and the field it watches.
        text.addTextChangedListener(new MaxLengthTextWatcher(300, text));
        // A null hint keeps whatever hint the layout defines.
        if (hint != null) {
            text.setHint(hint);
        }
        TextView textSend = (TextView) view.findViewById(R.id.comment_text_send);
        textSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty: "   " becomes "" and goes
                // to onEmpty. The dialog is not closed on submit; the caller closes it through the
                // returned reference.
                String comment = text.getText().toString().trim();

                if (TextUtils.isEmpty(comment)) {
                    listener.onEmpty();
                    return;
                }
                // 回复
                listener.onSubmit(comment);
            }
        });
        dialog.setContentView(view);
        dialog.show();

        return dialog;
    }

    /**
     * 让输入框获取焦点并弹出软键盘
     */
    public static void showSoftInput(Activity activity, EditText text) {
        // Same focus steps as the comment dialog, but for a field already on screen.
        text.setFocusable(true);
        text.setFocusableInTouchMode(true);
        text.requestFocus();
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE changes the activity window's mode, so the keyboard is
        // requested whenever that window takes focus, not only at this call.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 评论对话框
     */
    public static Dialog showChosenTypeCommentDialog(Context context) {
        // Same bottom, full-width, content-height window as the comment dialog with no listeners;
        // the caller wires the chosen_type_comment views through the returned dialog.
        final Dialog dialog = new Dialog(context, R.style.circleComentStyle);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        View view = LayoutInflater.from(context).inflate(R.layout.chosen_type_comment, null);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * 阅读器底部栏对话框（不获取焦点、不可取消，需调用方自行显示）
     */
    public static Dialog createBottomBarDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.circleComentStyle);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        //隐藏虚拟键盘
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // Because FLAG_NOT_FOCUSABLE is set above, the window never takes input focus, so key and
        // keyboard input stay with the activity behind it.
        window.getDecorView().setPadding(0, 0, 0, 0);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        View view = LayoutInflater.from(context).inflate(R.layout.extra_ireader_bottom_bar, null);
        dialog.setContentView(view);
        // With both cancel paths off, back presses and outside touches leave the bar up; only a
        // dismiss from the caller closes it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * 评论对话框
     */
    public static Dialog showFullScreenChosenTypeDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.circleComentStyle);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Unlike showChosenTypeCommentDialog this window is MATCH_PARENT in both directions, so it
        // covers the whole screen with the same layout.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Replaces the style's window background with a single colour drawable behind the
        // full-screen layout.
        window.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        View view = LayoutInflater.from(context).inflate(R.layout.chosen_type_comment, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }


    /**
     * 购买书籍推送弹框，点击关闭按钮关闭
     */
    public static Dialog showBuyBookCloseDialog(Context context) {
        // Uses the platform default dialog theme, centred and sized to its content.
        final Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_layout_buybook_push, null);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.setContentView(view);
        // Closable by the close icon, an outside touch or back.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        return dialog;

    }

    /**
     * 购买书籍结果 => 不同意（显示所需柠檬和余额）
     */
    public static Dialog showBuyBookCoinDialog(final Activity context, BuyBookResult bookInfo) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // The full-screen window gets a transparent background so only what the layout itself
        // draws is visible over the activity.
        window.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_layout_buybook_push_coin, null);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        TextView tvCause = view.findViewById(R.id.tv_cause);
        TextView tvBookName = view.findViewById(R.id.tv_bookName);
        TextView tvBookAuthor = view.findViewById(R.id.tv_book_author);
        TextView tvLookBook = view.findViewById(R.id.tv_look_book);
        TextView tvNeedToPay = view.findViewById(R.id.tv_need_to_pay);
        TextView tvBalance = view.findViewById(R.id.tv_balance);

        // String concatenation turns a null getter into the text "null", e.g. a null family name
        // shows "null不同意购买书籍".
        tvCause.setText(bookInfo.getFamilyName() + "不同意购买书籍");
        tvBookName.setText(bookInfo.getBookName());
        tvBookAuthor.setText("作者: " + bookInfo.getAuthor());
        // The coin values are shown as number plus unit: a cost of 20 and balance of 5 give "20柠檬"
        // and "5柠檬".
        tvNeedToPay.setText(bookInfo.getCostCoin() + "柠檬");
        tvBalance.setText(bookInfo.getCurrentCoin() + "柠檬");
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvLookBook.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the messages screen first, then closes the dialog.
                UserProvider.openMessages(context);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    /**
     * 账号被管理员禁言
     */
    public static void showMutedDialog(Context context, String reason, String deadline) {

        // The chain shows the dialog before the three views are looked up, so their text and click
        // handler are filled in after it is on screen.
        DialogBuilder builder = DialogBuilder.create(context);
        builder.setPosition(DialogPosition.ralratoCenter).setLayout(R.layout.dialog_commom_layout_single_bottom)
                .setGravity(Gravity.CENTER).show();

        TextView tvReason = builder.findViewById(R.id.tv_reason);
        TextView tvDeadline = builder.findViewById(R.id.tv_deadline);
        TextView tvIknow = builder.findViewById(R.id.tv_iknow);

        // The literal "永久" in deadline selects the permanent-ban text and hides the deadline. Any
        // other value, including null, is shown as "<deadline>可恢复发言". The reason parameter is never
        // read.
        if ("永久".equals(deadline)) {

            tvReason.setText("你已被管理员永久禁言");
            tvDeadline.setText("");
            tvDeadline.setVisibility(View.GONE);

        } else {
            tvReason.setText("你已被管理员禁言");
            tvDeadline.setText(deadline + "可恢复发言");
            tvDeadline.setVisibility(View.VISIBLE);
        }

        tvIknow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != builder) {
                    builder.dismiss();
                }
            }
        });
    }

    /**
     * 购买书籍结果 => 不同意
     */
    public static Dialog showBuyBookPushResultDialog(final Context context, BuyBookResult bookInfo) {
        // No window sizing here; size and position come from the dialog style and the layout.
        final Dialog dialog = new Dialog(context, R.style.dialog);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_layout_buybook_push, null);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        TextView tvCause = view.findViewById(R.id.tv_cause);
        TextView tvBookName = view.findViewById(R.id.tv_bookName);
        TextView tvBookAuthor = view.findViewById(R.id.tv_book_author);
        TextView tvLookBook = view.findViewById(R.id.tv_look_book);

        // Same cause, title and author text as showBuyBookCoinDialog but without the cost and
        // balance rows.
        tvCause.setText(bookInfo.getFamilyName() + "不同意购买书籍");
        tvBookName.setText(bookInfo.getBookName());
        tvBookAuthor.setText("作者: " + bookInfo.getAuthor());
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvLookBook.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 查看书籍
                ListenBookNavigator.openTrackList(context, bookInfo.getBookId());
                // Closes only after the track list has been opened for the book id.
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();


        return dialog;
    }

    /**
     * 购买书籍结果 => 同意
     */
    public static Dialog showBuyBookAgreeDialog(final Context context, BuyBookResult bookInfo) {
        final Dialog dialog = new Dialog(context, R.style.dialog);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_layout_buybook_agree, null);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        TextView tvCause = view.findViewById(R.id.tv_cause);
        TextView tvBookName = view.findViewById(R.id.tv_bookName);
        TextView tvBookAuthor = view.findViewById(R.id.tv_book_author);
        TextView tvLookBook = view.findViewById(R.id.tv_look_book);
        TextView tvPay = view.findViewById(R.id.tv_pay);
        TextView tvBalance = view.findViewById(R.id.tv_balance);

        // Same fields as showBuyBookCoinDialog with the agree wording; the view button opens the
        // book's track list instead of messages.
        tvCause.setText(bookInfo.getFamilyName() + "同意购买书籍");
        tvBookName.setText(bookInfo.getBookName());
        tvBookAuthor.setText("作者: " + bookInfo.getAuthor());
        tvPay.setText(bookInfo.getCostCoin() + "柠檬");
        tvBalance.setText(bookInfo.getCurrentCoin() + "柠檬");
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvLookBook.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 查看书籍
                ListenBookNavigator.openTrackList(context, bookInfo.getBookId());
                dialog.dismiss();
            }
        });


        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    /**
     * 充值成功对话框
     */
    public static Dialog showDepositSuccessDialog(final Context context, ReceiverRechargeBean bookInfo) {
        final Dialog dialog = new Dialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_deposit_success, null);
        TextView tvCoin = view.findViewById(R.id.tv_coin);
        TextView tvIknow = view.findViewById(R.id.tv_iknow);
        // Reads the public currentCoin field directly: 150 shows "150柠檬".
        tvCoin.setText(bookInfo.currentCoin + "柠檬");
        tvIknow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    /**
     * Shared slot for the tips, drop list and buy dialogs; it holds the Dialog, and through it its
     * Context, until cleared to null by dismissCurrentDialog or cancelCurrentDialog.
     */
    private static Dialog currentDialog;

    /**
     * Acts only on a showing dialog; a stored dialog that is hidden stays referenced. Uses
     * dismiss, so no cancel listener runs.
     */
    public static void dismissCurrentDialog() {
        if (isDialogShowing()) {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }

    /**
     * False both when the slot is empty and when the stored dialog is hidden.
     */
    public static boolean isDialogShowing() {
        return currentDialog != null && currentDialog.isShowing();
    }

    public static Dialog showIntroductionTipsDialog(final Context context, final IntroductionTips tips) {
        // A visible earlier dialog is closed before the slot is overwritten; a hidden one is just
        // replaced.
        if (currentDialog != null && isDialogShowing()) {
            currentDialog.dismiss();
        }
        // Stored in the shared slot, so a later dismissCurrentDialog closes this dialog.
        currentDialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_introduction_tips, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvCancle = view.findViewById(R.id.tv_cancle);
        TextView tvToFinish = view.findViewById(R.id.tv_to_finish);

        tvCancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                currentDialog.dismiss();
            }
        });
        tvToFinish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the course detail for the tip's plan id with "0" as the last argument,
                // then closes.
                ActivityRouter.openCourseDetail(context, tips.getPlanId(), "0");
                currentDialog.dismiss();
            }
        });
        // Content text is set after the listeners; order does not matter since nothing is shown
        // until show().
        tvContent.setText(tips.getContent());

        currentDialog.setContentView(view);
        currentDialog.setCanceledOnTouchOutside(true);
        currentDialog.show();
        return currentDialog;
    }

    /**
     * 显示年级列表
     *
     * @param context
     * @param items
     * @param gradeListener
     */
    public static void showGradeDropList(final Activity context, int selectedPos, final List<String> items, final GradeSelectListener gradeListener) {

        // Takes over the shared slot so the click handlers below can close it through
        // cancelCurrentDialog.
        currentDialog = new Dialog(context, R.style.dropListStyle);
        Window window = currentDialog.getWindow();
        // Top gravity with full width and height lets the list hang from the top while the rest of
        // the screen stays inside this window.
        window.setGravity(Gravity.TOP);
        window.getDecorView().setPadding(0, 0, 0, 0);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        View view = View.inflate(context, R.layout.pop_book_list_grade, null);

        View headView = view.findViewById(R.id.head_view);
        // Both the R.id.view area and the header close the list through cancelCurrentDialog, which
        // also empties the shared slot.
        view.findViewById(R.id.view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelCurrentDialog();
            }
        });
        headView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelCurrentDialog();
            }
        });
        RecyclerView dlRl = view.findViewById(R.id.dl_rl);
        // Four grade columns with 32 passed as the uniform spacing between items.
        dlRl.setLayoutManager(new GridLayoutManager(context, 4));
        UniformSpacingDecoration uniformSpacingDecoration = new UniformSpacingDecoration();
        uniformSpacingDecoration.setSpacing(32);
        dlRl.addItemDecoration(uniformSpacingDecoration);
        GradeTextAdapter adapter = new GradeTextAdapter(R.layout.rl_item_grade, items);
        // selectedPos is handed to the adapter before it is attached, so the first layout already
        // marks that item.
        adapter.setSelectedPosition(selectedPos);
        dlRl.setAdapter(adapter);
        currentDialog.setContentView(view);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The grade is passed as ResponseBean(position, formatted name). The first
                // argument to onValue is always 1 from both drop lists.
                String nameAll = StringUtils.gradeName(items.get(position));
                ResponseBean dropElem = new ResponseBean(position, nameAll);
                gradeListener.onValue(1, dropElem);
                // The listener runs before the cancel, so it still sees the list on screen when it
                // is called.
                cancelCurrentDialog();
            }
        });
        currentDialog.show();
    }

    /**
     * 显示阅读能力列表
     * ReadingAbilityAdapter
     *
     * @param context
     * @param items
     * @param gradeListener
     */
    public static void showReadingAbilityDropList(final Activity context, int selectedPos, final List<BookstoreHomeResponse.ReadingAbilityListBean> items, final GradeSelectListener gradeListener) {

        currentDialog = new Dialog(context, R.style.dropListStyle);
        Window window = currentDialog.getWindow();
        window.setGravity(Gravity.TOP);
        window.getDecorView().setPadding(0, 0, 0, 0);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        View view = View.inflate(context, R.layout.pop_book_list_grade, null);

        View headView = view.findViewById(R.id.head_view);
        view.findViewById(R.id.view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelCurrentDialog();
            }
        });
        headView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelCurrentDialog();
            }
        });
        RecyclerView dlRl = view.findViewById(R.id.dl_rl);
        // Three columns and the rl_item_grade_c item layout, otherwise the same window and close
        // handling as the grade list.
        dlRl.setLayoutManager(new GridLayoutManager(context, 3));
        UniformSpacingDecoration uniformSpacingDecoration = new UniformSpacingDecoration();
        uniformSpacingDecoration.setSpacing(32);
        dlRl.addItemDecoration(uniformSpacingDecoration);
        ReadingAbilityAdapter adapter = new ReadingAbilityAdapter(R.layout.rl_item_grade_c, items);
        adapter.setSelectedPosition(selectedPos);
        dlRl.setAdapter(adapter);
        currentDialog.setContentView(view);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BookstoreHomeResponse.ReadingAbilityListBean readingAbilityListBean = items.get(position);

                // Passes the list element itself rather than a ResponseBean, still with 1 as the
                // first argument.
                gradeListener.onValue(1, readingAbilityListBean);
                cancelCurrentDialog();
            }
        });

        currentDialog.show();
    }

    public static void showBuyDialog(Activity context, final BuyConfirmListener buyConfirmListener) {
        currentDialog = new Dialog(context, R.style.tipsStyle);
        // Outside touches do not close it, but the dialog stays cancelable, so back still cancels
        // it.
        currentDialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(context, R.layout.dialog_buy, null);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm calls onMessage with "", cancel calls onResult with -1 and ""; both then
                // empty the shared slot.
                buyConfirmListener.onMessage("");
                cancelCurrentDialog();
            }
        });
        TextView tvCancle = view.findViewById(R.id.tv_cancle);
        tvCancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                buyConfirmListener.onResult(-1, "");
                cancelCurrentDialog();
            }
        });
        currentDialog.setContentView(view);
        currentDialog.show();
    }

    /**
     * Unlike dismissCurrentDialog, this cancels and clears the slot whether or not the dialog is
     * showing, and cancel also runs any cancel listener set on it.
     */
    public static void cancelCurrentDialog() {
        if (currentDialog != null) {
            currentDialog.cancel();
            currentDialog = null;
        }
    }


    public static Dialog showNormalDialog(Context context, String tip, String leftText, String rightText, View.OnClickListener onClickRightListener) {
        // A null context returns null instead of a dialog.
        if (context != null) {
            final Dialog normalDialog = new Dialog(context, R.style.dialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_normal_style1, null);
            TextView tvTip = view.findViewById(R.id.tv_content);
            TextView tvInfo = view.findViewById(R.id.tv_tip);
            TextView btnLeft = view.findViewById(R.id.btn_left);
            TextView btnRight = view.findViewById(R.id.btn_right);

            tvTip.setText(tip);
            // Only the main tip text is shown; the secondary tip view is hidden.
            tvInfo.setVisibility(View.GONE);
            btnLeft.setText(leftText);
            btnRight.setText(rightText);

            btnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    normalDialog.dismiss();
                }
            });

            btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The right-button action runs before the dialog closes; with a null action
                    // the button only closes it.
                    if (onClickRightListener != null) {
                        onClickRightListener.onClick(v);
                    }
                    if (normalDialog != null) {
                        normalDialog.dismiss();
                    }
                }
            });
            normalDialog.setContentView(view);
            normalDialog.setCanceledOnTouchOutside(true);
            // Returned unshown; the caller must call show().
            return normalDialog;
        }
        return null;
    }
}
