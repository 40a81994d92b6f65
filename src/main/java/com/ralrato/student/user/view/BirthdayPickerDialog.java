/*
 * Builds a bottom popup of NumberPicker wheels entirely in code and reports the picked date. A
 * Builder collects colours, labels, the wheel mode and the date range; build fills in any missing
 * bound before the private constructor lays out the header, the divider and the year, month and
 * day wheels. Turning the year or month wheel runs updateDays, which resizes the day wheel and
 * pulls the date back into the range. setDate positions all three wheels, and getDate reads them
 * back as a Calendar at local midnight.
 */
package com.ralrato.student.user.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.picktimeview.view.TimeType;

import java.util.Calendar;
import java.util.Date;

/**
 * A date picker shown at the bottom of the screen: year, month and day wheels between the
 * range's bounds; 确定 hands the chosen date to the listener.
 */
public class BirthdayPickerDialog {

    public interface OnDateSelectListener {
        void onDateSelected(Date date, View v);
    }

    /**
     * Kept so the wheel helper, updateDays and the confirm handler can read the options after
     * construction.
     */
    private final Builder builder;
    private final PopupWindow window;
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;

    private BirthdayPickerDialog(final Builder b) {
        // Must come first: wheel reads builder.cyclic, builder.showLabel and
        // builder.textColorCenter, so this field has to be set before any wheel is made.
        builder = b;
        Context context = b.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout header = new LinearLayout(context);
        TextView cancel = button(context, R.string.picker_cancel, b.textColorOut);
        TextView confirm = button(context, R.string.picker_confirm, b.textColorCenter);
        View space = new View(context);
        header.addView(cancel);
        // A zero-width view with weight 1 takes all spare width, pushing confirm to the right
        // edge.
        header.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        header.addView(confirm);
        root.addView(header);
        View divider = new View(context);
        divider.setBackgroundColor(b.dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        yearPicker = wheel(wheels, b.labels[0]);
        monthPicker = wheel(wheels, b.labels[1]);
        dayPicker = wheel(wheels, b.labels[2]);
        // Only YEAR_MONTH_DAY shows the day wheel. In the other modes it is hidden, yet getDate
        // and updateDays still read its value.
        dayPicker.setVisibility(b.pickMode == TimeType.PickMode.YEAR_MONTH_DAY ? View.VISIBLE : View.GONE);
        root.addView(wheels);

        // The year wheel spans exactly the range's years. The month wheel always runs 1 to 12, so
        // at the first or last year a month outside the range can show until updateDays pulls it
        // back.
        yearPicker.setMinValue(b.startDate.get(Calendar.YEAR));
        yearPicker.setMaxValue(b.endDate.get(Calendar.YEAR));
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        dayPicker.setMinValue(1);
        NumberPicker.OnValueChangeListener fixDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        // Only year and month are watched, so turning the day wheel alone does not run updateDays.
        yearPicker.setOnValueChangedListener(fixDays);
        monthPicker.setOnValueChangedListener(fixDays);

        window = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // One flag drives both outside touch and focus, so a non-cancelable picker ignores taps
        // outside it and closes through its buttons.
        window.setOutsideTouchable(b.cancelable);
        window.setFocusable(b.cancelable);
        window.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then hands the listener getDate's value as a Date at local
                // midnight, together with the tapped confirm view.
                window.dismiss();
                builder.listener.onDateSelected(getDate().getTime(), v);
            }
        });
    }

    private TextView button(Context context, int text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        // Padding is 12 dp converted to pixels: at density 2 this gives 24 px on every side.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private NumberPicker wheel(LinearLayout parent, String label) {
        NumberPicker picker = new NumberPicker(parent.getContext());
        picker.setWrapSelectorWheel(builder.cyclic);
        // Keeps the picker's children from taking focus, so its value is changed by scrolling
        // rather than typing.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker);
        if (builder.showLabel) {
            TextView tv = new TextView(parent.getContext());
            tv.setText(label);
            tv.setTextColor(builder.textColorCenter);
            parent.addView(tv);
        }
        return picker;
    }

    /** Keeps the day within the chosen month and the whole date within the range. */
    private void updateDays() {
        // Step one sizes the day wheel from the month shown. For year 2024 and month 2, the
        // calendar becomes 1 February 2024 (month index 1), whose actual maximum is 29.
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Step two clamps the date. The default bounds from build keep the time of day at which
        // they were made, while getDate is at midnight. So on the start day itself the date counts
        // as before the start, and setDate writes back the same date.
        Calendar date = getDate();
        if (date.before(builder.startDate)) {
            setDate(builder.startDate);
        } else if (date.after(builder.endDate)) {
            setDate(builder.endDate);
        }
    }

    private Calendar getDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // The month wheel shows 1 to 12 while Calendar months start at 0, hence the minus one.
        // clear zeroes the time fields first.
        c.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue());
        return c;
    }

    public void setDate(Calendar date) {
        // Year and month go first, and the day wheel is resized for that month before its value is
        // set, so a day such as 31 meets a wheel already sized for the month.
        yearPicker.setValue(date.get(Calendar.YEAR));
        monthPicker.setValue(date.get(Calendar.MONTH) + 1);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), 1);
        dayPicker.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        dayPicker.setValue(date.get(Calendar.DAY_OF_MONTH));
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void show(View parent) {
        window.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public static class Builder {
        private final Context context;
        private final OnDateSelectListener listener;
        private boolean cyclic;
        private TimeType.PickMode pickMode = TimeType.PickMode.YEAR_MONTH_DAY;
        /**
         * Six slots, one per setLabels argument; this dialog reads only the first three.
         */
        private String[] labels = {"", "", "", "", "", ""};
        private boolean showLabel = true;
        private int textColorCenter = 0xFF222222;
        private int textColorOut = 0xFF999999;
        private int dividerColor = 0xFFDDDDDD;
        private Calendar startDate;
        private Calendar endDate;
        private boolean cancelable = true;

        public Builder(Context context, OnDateSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setPickMode(TimeType.PickMode pickMode) {
            this.pickMode = pickMode;
            return this;
        }

        /** Year, month, day, hour, minute and second labels. */
        public Builder setLabels(String year, String month, String day, String hour, String minute, String second) {
            this.labels = new String[]{year, month, day, hour, minute, second};
            return this;
        }

        public Builder setShowLabel(boolean showLabel) {
            this.showLabel = showLabel;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            this.textColorCenter = color;
            return this;
        }

        public Builder setTextColorOut(int color) {
            this.textColorOut = color;
            return this;
        }

        public Builder setDividerColor(int color) {
            this.dividerColor = color;
            return this;
        }

        public Builder setRange(Calendar startDate, Calendar endDate) {
            // The calendars are stored as given, not copied, so later changes to them move the
            // range.
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public BirthdayPickerDialog build() {
            if (startDate == null) {
                // Default lower bound: 1 January 1900 (month 0 is January in Calendar), keeping
                // the current time of day.
                startDate = Calendar.getInstance();
                startDate.set(1900, 0, 1);
            }
            if (endDate == null) {
                endDate = Calendar.getInstance();
            }
            return new BirthdayPickerDialog(this);
        }
    }
}
