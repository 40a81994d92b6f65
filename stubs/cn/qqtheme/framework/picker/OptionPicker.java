// Stand-in for AndroidPicker / WheelPicker's OptionPicker (cn.qqtheme.framework:WheelPicker), not served by any
// registry: a dialog at the bottom of the screen listing the options under a bar with cancel and confirm. A tap
// chooses an option; confirm reports the chosen index and option to the OnOptionPickListener and closes.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class OptionPicker {

    /** Rows the list holds per option when it cycles, so it can be scrolled round in both directions. */
    private static final int CYCLE_ROUNDS = 1000;

    private final Activity activity;
    private final String[] items;
    private OnOptionPickListener onOptionPickListener;
    private int selectedIndex;
    private boolean cycleDisable;
    private boolean canceledOnTouchOutside = true;
    private int backgroundColor = Color.WHITE;
    private int topBackgroundColor = Color.WHITE;
    private int dividerColor = 0xFFE0E0E0;
    private float dividerRatio;
    private int textSize = 16;
    private int submitTextSize = 16;
    private int cancelTextColor = Color.BLACK;
    private int animationStyle;

    public OptionPicker(Activity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.onOptionPickListener = listener;
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.length) {
            this.selectedIndex = index;
        }
    }

    /** True: the list ends at the first and last option; false: it goes round. */
    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setTopBackgroundColor(int color) {
        this.topBackgroundColor = color;
    }

    public void setDividerColor(int color) {
        this.dividerColor = color;
    }

    /** How much shorter than the width the lines between options are: 0 spans the width. */
    public void setDividerRatio(float ratio) {
        this.dividerRatio = ratio;
    }

    /** Size (sp) of the options. */
    public void setTextSize(int size) {
        this.textSize = size;
    }

    /** Size (sp) of the confirm button. */
    public void setSubmitTextSize(int size) {
        this.submitTextSize = size;
    }

    public void setCancelTextColor(int color) {
        this.cancelTextColor = color;
    }

    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }

    private TextView button(String text, int color, int size) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(size);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(16), 0, dp(16), 0);
        return button;
    }

    public void show() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(backgroundColor);

        LinearLayout top = new LinearLayout(activity);
        top.setBackgroundColor(topBackgroundColor);
        TextView cancel = button("取消", cancelTextColor, 16);
        View space = new View(activity);
        TextView submit = button("确定", Color.BLACK, submitTextSize);
        top.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
        top.addView(space, new LinearLayout.LayoutParams(0, dp(48), 1));
        top.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
        root.addView(top);

        final ListView list = new ListView(activity);
        int inset = (int) (activity.getResources().getDisplayMetrics().widthPixels * dividerRatio / 2);
        list.setDivider(new InsetDrawable(new ColorDrawable(dividerColor), inset, 0, inset, 0));
        list.setDividerHeight(1);
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // The list ends after CYCLE_ROUNDS copies of the options, half of them above the
                // start row. The library's wheel goes round without end.
                return cycleDisable ? items.length : items.length * CYCLE_ROUNDS;
            }

            @Override
            public Object getItem(int position) {
                return items[position % items.length];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
                row.setGravity(Gravity.CENTER);
                row.setMinHeight(dp(44));
                row.setTextSize(textSize);
                int index = position % items.length;
                row.setText(items[index]);
                row.setTextColor(index == selectedIndex ? Color.BLACK : 0xFF999999);
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tap chooses an option here, and the list never snaps. The library's wheel
                // takes the option that scrolling stops on at its centre.
                selectedIndex = position % items.length;
                adapter.notifyDataSetChanged();
            }
        });
        if (items.length > 0) {
            list.setSelection(cycleDisable ? selectedIndex : items.length * (CYCLE_ROUNDS / 2) + selectedIndex);
        }
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(220)));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onOptionPickListener != null && items.length > 0) {
                    onOptionPickListener.onOptionPicked(selectedIndex, items[selectedIndex]);
                }
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (animationStyle != 0) {
            window.setWindowAnimations(animationStyle);
        }
        dialog.show();
    }

    public interface OnOptionPickListener {

        void onOptionPicked(int index, String item);
    }
}
