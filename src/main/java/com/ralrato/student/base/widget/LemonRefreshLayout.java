package com.ralrato.student.base.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class LemonRefreshLayout extends SmartRefreshLayout {
    static {
        // Runs once when this class loads; the fields are static, so the values are shared by
        // every instance created afterward.
        ar = new com.scwang.smartrefresh.layout.a.b_2() {
            @NonNull
            @Override
            public com.scwang.smartrefresh.layout.a.e_2 a(Context context,
                                                          RefreshLayout layout) {
                // A new ClassicsHeader is built with the given context on every call.
                return new ClassicsHeader(context);
            }
        };

        aq = new com.scwang.smartrefresh.layout.a.a_2() {
            @NonNull
            @Override
            public com.scwang.smartrefresh.layout.a.d_2 a(Context context,
                                                           RefreshLayout layout) {
                // Likewise, a new ClassicsFooter is built on every call.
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

    @RequiresApi(api = 21)
    public LemonRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initRefreshSettings();
    }

    /**
     * Runs after the superclass constructor on every constructor path, so these values replace
     * whatever it set.
     */
    private void initRefreshSettings() {
        A=true;
        B=true;
    }
}
