/*
 * SmartRefreshLayout subclass that installs the classic header and footer as the library's default
 * creators and turns on both pull-to-refresh and load-more in every constructor.
 */
package com.ralrato.student.base.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class LemonRefreshLayout extends SmartRefreshLayout {
    static {
        // These are static fields inherited from SmartRefreshLayout, assigned once when this class
        // is loaded, so the defaults apply to any refresh layout that uses them afterwards, not
        // only this subclass.
        sHeaderCreater = new DefaultRefreshHeaderCreater() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context);
            }
        };

        sFooterCreater = new DefaultRefreshFooterCreater() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context);
            }
        };
    }

    public LemonRefreshLayout(Context context) {
        super(context);
        initRefreshSettings();
    }

    public LemonRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRefreshSettings();
    }

    public LemonRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRefreshSettings();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LemonRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initRefreshSettings();
    }

    private void initRefreshSettings() {
        // Set after the super constructor has read its attributes, so both flags end up true
        // whatever the XML says.
        mEnableRefresh = true;
        mEnableLoadmore = true;
    }
}
