/*
 * Top-anchored, full-window exit dialog whose root layout plays an enter animation each time it is
 * shown. The constructor inflates the layout and enables cancel-on-outside-touch; callers wire the
 * OK and cancel buttons through setButtonListeners, and dismiss clears the root animation.
 */
package com.dangdang.reader.dread.buydialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.dangdang.reader.R;

/**
 * 离开阅读页—button
 */
public class ExitReadDialog extends Dialog {
    private Context context;
    private LinearLayout rootLayout;

    public ExitReadDialog(Context context) {
        super(context, R.style.dialog_transbg);
        initWindow(context);
    }

    private void initWindow(Context context) {
        this.context = context;
        setContentView(R.layout.dialog_exit_read);
        rootLayout = (LinearLayout) findViewById(R.id.dialog_exit_read_root_ll);
        setCanceledOnTouchOutside(true);
    }

    /**
     * The cancel area only dismisses, while the OK and cancel buttons share the caller's listener,
     * which has to tell them apart by view id.
     */
    public void setButtonListeners(View.OnClickListener listener) {
        LinearLayout layout = (LinearLayout) findViewById(R.id.dialog_exit_read_cancel_ll);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.dialog_exit_read_ok_btn).setOnClickListener(listener);
        findViewById(R.id.dialog_exit_read_cancel_btn).setOnClickListener(listener);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Drops the enter animation left on the root layout once the window is gone.
        rootLayout.clearAnimation();
    }

    @Override
    public void show() {
        // Window animation, top gravity, full-size layout params and a 50-pixel upward offset are
        // applied on each call before super.show; the root's enter animation starts only after the
        // window is shown.
        Window window = getWindow();
        window.setWindowAnimations(R.style.style_popup_alpha_anim);
        window.setGravity(Gravity.TOP);
        window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.y = -50;
        super.show();

        Animation enterAnim = AnimationUtils.loadAnimation(context,
                R.anim.anim_trans_in_b2t_300);
        rootLayout.startAnimation(enterAnim);
    }
}
