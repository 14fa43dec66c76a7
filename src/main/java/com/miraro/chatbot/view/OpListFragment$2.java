package com.miraro.chatbot.view;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.miraro.chatbot.data.FaqRepository2;
import com.miraro.chatbot.db.model.Faq;

/**
 * Shows one FAQ: stored content when present, otherwise the page at url.
 */
final class OpListFragment$2 implements Runnable {
    private final String faqId;
    final OpListFragment fragment;
    private final String postData;
    private final String url;

    OpListFragment$2(OpListFragment fragment, String str, String str2, String str3) {
        this.fragment = fragment;
        this.faqId = str;
        this.postData = str2;
        this.url = str3;
    }

    @Override
    public final void run() {
        FaqRepository2 store = fragment.faqStore;
        Faq faq;
        // If the store is not ready, the FAQ is missing, or its content is empty, the page at url
        // is loaded instead.
        if (!store.isReady()) {
            faq = null;
        } else {
            faq = store.faqDao.getFaq(this.faqId);
        }
        if (faq == null || TextUtils.isEmpty(faq.content)) {
            FragmentActivity ac = this.fragment.getActivity();
            // The instance is not kept; its layout listener stays attached to the container's
            // first child.
            new SoftKeyboardResizer(ac);
            this.fragment.showWebView(false);
            // Empty postData means a plain GET; otherwise the data is POSTed.
            if (TextUtils.isEmpty(this.postData)) {
                this.fragment.webView.loadUrl(this.url);
            } else {
                // getBytes() encodes with the platform default charset.
                this.fragment.webView.postUrl(this.url, this.postData.getBytes());
            }
        } else {
            this.fragment.showWebView(true);
            this.fragment.webView.loadDataWithBaseURL(null, faq.content, "text/html", "utf-8", null);
        }
    }
}
