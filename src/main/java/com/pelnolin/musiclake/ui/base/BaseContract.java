package com.pelnolin.musiclake.ui.base;

/**
 * Contract shared by the screens and their presenters.
 */
public interface BaseContract {

    /**
     * Screens call attachView once their layout is in place and detachView when they are torn
     * down.
     */
    interface Presenter<T> {
        void attachView(T view);

        void detachView();
    }
}
