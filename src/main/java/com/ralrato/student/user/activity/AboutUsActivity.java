/*
 * Shows a fixed about screen: a title, the installed version name placed into the about_us_version
 * format string, and a back button.
 */
package com.ralrato.student.user.activity;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrato.reader.base.util.AndroidUtils2;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseActivity;

/**
 * 关于我们：the app's name and the version installed; the settings screen opens it.
 */
@Route(path = "/user/about_us")
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initViews() {
        // The base setup runs before the title and version text are filled in.
        super.initViews();
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.about_us);
        ((TextView) findViewById(R.id.tv_version)).setText(
                String.format(getString(R.string.about_us_version), AndroidUtils2.getVersionName(this)));
        // Back only finishes this activity, returning to the screen that opened it.
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
