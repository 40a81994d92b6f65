/*
 * A one-button dialog that shows a hint string chosen through setTipText and closes when its OK
 * button is tapped. FontDownloadDialog opens it when the user declines the download.
 */
package com.dangdang.reader.dread.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dangdang.reader.R;
import com.dangdang.reader.util.DateUtils2;
import com.dangdang.reader.view.BaseDialog;
import com.dangdang.zframework.view.DDButton;
import com.dangdang.zframework.util.DensityUtils;

public class FontDownloadTipDialog extends BaseDialog {
    private TextView tipView;
    private DDButton okButton;

    public FontDownloadTipDialog(Context context) {
        super(context, R.style.Dialog_NoBackground);
    }

    @Override
    public void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.font_dialog2, null);
        setContentView(rootView);

        // The same width rule as the font download dialog is used here: screen width minus 40dp.
        rootView.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(context, 40));

        tipView = (TextView) rootView.findViewById(R.id.tip);

        okButton = (DDButton) findViewById(R.id.font_download_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
    }

    /**
     * tipView is assigned in initViews, so this call works only after initViews has run.
     */
    public void setTipText(int id) {
        tipView.setText(id);
    }
}
