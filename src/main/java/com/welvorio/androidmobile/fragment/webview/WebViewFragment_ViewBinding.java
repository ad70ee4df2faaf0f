/*
 * Connects WebViewFragment's webView field to the WebView with id fragmentWebView_webView inside
 * the given root view, and sets it back to null on unbind.
 */
package com.welvorio.androidmobile.fragment.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  @UiThread
  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at binding time if the view is absent or is not a WebView, so
    // webView is never left null here.
    target.webView = Utils.findRequiredViewAsType(source, R.id.fragmentWebView_webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field means a second unbind call hits the check above and throws.
    this.target = null;

    target.webView = null;
  }
}
