/*
 * Shows the signed-in user's account id and password in a dialog built from a data-bound layout,
 * taking both from the main info cached by InfoManager. The two copy targets get click listeners
 * only when that info and its account are present, so a copy click can only happen after
 * accountInfo was assigned. onStart then widens the dialog window to nearly full screen width, and
 * the icon view closes it.
 */
package com.galtavik.happy.module.mine;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mecoo.chat.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.databinding.IconTextsBinding;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.live.fragment.BaseDialogFragment;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.utility.ClipboardHelper;
import com.galtavik.happy.utility.UIHelper;

public final class AccountInfoDialog extends BaseDialogFragment implements View.OnClickListener {
	private VCProto.AccountInfo accountInfo;

	@Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		setupDialogWindow();
		IconTextsBinding b = DataBindingUtil.inflate(inflater, R.layout.dl, null, false);
		VCProto.MainInfoResponse mainInfo = InfoManager.getInstance().getMainInfo();
		// The assignment inside the condition stores accountInfo for onClick; when either value is
		// null the texts stay unset and no copy listener is attached.
		if (mainInfo != null && (accountInfo = mainInfo.accountInfo) != null) {
			b.titleView.setText(getString(R.string.zx) + ": " + accountInfo.id);
			b.subtitleView.setText(getString(R.string.zs) + ": " + accountInfo.passwd);
			b.actionView.setOnClickListener(this);
			b.countView.setOnClickListener(this);
		}
		// The icon always closes the dialog, even when no account info could be shown.
		b.iconView.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				dismiss();
			}
		});
		return b.getRoot();
	}

	@Override public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		if (dialog != null && dialog.getWindow() != null) {
			// Leaves a 30dp margin on each side; for example, a 1080px screen at density 3 gives
			// 1080 - 90 * 2 = 900px, with height fitting the content.
			int width = UIHelper.getScreenWidth(MiApp.getInstance()) - DensityUtil.dp2px(30.0F) * 2;
			dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}

	/**
	 * Each click logs a tracking event with the field name, then copies that field's value to the
	 * clipboard under a short label.
	 */
	@Override public void onClick(View v) {
		if (v.getId() == R.id.a7v) {// id
			EventTracker.trackMeAccountCopyClick("ID");
			ClipboardHelper.copyText(v.getContext(), "id", accountInfo.id);
		} else if (v.getId() == R.id.a7w) {// pwd
			EventTracker.trackMeAccountCopyClick("Password");
			ClipboardHelper.copyText(v.getContext(), "pw", accountInfo.passwd);
		}
	}
}
