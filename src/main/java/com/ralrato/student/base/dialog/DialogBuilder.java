/*
 * Builds one Dialog step by step and then shows it. The constructor makes the untitled,
 * transparent dialog at once, so the layout can be set and its views found before show. The
 * setters only store gravity, size and animation, and show copies the ones that were set onto the
 * window attributes before showing the dialog. The remaining methods pass straight through to the
 * dialog.
 */
package com.ralrato.student.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog made from a layout in one chain: where it sits, its layout, its size in dp and its
 * gravity, then show(). The views of the layout are found with findViewById as soon as the layout
 * is set. The several names of each step are the ones the screens use.
 */
public class DialogBuilder {
    private final Context context;
    private final Dialog dialog;
    /**
     * -1 means no gravity was given, so the window keeps its own.
     */
    private int gravity = -1;
    /**
     * 0 means unset, for both sizes.
     */
    private int width;
    private int height;
    private int animStyle;

    public DialogBuilder(Context context) {
        this.context = context;
        // Made here rather than in show, so that setContentView and findViewById work partway
        // through the chain.
        dialog = new Dialog(context);
        // The no-title feature has to be requested before any content is set, which the chain does
        // later.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Transparent so that only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static DialogBuilder create(Context context) {
        return new DialogBuilder(context);
    }

    public static DialogBuilder getInstance(Context context) {
        return create(context);
    }

    public static DialogBuilder with(Context context) {
        return create(context);
    }

    public static DialogBuilder newInstance(Context context) {
        return create(context);
    }

    public DialogBuilder setPosition(DialogPosition position) {
        // setGravity writes the same field, so whichever of the two runs last wins.
        gravity = position.gravity;
        return this;
    }

    public DialogBuilder position(DialogPosition position) {
        return setPosition(position);
    }

    public DialogBuilder setDialogPosition(DialogPosition position) {
        return setPosition(position);
    }

    public DialogBuilder withEffect(DialogPosition position) {
        return setPosition(position);
    }

    public DialogBuilder setContentView(int layoutRes) {
        // The content is set at once, and a second call replaces it.
        dialog.setContentView(layoutRes);
        return this;
    }

    public DialogBuilder setLayout(int layoutRes) {
        return setContentView(layoutRes);
    }

    public DialogBuilder layout(int layoutRes) {
        return setContentView(layoutRes);
    }

    public DialogBuilder withLayout(int layoutRes) {
        return setContentView(layoutRes);
    }

    public DialogBuilder setLayoutRes(int layoutRes) {
        return setContentView(layoutRes);
    }

    public DialogBuilder setContentLayout(int layoutRes) {
        return setContentView(layoutRes);
    }

    /** A width in dp; 0 keeps the layout's own width, a negative value is a LayoutParams size. */
    public DialogBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    public DialogBuilder width(int width) {
        return setWidth(width);
    }

    /** A height in dp; 0 keeps the layout's own height, a negative value is a LayoutParams size. */
    public DialogBuilder setHeight(int height) {
        this.height = height;
        return this;
    }

    public DialogBuilder height(int height) {
        return setHeight(height);
    }

    public DialogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogBuilder gravity(int gravity) {
        return setGravity(gravity);
    }

    public DialogBuilder withGravity(int gravity) {
        return setGravity(gravity);
    }

    /** The window animations style; 0 or less keeps the default. */
    public DialogBuilder setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    public DialogBuilder animStyle(int animStyle) {
        return setAnimStyle(animStyle);
    }

    public DialogBuilder setAnimations(int animStyle) {
        return setAnimStyle(animStyle);
    }

    public DialogBuilder setWindowStyle(int animStyle) {
        return setAnimStyle(animStyle);
    }

    public DialogBuilder setStyle(int animStyle) {
        return setAnimStyle(animStyle);
    }

    private int size(int dp) {
        // Negative sizes pass through as LayoutParams constants, such as -1 for MATCH_PARENT and
        // -2 for WRAP_CONTENT. Positive dp are scaled and rounded: 45dp at density 1.5 gives 67.5
        // + 0.5, so 68px.
        return dp < 0 ? dp : (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void show() {
        Window window = dialog.getWindow();
        // Starts from the window's current attributes, so fields that were not set keep their
        // values.
        WindowManager.LayoutParams params = window.getAttributes();
        if (gravity != -1) {
            params.gravity = gravity;
        }
        if (width != 0) {
            params.width = size(width);
        }
        if (height != 0) {
            params.height = size(height);
        }
        window.setAttributes(params);
        // Applied before show, so the opening already uses it.
        if (animStyle > 0) {
            window.setWindowAnimations(animStyle);
        }
        // Shown last, so gravity and size are already applied when the dialog opens.
        dialog.show();
    }

    /**
     * Returns null when the id is not in the layout, and the result is cast to whatever type the
     * caller assigns.
     */
    public <T extends View> T findViewById(int id) {
        return dialog.findViewById(id);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Unlike dismiss, cancel also notifies the dialog's cancel listener before dismissing.
     */
    public void cancel() {
        dialog.cancel();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public Window getWindow() {
        return dialog.getWindow();
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }
}
