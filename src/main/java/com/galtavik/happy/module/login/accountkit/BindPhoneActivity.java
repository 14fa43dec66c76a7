package com.galtavik.happy.module.login.accountkit;

import android.content.Context;
import android.content.Intent;

import com.mecoo.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.databinding.ActivityBindPhoneBinding;

/**
 * The phone binding screen, opened from Me with its source. The code names nothing it shows or
 * does beyond that, so it shows its layout alone.
 */
public class BindPhoneActivity extends MiVideoChatActivity<ActivityBindPhoneBinding> {

    public static void start(Context context, String source) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_bind_phone;
    }
}
