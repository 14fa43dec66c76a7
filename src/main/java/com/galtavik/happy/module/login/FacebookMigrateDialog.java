/*
 * Shows a non-cancelable dialog with a user's avatar and name, offering a sign-in button and a
 * skip button. newInstance stores the avatar URL and name in the arguments, and onCreateView reads
 * them back to fill the views. The two click listeners are package fields that the caller assigns
 * before showing the dialog. onStart gives the window the screen width minus a 30dp margin on each
 * side.
 */
package com.galtavik.happy.module.login;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mecoo.chat.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.databinding.DialogFacebookMigrateBinding;
import com.galtavik.happy.module.live.fragment.BaseDialogFragment;
import com.galtavik.happy.utility.ImageLoader;
import com.galtavik.happy.utility.UIHelper;

public final class FacebookMigrateDialog extends BaseDialogFragment {

    /**
     * Both listeners are read once in onCreateView, so they must be set before the dialog is
     * shown; a listener that is still null leaves its button without a click action.
     */
    View.OnClickListener signInClickListener;
    View.OnClickListener retryClickListener;

    public static FacebookMigrateDialog newInstance(String avatar, String name) {
        FacebookMigrateDialog dialog = new FacebookMigrateDialog();
        Bundle args = new Bundle();
        args.putString("avatar", avatar);
        args.putString("name", name);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupDialogWindow();
        final DialogFacebookMigrateBinding binding = DataBindingUtil
                .inflate(inflater, R.layout.e2, null, false);

        binding.btnSignIn.setOnClickListener(signInClickListener);
        binding.btnSkip.setOnClickListener(retryClickListener);

        // Reading through the arguments Bundle lets the avatar and name survive fragment
        // recreation. Without arguments, the image and name views are left unfilled.
        Bundle args = getArguments();
        if (args != null) {
            ImageLoader.loadImage(binding.ivAvatar, args.getString("avatar"));
            binding.tvName.setText(args.getString("name"));
        }

        // Back press and outside taps cannot close the dialog, so the user has to choose one of
        // the two buttons.
        setCancelable(false);
        return binding.getRoot();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            if (dialog.getWindow() != null) {
                int width = UIHelper.getScreenWidth(MiApp.getInstance());
                // Same sizing as the account dialog: screen width minus twice 30dp, with the
                // height wrapping the content.
                width -= DensityUtil.dp2px(30.0F) * 2;
                dialog.getWindow().setLayout(width, FrameLayout.LayoutParams.WRAP_CONTENT);
            }
        }
    }
}
