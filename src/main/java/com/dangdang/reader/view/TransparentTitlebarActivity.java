/*
 * Base activity that, on Android 4.4 (KitKat) and later, makes the status bar translucent and
 * tints it with the title background colour during onCreate. Older versions leave the window
 * unchanged.
 */
package com.dangdang.reader.view;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.dangdang.reader.R;
import com.dangdang.reader.base.BaseReaderActivity;
import com.dangdang.zframework.util.SystemBarHelper;

public abstract class TransparentTitlebarActivity extends BaseReaderActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the base activity's own creation comes first.
        initSwipeBack();
    }

    void initSwipeBack() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarHelper systemBarHelper = new SystemBarHelper(this);
            systemBarHelper.setStatusBarColor(getResources().getColor(R.color.title_bg)); // 状态栏显示的颜色
            systemBarHelper.setStatusBarTranslucent(true); // 是否透明
        }
    }

}
