/*
 * Base dialog fragment that shows itself even when the normal show throws IllegalStateException.
 * It gives the dialog window a transparent background, a window feature and window animations. It
 * also lets a subclass ask a hosting MiVideoChatActivity to dismiss its chat.
 */
package com.galtavik.happy.module.live.fragment;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.mecoo.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;

public class BaseDialogFragment extends DialogFragment {

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // If super.show throws IllegalStateException, the dialog is added through a new
        // transaction instead, but only when it is not already added, so it is never added twice.
        try {
            super.show(fragmentManager, tag);
        } catch (IllegalStateException e) {
            // fall back to adding the dialog through a transaction of its own
            if (!isAdded()) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(this, tag);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    protected final void setupDialogWindow() {
        // Both the dialog and its window must exist, so calling this before the dialog is created
        // does nothing. ColorDrawable(0) is a fully transparent background.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getDialog().getWindow().requestFeature(1);
            getDialog().getWindow().setWindowAnimations(R.style.ey);
        }
    }

    public final void dismissChat() {
        // Does nothing when the fragment is detached or its host is any other activity.
        if (getActivity() instanceof MiVideoChatActivity) {
            ((MiVideoChatActivity) getActivity()).dismissChat();
        }
    }
}
