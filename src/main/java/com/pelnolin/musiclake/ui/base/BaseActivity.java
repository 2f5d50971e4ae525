/*
 * Drives each screen's setup in onCreate and its teardown in onDestroy. A presenter set before
 * onCreate or during onPreInit is attached after the layout is set and detached on destroy.
 * EventBus registration and the main-thread handler's pending posts are likewise undone in
 * onDestroy.
 */
package com.pelnolin.musiclake.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Template for the app's screens: onPreInit, the layout, initViews, initData, onPostInit, in that
 * order. A screen with @Subscribe methods is registered with EventBus while it lives.
 */
public abstract class BaseActivity<T extends BaseContract.Presenter> extends AppCompatActivity {

    /**
     * Bound to the main looper. onDestroy clears all its pending posts so that none runs on a
     * destroyed screen.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected T mPresenter;

    protected abstract int getLayoutId();

    protected abstract void onPreInit();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void onPostInit();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreInit();
        setContentView(getLayoutId());
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // EventBus.register throws for a class with no @Subscribe methods, so screens without any
        // are not registered.
        if (hasSubscribers()) {
            EventBus.getDefault().register(this);
        }
        initViews();
        initData();
        onPostInit();
    }

    private boolean hasSubscribers() {
        // getMethods lists public methods, inherited ones included, which is where EventBus looks
        // for subscribers.
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
