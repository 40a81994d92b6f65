/*
 * Gives a screen a presenter: its override of the package-private setUp calls the six injection
 * hooks in order, then attaches the presenter when the screen implements MvpView. onDestroy
 * detaches it before the base teardown, and the component is built on first request and kept for
 * the life of the screen.
 */
package com.ralrato.student.base;

import com.ralrato.component.AppComponent;
import com.ralrato.component.AppComponentImpl;
import com.ralrato.injection.module.ActivityModule;

/**
 * A screen with a presenter: its inject hook has the screen's component (getActivityComponent())
 * fill the presenter, which is then attached to the screen until it is destroyed.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {
    protected P presenter;
    protected P mPresenter;
    private AppComponent activityComponent;

    @Override
    @SuppressWarnings("unchecked")
    void setUp() {
        // Any one hook may inject; a screen that injects nothing keeps a null presenter and skips
        // the attach step.
        initInjector();
        injectDependencies();
        initPresenter();
        inject();
        initInject();
        attachPresenter();
        if (presenter != null && this instanceof MvpView) {
            presenter.attachView((MvpView) this);
        }
    }

    /** The inject hooks; a screen overrides one of them to call getActivityComponent().inject(this). */
    protected void initInjector() {
    }

    protected void injectDependencies() {
    }

    protected void initPresenter() {
    }

    protected void inject() {
    }

    protected void initInject() {
    }

    /** Runs after injection; the presenter is attached to the screen right after it anyway. */
    protected void attachPresenter() {
    }

    /**
     * Package-private so BaseMvpActivityInjector in this package can call it; both fields get the
     * same object.
     */
    void setPresenter(P presenter) {
        this.presenter = presenter;
        this.mPresenter = presenter;
    }

    public P getPresenter() {
        return presenter;
    }

    public AppComponent getActivityComponent() {
        // Built lazily and cached, so repeated inject calls reuse one component per screen.
        if (activityComponent == null) {
            activityComponent = AppComponentImpl.builder().appModule(new ActivityModule(this)).build();
        }
        return activityComponent;
    }

    public AppComponent getComponent() {
        return getActivityComponent();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
