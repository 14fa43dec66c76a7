/*
 * Resizes a chat screen's web content to the height left visible by the soft keyboard. The
 * constructor picks the container from ActivityTracker by the activity's class, records the title
 * bar height and registers a global layout listener on the container's first child. Each time the
 * visible window height changes, the listener sets that child's height to the visible area, or to
 * the full root height when no keyboard is judged open, minus the title bar.
 */
package com.miraro.chatbot.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.miraro.chatbot.ChatMainActivity;
import com.miraro.chatbot.WebViewActivity;
import com.miraro.chatbot.utils.ResourceUtils;

/**
 * SoftKeyboard适配
 */
public final class SoftKeyboardResizer {

    int actionBarHeight = 0;              // 处理全屏模式下内容显示不全
    int lastWindowHeight;                 // 用于比较chat核心界面的高度变化
    View contentView;                     // chat界面层次的根节点
    RelativeLayout.LayoutParams contentParams;
    /**
     * 指示当前的Activity类型：ChatMainActivity（1）, ChatMainFragment（2）, WebViewActivity（3）
     */
    private int activityType = 0;

    public SoftKeyboardResizer(Activity ac) {
        // Nothing is attached unless at least one of the chat activity, chat fragment or web view
        // activity is tracked.
        if (ActivityTracker.getChatMainActivity() == null && ActivityTracker.getChatFragment() == null && ActivityTracker.getWebViewActivity() == null) return;

        // Classes are compared exactly, so any class other than ChatMainActivity or
        // WebViewActivity, subclasses included, is treated as a fragment host.
        if (ac.getClass().equals(ChatMainActivity.class)) {
            activityType = 1;
        } else if (ac.getClass().equals(WebViewActivity.class)) {
            activityType = 3;
        } else {
            activityType = 2; //fragment
        }

        RelativeLayout content = null;
        if (activityType == 1 && ActivityTracker.getChatMainActivity() != null) {
            content = ActivityTracker.getChatMainActivity().webContainer;
        } else if (activityType == 2 && ActivityTracker.getChatFragment() != null) {
            content = ActivityTracker.getChatFragment().webViewContainer;
        } else if (activityType == 3 && ActivityTracker.getWebViewActivity() != null ){
            content = ActivityTracker.getWebViewActivity().faqWebContainer;
        } else {
            System.out.println("elva AndroidBug5497Workaround activity unknown!");
        }

        if (content == null) {
            System.out.println("elva AndroidBug5497Workaround contentnull");
            return;
        }

        //  比如当在全屏模式，处理内容显示不全时
        View v = ac.findViewById(ResourceUtils.getIdentifier(ac, "id", "ab__title"));
        // Falls back to the ab__title_op view, and if neither exists the height stays 0. getHeight
        // also returns 0 until the title has been laid out.
        if (v != null) {
            actionBarHeight = v.getHeight();
        } else {
            v = ac.findViewById(ResourceUtils.getIdentifier(ac, "id", "ab__title_op"));
            if (v != null) {
                actionBarHeight = v.getHeight();
            }
        }

        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public final void onGlobalLayout() {
                        // 获取当前可见高度
                        Rect r = new Rect();
                        contentView.getWindowVisibleDisplayFrame(r);
                        int visibleHeight = r.bottom - r.top;
                        // lastWindowHeight starts at 0, so the first layout pass always resizes.
                        if (visibleHeight != lastWindowHeight) { // 与原始高度有变化时
                            // 获取当前根视图布局的高度
                            int rootViewHeight = contentView.getRootView()
                                    .getHeight();
                            // 计算出软键盘的高度
                            int heightDifference = rootViewHeight - visibleHeight;
                            int fixHeight = 0;
                            // 高度差超过根布局高度的四分之一时，视为软键盘已弹出
                            if (heightDifference > (rootViewHeight / 4)) {
                                fixHeight = rootViewHeight - heightDifference;
                                contentParams.height = fixHeight;
                            } else {
                                contentParams.height = rootViewHeight;
                            }
                            // 减去标题栏的高度
                            contentParams.height = contentParams.height
                                    - actionBarHeight;

                            contentView.requestLayout();
                            lastWindowHeight = visibleHeight;
                        }
                    }
                });
        // The listener writes to contentParams, so its first layout callback must come after this
        // assignment.
        contentParams = (RelativeLayout.LayoutParams) contentView
                .getLayoutParams();
    }

}
