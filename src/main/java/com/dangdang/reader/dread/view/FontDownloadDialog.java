/*
 * Shows a dialog asking whether to download free fonts and records the answer as an
 * "isDownloadFreeFonts" tracking event, with "isDownload" set to "1" or "0". initViews inflates
 * and sizes the layout and wires both buttons. The download button dismisses the dialog and hands
 * the click to the listener given to setDownloadListener. That listener must be set before the
 * button is tapped, because the handler calls it directly. The other button dismisses the dialog
 * and opens a FontDownloadTipDialog with a second hint string.
 */
package com.dangdang.reader.dread.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dangdang.reader.R;
import com.dangdang.reader.buybook.BookPresenter;
import com.dangdang.reader.util.DateUtils2;
import com.dangdang.reader.view.BaseDialog;
import com.dangdang.zframework.view.DDButton;
import com.dangdang.zframework.util.DensityUtils;

public class FontDownloadDialog extends BaseDialog {
    private TextView tipView;
    private DDButton autoDownloadButton;
    private DDButton noDownloadButton;
    private View.OnClickListener downloadListener;

    public FontDownloadDialog(Context context) {
        super(context, R.style.Dialog_NoBackground);
    }

    @Override
    public void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.font_dialog1, null);
        setContentView(rootView);

        // The minimum width is the screen width minus 40dp in total, so the dialog stays nearly
        // full-width on any screen.
        rootView.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(context, 40));

        tipView = (TextView) rootView.findViewById(R.id.tip);
        tipView.setText(R.string.toolbar_font_hint_dialog1);
        autoDownloadButton = (DDButton) findViewById(R.id.font_auto_download);
        noDownloadButton = (DDButton) findViewById(R.id.font_no_download);

        noDownloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //统计 不下载免费字体
                BookPresenter.getInstance(context).trackEvent("isDownloadFreeFonts", "operateTime", System.currentTimeMillis()+"","isDownload","0");

                // This dialog is dismissed before the follow-up tip dialog is shown, so the two
                // never stack.
                dismiss();
                FontDownloadTipDialog tipDialog = new FontDownloadTipDialog(getContext());
                tipDialog.setTipText(R.string.toolbar_font_hint_dialog3);
                tipDialog.show();
            }
        });
        autoDownloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //统计 下载免费字体
                BookPresenter.getInstance(context).trackEvent("isDownloadFreeFonts", "operateTime",System.currentTimeMillis()+"","isDownload","1");

                dismiss();
                // The listener receives the tapped download button as its view argument.
                downloadListener.onClick(v);
            }
        });

    }

    /**
     * Stores the callback used by the download button. It replaces any earlier one.
     */
    public void setDownloadListener(View.OnClickListener listener) {
        downloadListener = listener;

    }
}
