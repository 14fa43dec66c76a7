/*
 * Runnable that switches the FAQ activity to its web panel and loads a remote page, by GET or,
 * when mode is 1, by POSTing data as the body. It clears detailShown so progress events drive the
 * activity's progress bar. It also installs clients that record followed links in urlHistory, hide
 * the feedback footer and toggle the bar at 80 percent. Every call in the shown code passes mode 0
 * with empty data.
 */
package com.miraro.chatbot;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.miraro.chatbot.utils.FileDownloadListener;

final class UrlLoadTask implements Runnable {

    final FAQActivity activity;
    /**
     * 1 selects postUrl with data as the body; any other value selects loadUrl and ignores data.
     */
    final int mode;
    final String url;
    final String data;

    UrlLoadTask(FAQActivity activity, int mode, String url, String data){
        this.activity = activity;
        this.mode = mode;
        this.url = url;
        this.data = data;
    }

    @Override
    public final void run() {
        // Touches views, so it must run on the UI thread, which the callers arrange through
        // runOnUiThread.
        activity.setPanelVisibility(FAQActivity.ViewType.FAQDETAIL);
        // Cleared before the clients are installed so the chrome client below reacts to progress
        // for this page.
        activity.detailShown = false;
        activity.webView.requestFocus();

        //设置 website
        WebSettings webSettings = activity.webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // getDir with mode 0 opens or creates a private app directory named "cache" for the web
        // view's app cache.
        webSettings.setAppCachePath(activity.getApplicationContext().getDir("cache", 0).getPath());
        webSettings.setAllowFileAccess(false);

        activity.webView.setBackgroundColor(Color.WHITE);

        if (activity.progressBar.getVisibility() != View.GONE)
            activity.progressBar.setVisibility(View.GONE);
        // Followed links are appended to urlHistory and loaded in the same view, so
        // handleBackPress can walk them back.
        activity.webView.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (activity.questionFooter.getVisibility()!=View.GONE)
                    activity.questionFooter.setVisibility(View.GONE);
                // 保存URL在历史记录中
                activity.urlHistory.add(url);

                view.loadUrl(url);
                // The replacement client no longer checks detailShown, so the bar tracks every
                // followed link.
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
        });

        // For the initial page: progress 30 shows the bar, and 85 hides it.
        activity.webView.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int process) {
                if (activity.detailShown) return;

                if (80 <= process) {
                    if (View.GONE != activity.progressBar.getVisibility())
                        activity.progressBar.setVisibility(View.GONE);
                } else {
                    if (activity.progressBar.getVisibility() != View.VISIBLE)
                        activity.progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
        activity.webView.setDownloadListener(new FileDownloadListener(activity));
        if (1 == mode) {
            // data.getBytes() encodes with the platform default charset.
            activity.webView.postUrl(url, data.getBytes());
        } else {
            activity.webView.loadUrl(url);
        }
    }
}
