package com.galtavik.happy.utility;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches a screen's root view for the soft keyboard: the part of the window the keyboard covers
 * is its height. The listener hears each change between shown and hidden.
 */
public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public OnKeyboardChangeListener listener;

    private final View rootView;
    private final Rect visible = new Rect();
    private boolean shown;

    public KeyboardWatcher(View rootView) {
        this.rootView = rootView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        rootView.getWindowVisibleDisplayFrame(visible);
        int windowHeight = rootView.getRootView().getHeight();
        int keyboardHeight = windowHeight - visible.bottom;
        boolean nowShown = keyboardHeight > windowHeight * 0.15f;
        if (nowShown != shown) {
            shown = nowShown;
            if (listener != null) {
                listener.onSoftInputChanged(shown, shown ? keyboardHeight : 0);
            }
        }
    }

    public interface OnKeyboardChangeListener {
        void onSoftInputChanged(boolean shown, int height);
    }
}
