/*
 * Sets a fragment's presenter from a provider; the private constructor leaves only the static
 * call.
 */
package com.ralrato.student.base;

import javax.inject.Provider;

/**
 * The member injection every MVP fragment shares: its presenter comes from the provider.
 */
public final class BaseMvpFragmentInjector {
    private BaseMvpFragmentInjector() {
    }

    public static <P extends BasePresenter> void injectMvpFragment(BaseMvpFragment<P> instance,
                                                                   Provider<? extends P> provider) {
        // provider.get is called once for each injection.
        instance.setPresenter(provider.get());
    }
}
