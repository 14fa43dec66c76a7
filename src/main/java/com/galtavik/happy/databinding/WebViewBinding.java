/*
 * Holds the views of a web-page layout: a web view, a text view, a head view, an empty view and a
 * swipe-refresh layout. A subclass resolves them and passes them through the constructor into
 * public final fields.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.galtavik.happy.ui.widgets.EmptyView;
import com.galtavik.happy.ui.widgets.HeadView;

public abstract class WebViewBinding extends ViewDataBinding {
  public final EmptyView emptyView;
  public final HeadView headView;
  public final SwipeRefreshLayout refreshLayout;
  public final TextView textView;
  public final WebView webView;
  /**
   * The parameter order differs from the field order. Callers pass the web view first and the
   * refresh layout last. None of the five is passed to b.
   */
  protected WebViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, WebView webView, TextView textView, HeadView headView, EmptyView emptyView, SwipeRefreshLayout refreshLayout) {
    super(bindingComponent, root, localFieldCount);
    this.webView = webView;
    this.textView = textView;
    this.headView = headView;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
  }
}
