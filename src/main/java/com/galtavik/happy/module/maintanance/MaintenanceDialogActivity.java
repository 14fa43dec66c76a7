/*
 * Hosts the blocking maintenance dialog in its own activity, so it can be launched from the
 * application object. start skips the launch while the manager's shown flag is set. The fragment
 * sets that flag in initView, and onDestroy clears it, so another dialog can appear only after
 * this activity is gone. Title and description travel as intent extras and are passed unchanged
 * into the fragment's arguments.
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
 * 服务器停机维护弹窗
 */
public class MaintenanceDialogActivity extends AppCompatActivity {

    /**
     * The manager calls this when the server reports maintenance status 2. FLAG_ACTIVITY_NEW_TASK
     * is required because the application context, not an activity, starts it.
     */
    public static void start(String title, String desc) {
        MaintenanceManager manager = MaintenanceManager.getInstance();
        // The flag read here is set by the fragment's initView, not by this method.
        if (manager.maintenanceDialogShown.get())return;
        Intent intent = new Intent(MiApp.getInstance(), MaintenanceDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", title);
        intent.putExtra("desc", desc);
        MiApp.getInstance().startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b0);
        if (savedInstanceState != null) return;
        Intent intent = getIntent();
        MaintenanceDialogFragment dialog = MaintenanceDialogFragment.newInstance(intent.getStringExtra("title"), intent.getStringExtra("desc"));
        // show can throw, for instance after the fragment manager has saved its state; the
        // exception is ignored so onCreate still completes.
        try {
            dialog.show(getSupportFragmentManager(), MaintenanceDialogFragment.class.getName());
        } catch (Exception e) {
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // From Android N on, the base context is wrapped with the in-app locale, or the default
        // locale when none is chosen, so the dialog text follows the app's language.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale language = LanguageManager.getInstance().selectedLocale;
            super.attachBaseContext(LanguageManager.wrapContext(newBase, language == null ? LanguageManager.getInstance().defaultLocale : language));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag lets start open the dialog again on a later status check.
        MaintenanceManager.getInstance().setMaintenanceDialogShown(false);
    }
}
