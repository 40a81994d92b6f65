/*
 * Gives a fragment a presenter: its override of setUp runs initInjector, then injectPresenter, and
 * attaches the presenter if the fragment implements MvpView. onLazyLoad is passed on to lazyLoad,
 * and onDestroyView detaches the presenter before the base teardown.
 */
package com.ralrato.student.base;

import com.ralrato.component.DaggerAppComponent;
import com.ralrato.component.FragmentComponent;
import com.ralrato.injection.module.FragmentModule;

/**
 * A fragment with a presenter: its inject hook has the fragment's component fill the
 * presenter, which is then attached to the fragment while its view lives.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment {
    protected P presenter;
    protected P mPresenter;
    private FragmentComponent fragmentComponent;

    @Override
    @SuppressWarnings("unchecked")
    void setUp() {
        // setUp runs on every onCreateView, so injection and attachment repeat for each new view,
        // while the component is cached in getFragmentComponent.
        initInjector();
        injectPresenter();
        if (presenter != null && this instanceof MvpView) {
            presenter.attachView((MvpView) this);
        }
    }

    /** A fragment overrides this to call getFragmentComponent().inject(this). */
    protected void initInjector() {
    }

    protected void injectPresenter() {
    }

    @Override
    protected void onLazyLoad() {
        lazyLoad();
    }

    protected void lazyLoad() {
    }

    void setPresenter(P presenter) {
        this.presenter = presenter;
        this.mPresenter = presenter;
    }

    public FragmentComponent getFragmentComponent() {
        if (fragmentComponent == null) {
            fragmentComponent = DaggerAppComponent.builder().fragmentModule(new FragmentModule(this)).build();
        }
        return fragmentComponent;
    }

    @Override
    public void onDestroyView() {
        // This detach pairs with the attach in setUp, once per view.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }
}
