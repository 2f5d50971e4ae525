package com.pelnolin.musiclake.ui.base;

/**
 * Holds the view a presenter works for between attachView and detachView.
 */
public class BasePresenter<T> implements BaseContract.Presenter<T> {
    protected T mView;

    @Override
    public void attachView(T view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // After detaching, mView is null, so work that finishes later must check it before use.
        mView = null;
    }
}
