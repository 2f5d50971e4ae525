package com.pelnolin.musiclake.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

/**
 * BaseFragment binds no views of its own; ButterKnife finds this for subclasses without bindings.
 */
public class BaseFragment_ViewBinding implements Unbinder {

  /**
   * Nothing to bind or release here. Subclass bindings that override unbind must call super.
   */
  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
