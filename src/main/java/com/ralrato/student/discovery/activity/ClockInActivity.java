/*
 * Shows a monthly clock-in calendar, lets the user page between months with arrows or horizontal
 * swipes, and submits today's clock-in. initView sets today's date, builds the calendar adapter
 * over the shared clockInStatus map, and asks ClockInPresenter for the current month's status and
 * the streak totals; results come back through the ClockInView callbacks. clockInStatus is the one
 * cache of known day states: month loads add to it, a successful clock-in sets today's entry, and
 * each calendar rebuild reads from it. Paging is bounded by minMonth and maxMonth, and a month
 * missing from the cache is fetched before selectedDate moves.
 */
package com.ralrato.student.discovery.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrato.reader.base.ServerConfig;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.appAction.AppActionManager;
import com.ralrato.student.base.common.web.WebViewLauncher;
import com.ralrato.student.discovery.adapter.CalendarAdapter;
import com.ralrato.student.discovery.contract.ClockInContract;
import com.ralrato.student.discovery.presenter.ClockInPresenter;
import com.ralrato.student.discovery.util.DateUtils;
import com.ralrato.student.discovery.entity.ClockInInfoBean;
import com.ralrato.student.discovery.entity.MonthClockInStatusBean;
import com.ralrato.student.discovery.entity.TodayClockInStatusBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 打卡
 */
@Route(path = "/discovery/clock_in")
public class ClockInActivity extends BaseMvpActivity<ClockInPresenter> implements ClockInContract.ClockInView {


    /**
     * Passed as the source tag to AppActionManager when the dialog's read button fires.
     */
    public static final String TAG = "ClockInActivity";
    @BindView(R.id.gv_calendar)
    GridView gvCalendar;
    @BindView(R.id.iv_front_month)
    ImageView ivFrontMonth;
    @BindView(R.id.iv_next_month)
    ImageView ivNextMonth;
    @BindView(R.id.tv_show_date)
    TextView tvShowDate;
    @BindView(R.id.tv_continue_day)
    TextView tvContinueDay;
    @BindView(R.id.tv_all_day)
    TextView tvAllDay;
    @BindView(R.id.tv_clock_in)
    TextView tvClockIn;

    /**
     * Currently shown date in yyyy-MM-dd form. Month bounds are tested against it by substring,
     * and only onMonthStatusLoaded or a cached page switch changes it.
     */
    private String selectedDate = "";
    private String todayDate;
    private CalendarAdapter calendarAdapter;

    /**
     * Lower paging bound: the previous arrow hides and showPreviousMonth stops once selectedDate
     * contains this text.
     */
    private final String minMonth = "2019-08";
    private final int maxMonthOffset = 1;
    /**
     * Set in initView from today's date shifted by maxMonthOffset months. The next arrow and
     * showNextMonth stop once selectedDate contains it.
     */
    private String maxMonth = "";
    /**
     * Day state cache keyed by date text, true when that day is clocked in. The adapter receives
     * this same map instance, so entries added later are visible to it.
     */
    private Map<String, Boolean> clockInStatus = new HashMap<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, ClockInActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clock_in;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        // Both dates start as today. selectedDate then moves with paging, while todayDate stays
        // fixed for the clock-in request and the button state.
        selectedDate = DateUtils.getCurrentDate("yyyy-MM-dd");
        todayDate = DateUtils.getCurrentDate("yyyy-MM-dd");
        maxMonth = DateUtils.getMonthAfter(selectedDate, maxMonthOffset);

        refreshDateText();

        // The map is still empty here, so the first grid shows no clock-ins until the month status
        // request returns.
        calendarAdapter = new CalendarAdapter(this, DateUtils.getCalendarItems(selectedDate, clockInStatus));
        calendarAdapter.setClockInStatus(clockInStatus);
        gvCalendar.setAdapter(calendarAdapter);

        final GestureDetector detector = new GestureDetector(this, gestureListener);
        // Returning the detector's result lets touches it does not consume still reach the
        // GridView, while a fling it handles returns true.
        gvCalendar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
        // One loading indicator covers both requests, and only the month result or the month
        // failure hides it.
        showLoading();
        presenter.loadMonthClockInStatus(formatMonth(selectedDate));
        presenter.loadClockInInfo();
    }

    @Override
    protected void loadData() {
        // Only switches the status bar to dark mode; the data requests are issued in initView.
        setStatusBarDarkMode(true);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void injectDependencies() {
        // initView calls presenter, so this must have run first. attachView gives the presenter
        // this activity as its ClockInView callback target.
        presenter = new ClockInPresenter();
        getPresenter().attachView(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_front_month, R.id.iv_next_month, R.id.tv_clock_in, R.id.ll_clock_in_regular})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_front_month:
                showPreviousMonth();
                break;
            case R.id.iv_next_month:
                showNextMonth();
                break;
            case R.id.ll_clock_in_regular:
                // Opens the rules page on the server's base URL in a web view, titled with the
                // clock_in_regular string.
                WebViewLauncher.launch(this,
                        getClass().getSimpleName(),
                        getString(R.string.clock_in_regular),
                        ServerConfig.getBaseUrl() + "static/\u6253\u5361\u89c4\u521945652948301516.html");
                break;
            case R.id.tv_clock_in:
                showLoading();
                // Always submits todayDate, whatever month is on screen.
                presenter.clockIn(todayDate);
                break;
        }
    }

    private void showNextMonth() {
        // Substring test against maxMonth: once it matches, a forward swipe or tap does nothing.
        if (!selectedDate.contains(maxMonth)) {
            String targetNextMonth = DateUtils.addMonths(selectedDate, 1);
            // Moves at once only if the cache already has an entry for the exact shifted date.
            // Otherwise the month is requested, and onMonthStatusLoaded later moves selectedDate
            // and redraws.
            if (clockInStatus.containsKey(targetNextMonth)) {
                selectedDate = DateUtils.addMonths(selectedDate, 1);
                calendarAdapter.setData(DateUtils.getCalendarItems(selectedDate, clockInStatus));
                refreshDateText();
            } else {
                showLoading();
                presenter.loadMonthClockInStatus(formatMonth(targetNextMonth));
            }
        }
    }

    private void showPreviousMonth() {
        // Mirror of showNextMonth for the lower bound, stepping one month back.
        if (!selectedDate.contains(minMonth)) {
            String targetFrontMonth = DateUtils.addMonths(selectedDate, -1);
            if (clockInStatus.containsKey(targetFrontMonth)) {
                selectedDate = DateUtils.addMonths(selectedDate, -1);
                calendarAdapter.setData(DateUtils.getCalendarItems(selectedDate, clockInStatus));
                refreshDateText();
            } else {
                showLoading();
                presenter.loadMonthClockInStatus(formatMonth(targetFrontMonth));
            }
        }
    }

    /**
     * 更新箭头显示
     */
    private void updateMonthArrows() {
        // Hiding the arrows at the bounds matches the guards in the paging methods, which also
        // block swipes there.
        if (selectedDate.contains(minMonth)) {
            ivFrontMonth.setVisibility(View.GONE);
        } else {
            ivFrontMonth.setVisibility(View.VISIBLE);
        }

        if (selectedDate.contains(maxMonth)) {
            ivNextMonth.setVisibility(View.GONE);
        } else {
            ivNextMonth.setVisibility(View.VISIBLE);
        }
    }

    private String formatMonth(String date) {
        // Reduces a full date to its year-month text, the form used for the bounds and for month
        // requests.
        return DateUtils.format(date, "yyyy-MM");
    }

    private void refreshDateText() {
        String formatDate = formatMonth(selectedDate);
        if (!TextUtils.isEmpty(formatDate)) {
            // Turns YYYY-MM into YYYY年MM, with 月 appended below. If formatting yields empty text,
            // the label shows only 月.
            formatDate = formatDate.replace("-", "年");
        }
        tvShowDate.setText(formatDate + "月");
        // Called after every selectedDate change so the arrows track the bounds.
        updateMonthArrows();
    }


    @Override
    public void onMonthStatusLoaded(MonthClockInStatusBean data, String date) {
        hideLoading();
        // The date supplied by the presenter becomes the shown date, completing a page switch
        // started in showNextMonth or showPreviousMonth.
        selectedDate = date;
        if (data != null) {
            fillClockInStatus(data);
        }

        // Checks containsKey before the value because get on a missing key returns null, and
        // unboxing that null would throw.
        if (clockInStatus.containsKey(todayDate) && clockInStatus.get(todayDate)) {
            tvClockIn.setText(R.string.clock_in_has_sign);
            tvClockIn.setBackgroundResource(R.drawable.bg_clock_in_has_click);
            tvClockIn.setEnabled(false);
        } else {
            tvClockIn.setText(R.string.clock_in_click);
            tvClockIn.setBackgroundResource(R.drawable.bg_clock_in_click);
        }
        // Rebuilds the grid items from the whole cache, so months loaded earlier keep their
        // states.
        calendarAdapter.setData(DateUtils.getCalendarItems(selectedDate, clockInStatus));
        refreshDateText();
    }

    @Override
    public void onRequestError(int code, String msg, String requestApi) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onClockInInfoLoaded(ClockInInfoBean data) {
        if (data != null) {
            // The streak count gets a sized 天 suffix; the total uses a formatted string resource.
            tvContinueDay.setText(buildDaysSpan(data.consecutiveDays));
            tvAllDay.setText(getString(R.string.clock_in_all_day, String.valueOf(data.totalDays)));
        }
    }

    @Override
    public void onMonthLoadFailed(int code, String msg) {
        hideLoading();
        ToastUtils.showToast(msg);
    }

    @Override
    public void onClockInResult(TodayClockInStatusBean data, String date) {
        hideLoading();
        if (data == null) {
            return;
        }
        // Status 1 or 3 both count as clocked in, and status 2 shows the dialog with the server's
        // message. Any other status changes nothing beyond hiding the loader.
        if (data.status == 1 || data.status == 3) {
            tvClockIn.setText(R.string.clock_in_has_sign);
            tvClockIn.setBackgroundResource(R.drawable.bg_clock_in_has_click);
            tvClockIn.setEnabled(false);

            if (clockInStatus.containsKey(date)) {
                clockInStatus.remove(date);
            }
            // Records the date in the shared cache so later month rebuilds keep it marked.
            clockInStatus.put(date, true);
            if (calendarAdapter.getData() != null && calendarAdapter.getData().size() > 0) {
                // Also flags the matching grid item directly, stopping at the first match, so the
                // calendar updates without a rebuild.
                for (int i = 0; i < calendarAdapter.getData().size(); i++) {
                    if (date.equals(calendarAdapter.getData().get(i).date)) {
                        calendarAdapter.getData().get(i).isClockIn = true;
                        break;
                    }
                }
            }
            calendarAdapter.notifyDataSetChanged();
            // Reloads the streak and total counts, which a new clock-in changes.
            presenter.loadClockInInfo();
        } else if (data.status == 2) {
            showNotEnoughTimeDialog(data.msg);
        }

    }

    @Override
    public void onClockInFailed(int code, String msg) {
        hideLoading();
        // Shows a fixed failure string rather than the server message.
        ToastUtils.showToast(R.string.clock_in_fail);
    }

    private void fillClockInStatus(MonthClockInStatusBean data) {
        if (data.days != null && data.days.size() > 0) {
            for (int i = 0; i < data.days.size(); i++) {
                // The key is the month text, a hyphen and the day's string form. An isClock of 1
                // maps to true and any other value to false, and a repeated key is overwritten.
                clockInStatus.put(String.valueOf(data.month + "-" + data.days.get(i).day), data.days.get(i).isClock == 1);
            }
        }
    }

    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            // Only horizontal distance counts. A drag of more than 100 pixels to the right goes
            // back a month, more than 100 to the left goes forward, and anything in between is
            // ignored.
            float dx = e2.getX() - e1.getX();

            if (dx > 100) {
                showPreviousMonth();
            } else if (dx < -100) {
                showNextMonth();
            }
            // Always reports the fling as consumed, even when it is too short to page.
            return true;
        }
    };

    private Spannable buildDaysSpan(int days) {
        // For 12 days the text is 12天, and only the final character is set to 12 dp, because the
        // size span covers length−1 to length.
        String str = days + "天";
        Spannable span = new SpannableString(str);
        AbsoluteSizeSpan size = new AbsoluteSizeSpan(12, true);
        span.setSpan(size, span.length() - 1, span.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return span;
    }

    private Spannable buildTipSpan(String str) {
        Spannable span = new SpannableString(str);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.clock_in_btn_yellow));
        // Colours character ranges 5–7 and 14–16 of the server tip text. A range that does not
        // fit in the tip is left uncoloured.
        if (span.length() >= 7) {
            span.setSpan(colorSpan, 5, 7, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        // A fresh span object is needed because setting the same object again would move its range
        // rather than add a second one.
        colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.clock_in_btn_yellow));
        if (span.length() >= 16) {
            span.setSpan(colorSpan, 14, 16, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return span;
    }

    public void showNotEnoughTimeDialog(String tips) {
        // A centered, full-width dialog with a transparent window background, so the inflated
        // layout supplies all the visible framing.
        final Dialog dialog = new Dialog(this, R.style.dialog);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_clock_in_no_enough_time, null);
        TextView tvTips = view.findViewById(R.id.tv_tips);
        TextView tvToRead = view.findViewById(R.id.tv_to_read);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        tvTips.setText(buildTipSpan(tips));

        tvToRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Dismisses first, hands action 11000 to AppActionManager with this screen's tag,
                // then closes the calendar screen.
                AppActionManager.getInstance().handleAction(context, 11000, TAG);
                finish();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // Tapping outside dismisses it, just as the close icon does.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

}
