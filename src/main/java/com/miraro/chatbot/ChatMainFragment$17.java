/*
 * Runnable that shows an FAQ answer in the fragment's web overlay. When a stored FAQ with content
 * is found by faqId, the content is rendered directly and refreshUrl is passed on. Otherwise url
 * is fetched with a GET, or with a POST when postData is non-empty.
 */
package com.miraro.chatbot;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.miraro.chatbot.db.model.Faq;
import com.miraro.chatbot.view.SoftKeyboardResizer;

public final class ChatMainFragment$17 implements Runnable {
    final ChatMainFragment fragment;
    final String faqId;
    final String postData;
    final String url;
    final String refreshUrl;

    public ChatMainFragment$17(ChatMainFragment fragment, String faqId, String postData, String url, String refreshUrl) {
        this.fragment = fragment;
        this.faqId = faqId;
        this.postData = postData;
        this.url = url;
        this.refreshUrl = refreshUrl;
    }

    @Override
    public final void run() {
        Faq faq = fragment.faqHelper.findFaq(faqId);
        FragmentActivity activity = fragment.getActivity();
        // Built only for its side effect on the current activity; the instance is not kept.
        new SoftKeyboardResizer(activity);
        if (faq != null && !TextUtils.isEmpty(faq.content)) {
            fragment.loadWebPage(true, refreshUrl);
            fragment.webView.loadDataWithBaseURL("http://localhost/", faq.content, "text/html", "utf-8", null);
        } else {
            fragment.loadWebPage(false, "");
            if (TextUtils.isEmpty(postData)) {
                fragment.webView.loadUrl(url);
            } else {
                // getBytes uses the platform default charset to encode the POST body.
                fragment.webView.postUrl(url, postData.getBytes());
            }
        }
    }
}
