/*
 * Persists a single UrlConfig as JSON text under one shared-preferences key, using UrlConfigJson
 * in both directions, so load and save must keep using the same key.
 */
package com.taltevel.ads.internal.urlcache;

import android.content.Context;
import android.text.TextUtils;

import com.taltevel.ads.internal.utils.SharedPrefs;

/**
 * Stores {@link UrlConfig} in shared preferences.
 */
public final class SharedPrefsUrlStore implements UrlConfigStore {

    // ------------------------------------------------------------------------
    // Fields.
    // ------------------------------------------------------------------------
    Context context;

    // ------------------------------------------------------------------------
    // Construct.
    // ------------------------------------------------------------------------
    SharedPrefsUrlStore(Context context) {
        this.context = context;
    }

    @Override
    public final UrlConfig load() {

        try {
            String prefsKey = "cc_json";
            // An absent or empty entry returns null, so callers can tell that nothing has been
            // cached; any exception while reading is logged and also gives null.
            String json = SharedPrefs.getInstance(context).getString2(prefsKey, "");
            if (!TextUtils.isEmpty(json)) {
                return UrlConfigJson.fromJson(json);
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }

        return null;
    }

    @Override
    public final void save(UrlConfig config) {
        String json = UrlConfigJson.toJson(config);
        // toJson returns an empty string for a null config or a serialization failure, and
        // skipping that case keeps the previously stored value.
        if (!TextUtils.isEmpty(json)) {
            String prefsKey = "cc_json";
            SharedPrefs.getInstance(context).putString2(prefsKey, json);
        }
    }
}
