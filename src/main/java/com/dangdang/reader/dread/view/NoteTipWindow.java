/*
 * Shows a note's text in a popup bubble whose arrow points at a tapped point in the reader.
 * showNote builds a fresh view, sets the text and chooses a placement: when the point is too close
 * to the bottom, the bubble is drawn above it; otherwise it is drawn below it. The chosen show
 * method measures the bubble, calls layoutTipHorizontally to get tipX and arrowX, and calls
 * createPopupWindow to clamp the size before showing. Type 1 and type 2 pick two drawable and
 * color styles. The type is stored as the text view's tag and is passed to the NoteClickCallback
 * when the text is tapped. Calling showNote while a tip is showing only dismisses it.
 */
package com.dangdang.reader.dread.view;

import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.dangdang.reader.R;
import com.dangdang.reader.dread.core.epub.NoteMenuManager;
import com.dangdang.reader.dread.note.ReaderConfig;
import com.dangdang.reader.view.SafePopupWindow;
import com.dangdang.zframework.util.DisplayUtils;
import com.dangdang.zframework.view.DDImageView;
import com.dangdang.zframework.view.DDTextView;

public class NoteTipWindow {

    private Context context;
    private View anchorView;

    private View tipView;
    private RelativeLayout rootView;
    private ScrollView scrollView;
    private DDImageView arrowImage;
    private View backgroundView;
    private DDTextView contentText;

    /**
     * tipWidth and tipHeight are the measured bubble size. tipOffset is the final popup height,
     * which is used to lift the bubble above the point.
     */
    private int tipWidth = 0;
    private int tipHeight = 0;
    private int tipOffset = 0;

    /**
     * tipX is the popup's left edge on screen. arrowX is the arrow's left margin inside the popup.
     */
    private int tipX;
    private int arrowX;
    /**
     * Replaced in the constructor by 20dp in pixels.
     */
    private int arrowMargin = 20;

    /**
     * The popup height is capped at 150dp.
     */
    private int maxHeight;

    private float density = 1.0f;
    private int screenWidth = 0;

    private Point anchorPoint;
    private NoteMenuManager.NoteClickCallback noteClickCallback;

    private int noteTextColor;
    private int innerNoteTextColor;

    public NoteTipWindow(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;

        density = DisplayUtils.getDensity();
        // Widths come from ReaderConfig's screen width, not from the display.
        screenWidth = ReaderConfig.getInstance().getScreenWidth();
        arrowMargin = (int) (20 * density);
        maxHeight = (int) (150.f * density);
        anchorPoint =new Point(0,0);
        noteTextColor = this.context.getResources().getColor(R.color.read_dir_mark_note_stroke_color);
        innerNoteTextColor = this.context.getResources().getColor(R.color.black);
    }

    /**
     * Used only as the arrow width factor: arrowWidth = 39 × density.
     */
    private static final float NOTE_TIP_TEXT_SIZE = 39.0f;

    /**
     * @param type 1,2
     */
    public void showNote(int x, int y, String text, int type) {
        // Even when this call ends up only dismissing a tip, the anchor point is updated and a new
        // view is inflated first.
        setAnchorPoint(x, y);
        createTipView(type);
        try {
            // Turns each literal backslash-n pair in the note into a real line break. Any
            // exception here is ignored and the text is used as is.
            text = text.replaceAll("\\\\n", "\n");
        } catch (Exception e) {
        }

        contentText.setText(text);
        if (popupWindow == null || !popupWindow.isShowing()) {
            int padding = (int) (16 * density);
            int screenHeight = ReaderConfig.getInstance().getScreenHeight();
            // For example, with density 2 (maxHeight 300, padding 32) and a screen height of 1920:
            // y 1700 gives 2000 > 1888, so the bubble goes above the point; y 1000 puts it below
            // the point.
            if (anchorPoint.y + maxHeight > screenHeight - padding) {
                showTipBelow(type);
            } else {
                showTipAbove(type);
            }
        } else {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }
        return false;
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
    public void setAnchorPoint(int x, int y){
        anchorPoint.x =x;
        anchorPoint.y=y;
    }

    /**
     * Inflates a new view on each call, so every popup owns its own view. The type tag is read
     * back by contentClickListener.
     */
    private void createTipView(int type) {
        tipView = LayoutInflater.from(context).inflate(R.layout.reader_note_tip, null);
        rootView = (RelativeLayout) tipView.findViewById(R.id.reader_note_root_view);
        scrollView = (ScrollView) tipView.findViewById(R.id.reader_scrollview);
        contentText = (DDTextView) tipView.findViewById(R.id.reader_note_content);
        contentText.setOnClickListener(contentClickListener);
        contentText.setTag(type);
        arrowImage = (DDImageView) tipView.findViewById(R.id.reader_note_arrow);
        backgroundView = tipView.findViewById(R.id.reader_note_bg);
    }

    /**
     * 根据内容区域的宽度,计算出内容和箭头在 x 方向的偏移
     */
    private void layoutTipHorizontally() {
        int width = screenWidth - arrowMargin * 2;
        int arrowWidth = (int) (NOTE_TIP_TEXT_SIZE * density);
        arrowX = arrowMargin;
        if (tipWidth > width) {// 内容宽度比屏幕(或者 ReadView 显示区域)宽
            tipX = arrowMargin;// 设置为最左侧的一个 margin
            arrowX = anchorPoint.x - arrowMargin - arrowWidth / 2;
            // 箭头一定要在宽度以内
            arrowX = Math.min(arrowX, screenWidth - tipX * 2 - arrowWidth);
        } else if (anchorPoint.x + tipWidth > screenWidth) {// 不超过内容范围,但右边超出屏幕
            tipX = screenWidth - tipWidth;
            arrowX = anchorPoint.x - arrowWidth / 2 - tipX;
        } else if (anchorPoint.x - arrowMargin < tipWidth / 2) {// 当点击 x 坐标减去该 margin(且最后居中对齐)则左侧超出内容范围
            tipX = arrowMargin;
            arrowX = anchorPoint.x - arrowMargin - arrowWidth / 2;
        } else if (anchorPoint.x - arrowMargin >= tipWidth / 2) {
            tipX = anchorPoint.x - tipWidth / 2;
            arrowX = tipWidth / 2 - arrowWidth / 2;
        }
        // Negative offsets are clamped to 0. For example, x 50 in the left case gives 50 − 60 − 58
        // = −68, which becomes 0.
        arrowX = Math.max(0, arrowX);
    }

    /**
     * tipView显示在点击位置的上方,箭头朝下。
     */
    private void showTipBelow(int type) {
        // Draws the bubble above the point with a down arrow. The background sits 9dp above the
        // root's bottom edge, where the arrow is also aligned.
        RelativeLayout.LayoutParams backgroundParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        backgroundParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        backgroundParam.bottomMargin = (int) (9 * density);
        rootView.updateViewLayout(backgroundView, backgroundParam);

        if (1 == type) {
            arrowImage.setImageResource(R.drawable.reader_note_arrow_down);
            backgroundView.setBackgroundResource(R.drawable.reader_note_tip);
            contentText.setTextColor(noteTextColor);
        } else if(2 == type){
            arrowImage.setImageResource(R.drawable.reader_innernote_arrow_down);
            backgroundView.setBackgroundResource(R.drawable.reader_innernote_tip);
            contentText.setTextColor(innerNoteTextColor);
        }

        backgroundView.measure(backgroundParam.width, backgroundParam.height);

        // The measured size feeds both the horizontal layout and the popup size, so it must be
        // taken after the style is applied.
        tipWidth = backgroundView.getMeasuredWidth();
        tipHeight = backgroundView.getMeasuredHeight();
        layoutTipHorizontally();

        RelativeLayout.LayoutParams arrowParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        arrowParam.leftMargin = arrowX;
        arrowParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootView.updateViewLayout(arrowImage, arrowParam);

        createPopupWindow(tipWidth, tipHeight);
        // Subtracting the popup height and the navigation bar height makes the popup's bottom edge
        // end at the point.
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, tipX, anchorPoint.y
            - tipOffset - getNavigationBarHeight());
    }

    /**
     * tipView显示在点击位置的下方,箭头朝上。
     */
    private void showTipAbove(int type) {
        // Mirrors the other placement: the background sits 9dp below the top edge with an up
        // arrow, and the popup's top edge is placed at the point.
        RelativeLayout.LayoutParams backgroundParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        backgroundParam.topMargin = (int) (9 * density);
        backgroundParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rootView.updateViewLayout(backgroundView, backgroundParam);

        if (1 == type) {
            arrowImage.setImageResource(R.drawable.reader_note_arrow_up);
            backgroundView.setBackgroundResource(R.drawable.reader_note_tip);
            contentText.setTextColor(noteTextColor);
        } else if (2 == type) {
            arrowImage.setImageResource(R.drawable.reader_innernote_arrow_up);
            backgroundView.setBackgroundResource(R.drawable.reader_innernote_tip);
            contentText.setTextColor(innerNoteTextColor);
        }

        backgroundView.measure(backgroundParam.width, backgroundParam.height);

        tipWidth = backgroundView.getMeasuredWidth();
        tipHeight = backgroundView.getMeasuredHeight();
        layoutTipHorizontally();

        RelativeLayout.LayoutParams arrowParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        arrowParam.leftMargin = arrowX;
        arrowParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rootView.updateViewLayout(arrowImage, arrowParam);

        createPopupWindow(tipWidth, tipHeight);
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, tipX, anchorPoint.y);
    }

    private int getNavigationBarHeight() {
        return (int) ReaderConfig.getInstance().getNavigationBarHeight();
    }



    /**
     * Clamps the width to the screen width minus both margins and scales the height by tipWidth /
     * w + 1 rows. For example, tipWidth 2000 and w 960 give 3 rows, so h is 3 × tipHeight. 10dp is
     * then added and the result is capped at maxHeight.
     */
    private void createPopupWindow(int w, int h) {
        if (w > screenWidth - arrowMargin * 2) {
            w = screenWidth - arrowMargin * 2;
            int row = tipWidth / w + 1;
            h = tipHeight * row;
        }

        int addHeight = (int) (10 * density);
        int height = h + addHeight;
        if (height > maxHeight) {
            height = maxHeight;
        }
        // The show method that places the bubble above the point reads this after the call, so it
        // must be set here before that method uses it.
        tipOffset = height;

        popupWindow = new SafePopupWindow(tipView, w, height);
    }

    private PopupWindow popupWindow;
    /**
     * Passes the stored type tag, an Integer, to the callback if one is set, then closes the tip.
     */
    private OnClickListener contentClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.reader_note_content) {
                if (noteClickCallback != null) {
                    noteClickCallback.onClick((Integer)v.getTag());
                }
                dismiss();
            }
        }
    };


    /**
     * Replaces the callback notified when the note text is tapped. Null means taps only close the
     * tip.
     */
    public void setNoteClickCallback(NoteMenuManager.NoteClickCallback noteClickCallback) {
        this.noteClickCallback = noteClickCallback;
    }
}
