/*
 * Declares a presenter contract whose view type is Object.
 */
package com.pelnolin.musiclake.ui.music.search;

public interface SearchEngineCallback extends com.pelnolin.musiclake.ui.base.BaseContract.Presenter<Object> {
}
