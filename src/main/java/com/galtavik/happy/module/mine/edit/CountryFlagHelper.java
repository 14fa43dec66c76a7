package com.galtavik.happy.module.mine.edit;

import android.text.TextUtils;

import com.galtavik.happy.MiApp;

/**
 * The flag drawable of a country: the drawable named flag_ and the lower-cased country code, or
 * 0 (no image) when there is none.
 */
public final class CountryFlagHelper {

    public static int getFlagResId(String countryCode) {
        if (TextUtils.isEmpty(countryCode)) return 0;
        MiApp app = MiApp.getInstance();
        return app.getResources().getIdentifier("flag_" + countryCode.toLowerCase(), "drawable", app.getPackageName());
    }
}
