/*
 * Shows a dialog whose text comes from the "desc" argument and whose confirm and cancel buttons
 * run listeners the caller assigns to the public fields. onCreateView reads those fields only
 * once, so the caller must set them before the view is built. onStart then sizes the window to the
 * screen width minus a 30dp margin on each side, with a height that wraps the content.
 */
package com.galtavik.happy.module.mine;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.mecoo.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.databinding.DialogRemoveFriendBinding;
import com.galtavik.happy.module.live.fragment.BaseDialogFragment;
import com.galtavik.happy.utility.UIHelper;

public final class DescriptionDialogFragment extends BaseDialogFragment {

    /**
     * Read only when the view is created, so changes made later never reach the button; a null
     * value leaves the button without a click handler.
     */
    public View.OnClickListener onConfirmListener;
    public View.OnClickListener onCancelListener;
    protected DialogRemoveFriendBinding binding;

    /**
     * Stores the text under "desc", the same key that onCreateView reads back.
     */
    public static DescriptionDialogFragment newInstance(String description) {
        DescriptionDialogFragment fragment = new DescriptionDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("desc", description);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupDialogWindow();
        this.binding = DataBindingUtil.inflate(inflater, R.layout.ey, (ViewGroup) null, false);
        binding.confirmButton.setOnClickListener(onConfirmListener);
        binding.cancelButton.setOnClickListener(onCancelListener);
        // getArguments() is non-null only for instances made by newInstance, so other
        // constructions fail here.
        binding.descText.setText(this.getArguments().getString("desc"));
        return binding.rootLayout;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Example: a 1080px screen at 3x density gives dp2px(30) = 90, so the width is
                // 1080 - 180 = 900px.
                int width = UIHelper.getScreenWidth(MiApp.getInstance()) - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(30) * 2;
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT.
                int height = -2;
                dialog.getWindow().setLayout(width, height);
            }
        }
    }

}
