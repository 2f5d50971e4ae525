/*
 * Empty presenter; all behaviour comes from BasePresenter and SearchEngineCallback.
 */
package com.pelnolin.musiclake.ui.music.search;

public final class SearchEngineImpl extends com.pelnolin.musiclake.ui.base.BasePresenter<Object> implements SearchEngineCallback {
}
