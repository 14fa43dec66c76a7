/*
 * Runs on the main looper for DeviceInfoUtils.getUserAgent: it stores the WebView user agent in
 * slot 0 of the shared array, then opens the condition so the waiting thread can read it.
 */
package com.taltevel.ads.internal.utils;

import android.content.Context;
import android.os.ConditionVariable;

final class UserAgentTask implements Runnable {
    final String[] results;
    final Context context;
    final ConditionVariable condition;

    UserAgentTask(String[] results, Context context, ConditionVariable condition) {
        this.results = results;
        this.context = context;
        this.condition = condition;
    }

    @Override
    public final void run() {
        results[0] = DeviceInfoUtils.loadWebViewUserAgent(context);
        condition.open();
    }
}
