/*
 * Reports changes in the rendered page height to one registered listener. Each onDraw compares
 * getContentHeight() with the last recorded height and, on a difference, posts a message to the
 * inner Handler. That handler then calls onContentChanged on a later pass of the message loop
 * rather than inside the draw. The listener is stored by setOnContentChangeListener and may be
 * null, in which case the message is dropped.
 */
package com.ralrato.student.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;

public class TRSWebView extends WebView {
    private static final int MSG_CONTENT_CHANGE = 1;
    private int contentHeight = 0;
    private TRSWebView.ContentChangeListener contentChangeListener = null;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CONTENT_CHANGE:
                    if (contentChangeListener != null) {
                        contentChangeListener.onContentChanged();
                    }
                    break;
            }
        }
    };

    public TRSWebView(Context context) {
        this(context, null);
    }

    public TRSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The recorded height starts at 0, so the first draw with a height of, say, 1200 sends one
        // notification and stores 1200; later draws at 1200 send nothing.
        if (getContentHeight() != this.contentHeight) {
            handler.sendEmptyMessage(MSG_CONTENT_CHANGE);
            contentHeight = getContentHeight();
            Log.i("www", "contentChange height=" + this.getContentHeight());
        }
    }

    public interface ContentChangeListener {
        void onContentChanged();
    }

    public void setOnContentChangeListener(TRSWebView.ContentChangeListener contentChangeListener) {
        this.contentChangeListener = contentChangeListener;
    }
}
