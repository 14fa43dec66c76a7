/*
 * Hosts the advance-notice maintenance dialog in a standalone activity launched from the
 * application context. The manager starts it when a status check returns status 1, or when a
 * type-23 chat system message arrives carrying a title and text. start is skipped while the
 * prepare flag is set. The fragment sets that flag in initView and onDestroy clears it. The
 * fragment's button finishes this activity, which in turn clears the flag.
 */
package com.galtavik.happy.module.maintanance;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.mecoo.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.utility.LanguageManager;

import java.util.Locale;

/**
 * 服务器停机维护提示界面
 */
public class MaintenancePrepareDialogActivity extends AppCompatActivity {
    /**
     * NEW_TASK is needed because the launch comes from the application object rather than from an
     * activity.
     */
    public static void start(String title, String desc) {
        MaintenanceManager manager = MaintenanceManager.getInstance();
        if (manager.prepareDialogShown.get())return;
        Intent intent = new Intent(MiApp.getInstance(), MaintenancePrepareDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", title);
        intent.putExtra("desc", desc);
        MiApp.getInstance().startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b1);
        if (getSupportFragmentManager().findFragmentByTag(MaintenancePrepareDialogFragment.class.getName()) != null) return;
        Intent intent = getIntent();
        MaintenancePrepareDialogFragment dialog = MaintenancePrepareDialogFragment.newInstance(intent.getStringExtra("title"), intent.getStringExtra("desc"));
        // A show that throws, for instance after state is saved, is ignored so that onCreate
        // completes.
        try {
            dialog.show(getSupportFragmentManager(), MaintenancePrepareDialogFragment.class.getName());
        } catch (Exception e) {
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // On Android N and later, the context is wrapped with the in-app locale, or with the
        // default locale when none is set.
        if  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            Locale language = LanguageManager.getInstance().selectedLocale;
            super.attachBaseContext(LanguageManager.wrapContext(newBase, language == null ? LanguageManager.getInstance().defaultLocale : language));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting the flag lets the notice appear again on the next status check or system
        // message.
        MaintenanceManager.getInstance().setPrepareDialogShown(false);
    }
}
