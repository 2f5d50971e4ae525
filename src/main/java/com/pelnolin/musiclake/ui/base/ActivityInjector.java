package com.pelnolin.musiclake.ui.base;

import javax.inject.Provider;

/**
 * Sets a screen's presenter from its provider, as a generated members injector would.
 */
public final class ActivityInjector {
    private ActivityInjector() {
    }

    public static <T extends BaseContract.Presenter> void injectPresenter(BaseActivity<T> activity, Provider<? extends T> provider) {
        // Must run before onCreate reaches attachView, since only a presenter that is already set
        // gets attached. The provider decides whether each call makes a new presenter.
        activity.mPresenter = provider.get();
    }

    public static <T extends BaseContract.Presenter> void injectPresenter(BaseFragment<T> fragment, Provider<? extends T> provider) {
        fragment.mPresenter = provider.get();
    }
}
