/*
 * Reports the user on the other side of a call: the user picks a reason (and may add words) and
 * the report goes to the server's report service over XMPP (reportYou, with the reason's
 * position and this device's id). The outcome is tracked.
 */
package com.galtavik.happy.module.dialog;

import android.os.Bundle;
import android.widget.RadioButton;

import com.galtavik.happy.MiApp;
import com.galtavik.happy.base.BaseDialogFragment;
import com.galtavik.happy.databinding.DialogReportBinding;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.utility.DisplayUtils;
import com.mecoo.chat.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ReportDialog extends BaseDialogFragment<DialogReportBinding> {

    public static ReportDialog newInstance(String targetJid, String source) {
        ReportDialog dialog = new ReportDialog();
        Bundle args = new Bundle();
        args.putString("targetJid", targetJid);
        args.putString("source", source);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_report;
    }

    @Override
    public void initContent() {
        final String targetJid = getArguments().getString("targetJid");
        final String source = getArguments().getString("source");
        EventTracker.trackReportDialogShow(source);
        binding.closeButton.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.submitButton.setOnClickListener(v -> {
            RadioButton checked = binding.reasonGroup.findViewById(binding.reasonGroup.getCheckedRadioButtonId());
            if (checked == null) {
                return;
            }
            final String reason = checked.getText().toString();
            final String extra = binding.extraText.getText().toString();
            int position = binding.reasonGroup.indexOfChild(checked);
            co.weldania.core.ChatSdk.getCoreApi().reportYou(targetJid, position, DisplayUtils.getDeviceId(MiApp.getInstance()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> EventTracker.trackReportDialogResult(reason, extra, true, targetJid, source),
                            throwable -> EventTracker.trackReportDialogResult(reason, extra, false, targetJid, source));
            dismissAllowingStateLoss();
        });
    }
}
