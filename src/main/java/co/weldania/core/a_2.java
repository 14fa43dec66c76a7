package co.weldania.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * The chat SDK's configuration: a = the application context, b = the settings (the manifest
 * meta-data plus the XMPP service domains handed over with a(Bundle), keys "xmpp_..."),
 * c = the app's package name, d = its version code.
 */
public class a_2 {

    private static final String PREFS = "weldania_chat_config";

    private static final a_2 instance = new a_2();

    public WeakReference<Context> a;
    public Bundle b;
    public String c;
    public int d;

    public static a_2 a() {
        return instance;
    }

    /**
     * The settings saved by an earlier a(Bundle) over the manifest meta-data, or null when none
     * were saved.
     */
    public static Bundle d() {
        Context context = instance.a == null ? null : instance.a.get();
        if (context == null) {
            return null;
        }
        Map<String, ?> saved = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getAll();
        if (saved.isEmpty()) {
            return null;
        }
        Bundle bundle = new Bundle();
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                bundle.putAll(metaData);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        for (Map.Entry<String, ?> entry : saved.entrySet()) {
            bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return bundle;
    }

    /** Takes the given settings (the XMPP service domains) into b and saves them for next time. */
    public void a(Bundle bundle) {
        if (b == null) {
            b = new Bundle();
        }
        b.putAll(bundle);
        Context context = a == null ? null : a.get();
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value != null) {
                    editor.putString(key, value.toString());
                }
            }
            editor.apply();
        }
    }

    /** The current user's jid. */
    public String c() {
        return ChatSdk.session().getCurrentUserEntityID();
    }
}
