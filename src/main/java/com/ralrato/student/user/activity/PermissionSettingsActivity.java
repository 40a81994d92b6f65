/*
 * Permission-settings page shown from its layout alone, with swipe-back navigation and nothing
 * injected.
 */
package com.ralrato.student.user.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrato.student.R;
import com.ralrato.student.base.SwipeBackActivity;

/**
 * 描   述：权限设置
 */
@Route(path = "/user/permission_settings")
public class PermissionSettingsActivity extends SwipeBackActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_permission_settings;
    }

    @Override
    protected void initInjector() {

    }
}
