package com.galtavik.happy.module.setting;

import android.content.Context;
import android.content.Intent;

import com.mecoo.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.databinding.ActivitySettingBinding;

/**
 * The settings screen, opened from Me. The code names nothing it shows or does beyond that, so
 * it shows its layout alone.
 */
public class MiSettingActivity extends MiVideoChatActivity<ActivitySettingBinding> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MiSettingActivity.class));
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_setting;
    }
}
