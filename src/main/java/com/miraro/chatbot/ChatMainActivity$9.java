package com.miraro.chatbot;

import android.text.TextUtils;

import com.miraro.chatbot.db.model.Faq;
import com.miraro.chatbot.view.SoftKeyboardResizer;

/**
 * Opens an FAQ's form in the full-screen chat: the FAQ's stored page, on which refreshUrl (the
 * form-filling script) then runs, or else the form at url (posting postData when given). It
 * touches views, so it runs on the UI thread.
 */
public final class ChatMainActivity$9 implements Runnable {
    final ChatMainActivity activity;
    final String faqId;
    final String postData;
    final String url;
    final String refreshUrl;

    public ChatMainActivity$9(ChatMainActivity activity, String faqId, String postData, String url, String refreshUrl) {
        this.activity = activity;
        this.faqId = faqId;
        this.postData = postData;
        this.url = url;
        this.refreshUrl = refreshUrl;
    }

    @Override
    public final void run() {
        Faq faq = activity.faqHelper.findFaq(faqId);
        new SoftKeyboardResizer(activity);
        if (faq != null && !TextUtils.isEmpty(faq.content)) {
            activity.loadWebPage(true, refreshUrl);
            activity.webView.loadDataWithBaseURL("http://localhost/", faq.content, "text/html", "utf-8", null);
        } else {
            activity.loadWebPage(false, "");
            if (TextUtils.isEmpty(postData)) {
                activity.webView.loadUrl(url);
            } else {
                activity.webView.postUrl(url, postData.getBytes());
            }
        }
    }
}
