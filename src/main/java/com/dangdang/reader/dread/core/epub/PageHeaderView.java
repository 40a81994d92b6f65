/*
 * Frame holding a single text view inflated from read_header that shows the page header string.
 * setName can pass the text through BaseJniWarp.ConvertToGBorBig5 before displaying it. Color and
 * maximum width are forwarded to the text view, and onLayout places the text view at the frame's
 * origin.
 */
package com.dangdang.reader.dread.core.epub;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dangdang.reader.R;
import com.dangdang.reader.dread.note.ReaderConfig;
import com.dangdang.reader.dread.model.ChapterSettings;
import com.dangdang.reader.dread.jni.BaseJniWarp;
import com.dangdang.zframework.log.Logger;
import com.dangdang.zframework.view.DDTextView;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class PageHeaderView extends FrameLayout {
    private DDTextView headerText;

    public PageHeaderView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context mContext) {
        headerText = (DDTextView) View.inflate(getContext(), R.layout.read_header, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(headerText, layoutParams);
    }

    public void setName(String headerString) {
        try {
            Logger.d(this.hashCode() + " setName " + headerString);
            // Conversion needs the global reader setting; when a current book is known, that book
            // must also support conversion, and with no book the global setting alone decides.
            boolean isConverted = ReaderConfig.getInstance().isChineseConvert();
            ChapterSettings curChapterSettings = EpubReaderController.getInstance().getBook();
            if (null != curChapterSettings) {
                if (isConverted && curChapterSettings.isSupportConvert()) {
                    isConverted = true;
                } else {
                    isConverted = false;
                }
            }
            if (isConverted) {
                headerString = BaseJniWarp.ConvertToGBorBig5(headerString, 0);
            }

            // Match-parent params are set again on every call before the text is replaced.
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            headerText.setLayoutParams(params);

            headerText.setText(headerString);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            Logger.d(e.toString());
        }

    }

    public void setColor(int color) {
        try {
            // Called with no conversion or checks; any exception is logged and the color stays
            // unchanged.
            headerText.setTextColor(color);
        } catch (Exception e) {
            Logger.d(e.toString());
        }
    }

    public boolean isVisibleNow() {
        return getVisibility() == VISIBLE;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Replaces FrameLayout's gravity-based placement, putting the text view at the origin with
        // height b - t.
        headerText.layout(0, 0, r, b - t);
    }

    public void setMaxWidth(int maxWidth) {
        headerText.setMaxWidth(maxWidth);
    }
}
