/*
 * Runs a fragment's setup across onCreateView and onViewCreated and undoes it in onDestroyView, so
 * the setup repeats each time the fragment's view is recreated. The layout comes from getLayoutId,
 * which subclasses override. Views are bound before initViews runs.
 */
package com.pelnolin.musiclake.ui.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Template for the app's fragments: onPreInit, the layout with its ButterKnife bindings,
 * initViews, onPostInit. A search page refreshes through refreshSearch and syncQueryFromActivity.
 */
public abstract class BaseFragment<T extends BaseContract.Presenter> extends Fragment {

    protected T mPresenter;
    private Unbinder unbinder;

    public int getLayoutId() {
        return 0;
    }

    protected void onPreInit() {
    }

    public void initViews() {
    }

    protected void onPostInit() {
    }

    /**
     * A no-op hook that a search page overrides, so callers may invoke it on any fragment.
     */
    protected void refreshSearch() {
    }

    public void syncQueryFromActivity() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        onPreInit();
        return inflater.inflate(getLayoutId(), container, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound before initViews so that ButterKnife fields are set when subclasses use them.
        unbinder = ButterKnife.bind(this, view);
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initViews();
        onPostInit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached before the views are unbound so it stops touching them.
        // unbinder is then nulled so a repeat call does nothing.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
