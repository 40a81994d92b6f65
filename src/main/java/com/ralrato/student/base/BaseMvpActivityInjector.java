/*
 * Sets a screen's presenter through the package-private setPresenter, which is why it sits in this
 * package; each call takes one new value from provider.get().
 */
package com.ralrato.student.base;

import javax.inject.Provider;

/**
 * The member injection every MVP screen shares: its presenter comes from the provider.
 */
public final class BaseMvpActivityInjector {
    private BaseMvpActivityInjector() {
    }

    public static <P extends BasePresenter> void injectMvpActivity(BaseMvpActivity<P> instance,
                                                                   Provider<? extends P> provider) {
        instance.setPresenter(provider.get());
    }
}
