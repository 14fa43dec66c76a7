/*
 * Inflates the price tip layout, stores the nearest FrameLayout above the given view, and removes
 * itself when its root is tapped. The constructor does not attach rootView, so close detaches it
 * only if it was attached elsewhere.
 */
package com.galtavik.happy.module.match;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.PriceTipLayoutBinding;

public final class MatchHintPanel {
    private final PriceTipLayoutBinding binding;
    public Context context;
    public FrameLayout container;
    public View rootView;

    public MatchHintPanel(Context context, View view) {
        this.context = context;
        this.container = findFrameLayoutParent(view);
        this.binding = (PriceTipLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.kb, null, false);
        this.rootView = this.binding.rootLayout;
        this.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MatchHintPanel.this.close();
            }
        });
    }

    /**
     * The given view must have a FrameLayout at or above it. Otherwise the upward walk ends on a
     * parent that is not a View, or null, and throws.
     */
    private static FrameLayout findFrameLayoutParent(View view) {
        while (!(view instanceof FrameLayout)) {
            view = (View) view.getParent();
        }
        return (FrameLayout) view;
    }

    /**
     * Setting rootView to null makes a second close do nothing. When the root was attached, its
     * children are removed as well.
     */
    public final void close() {
        if (this.rootView != null) {
            View view = this.rootView;
            ViewParent parent = this.rootView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(view);
                ((ViewGroup) view).removeAllViews();
            }
            this.rootView = null;
        }
    }
}
