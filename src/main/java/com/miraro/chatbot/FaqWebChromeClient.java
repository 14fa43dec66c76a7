/*
 * Progress handler for the FAQ web view: while detailShown is false it shows the activity's
 * progress bar below 80 percent and hides it from 80 on, so 50 shows the bar and 80 hides it.
 */
package com.miraro.chatbot;

import android.view.View;
import android.webkit.WebView;

final class FaqWebChromeClient extends android.webkit.WebChromeClient {

    final FAQActivity activity;

    FaqWebChromeClient(FAQActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int process) {
        if (activity.detailShown) return;

        if (80 <= process) {
            if (View.GONE != activity.progressBar.getVisibility())
                activity.progressBar.setVisibility(View.GONE);
        } else {
            if (activity.progressBar.getVisibility() != View.VISIBLE)
                activity.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
