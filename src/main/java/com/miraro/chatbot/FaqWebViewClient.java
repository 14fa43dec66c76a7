/*
 * Handles link taps in the FAQ web view. It hides the feedback footer, appends the URL to
 * urlHistory for handleBackPress, and loads the URL in this same view.
 */
package com.miraro.chatbot;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class FaqWebViewClient extends  android.webkit.WebViewClient {

    final FAQActivity activity;

    FaqWebViewClient(FAQActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 隐藏询问条
        if (activity.questionFooter.getVisibility()!=View.GONE)
            activity.questionFooter.setVisibility(View.GONE);
        // 保存URL在历史记录中
        activity.urlHistory.add(url);

        view.loadUrl(url);
        // The replacement chrome client drops the detailShown check, so progress shows for
        // followed links even when the page began as local FAQ HTML; returning true keeps
        // navigation inside this activity.
        view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int process) {
                if (80 <= process) {
                    if (View.GONE != activity.progressBar.getVisibility())
                        activity.progressBar.setVisibility(View.GONE);
                } else {
                    if (activity.progressBar.getVisibility() != View.VISIBLE)
                        activity.progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
        //使WebView从该Activity中显示
        return true;
    }
}
