/*
 * Shows the prize a luck draw won (the server chose it). Taking it returns RESULT_OK, with the
 * open index the draw was started with, so the draw page closes too.
 */
package com.galtavik.happy.module.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.databinding.ActivityPrizeBinding;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.mecoo.chat.R;

public class MiPrizeActivity extends MiVideoChatActivity<ActivityPrizeBinding> {

    public static void start(Context context, VCProto.DrawPrizeResponse result, String openIndex) {
        Intent intent = new Intent(context, MiPrizeActivity.class);
        intent.putExtra("EXTRA_PRIZE", result);
        intent.putExtra("EXTRA_OPEN_INDEX", openIndex);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 1);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_prize;
    }

    @Override
    public void initContent() {
        VCProto.DrawPrizeResponse result = getIntent().getParcelableExtra("EXTRA_PRIZE");
        if (result != null && result.rechargePrize != null) {
            binding.prizeName.setText(result.rechargePrize.name);
            binding.prizeDescription.setText(result.rechargePrize.description);
        }
        binding.confirmButton.setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra("EXTRA_OPEN_INDEX", getIntent().getStringExtra("EXTRA_OPEN_INDEX"));
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
