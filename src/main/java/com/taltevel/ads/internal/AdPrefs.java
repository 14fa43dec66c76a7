/*
 * Reads and writes ad show-frequency data in the multi-process "interval" preferences, and exposes
 * values from the AdPolicyManager policy. A single instance holds the application context. Show
 * times and counts are stored under keys built from a placement id and a zone or source number.
 * The key builders are static, so VAd can write the same keys this class reads.
 */
package com.taltevel.ads.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.taltevel.ads.internal.config.AdPolicyManager;
import com.taltevel.ads.internal.model.AdConfig;
import com.taltevel.ads.internal.model.ServerConfig;
import com.taltevel.ads.internal.multiprocesspreferences.MultiProcessPreferences;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AdPrefs {
    private static final String PREF_INTERVAL = "interval";
    private static AdPrefs instance;

    /**
     * Lazily creates the one instance; the first caller's context is used and later context
     * arguments are ignored.
     */
    public static AdPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (AdPrefs.class) {
                if (instance == null) {
                    instance = new AdPrefs(context);
                }
            }
        }
        return instance;
    }

    public Context context;

    private AdPrefs(Context context) {
        // The application context is kept so the long-lived singleton does not hold an Activity.
        this.context = context.getApplicationContext();
    }

    public boolean isRewardPlacement(int source) {
        ServerConfig config = AdPolicyManager.getInstance(context).getPolicy();
        if (config != null) {
            List<Integer> adSources = config.adSources;
            // True only when a policy is loaded and its adSources lists this number; with no
            // policy or no list the result is false.
            if (adSources != null && adSources.contains(source)) {
                return true;
            }
        }

        //default false.
        return false;
    }

    public long getLastShowTime(int zoneId, String placementId) {
        return MultiProcessPreferences.getInstance().getSharedPreferences(context, PREF_INTERVAL).
                getLong(buildIntervalKey(zoneId, placementId), 0);
    }

    /**
     * Empty or null placement ids give an empty prefix: (4, "abc") gives "abc_4" and (4, null)
     * gives "_4".
     */
    public static String buildIntervalKey(int zoneId, String placementId) {
        StringBuilder sb = new StringBuilder();
        sb.append(TextUtils.isEmpty(placementId) ? "" : placementId).append("_").append(String.valueOf(zoneId));
        return sb.toString();
    }

    public int getShowCount(int source, String placementId) {
        SharedPreferences sp = MultiProcessPreferences.getInstance().getSharedPreferences(context, PREF_INTERVAL);
        long lastCountTime = sp.getLong("reward_show_count_time" + buildCountKey(source, placementId), 0);
        SharedPreferences.Editor edt = sp.edit();
        // Resets the count when more than 24 hours separate now and the stored reset time, in
        // either direction. The stored time starts at 0, so the first call always resets and
        // stamps it.
        boolean dayChanged = Math.abs(System.currentTimeMillis() - lastCountTime) > TimeUnit.HOURS.toMillis(24);
        if (dayChanged) {
            edt.putLong("reward_show_count_time" + buildCountKey(source, placementId), System.currentTimeMillis());
            edt.putInt(buildCountKey(source, placementId), 0);
            edt.apply();
        }

        return sp.getInt(buildCountKey(source, placementId), 0);
    }

    /**
     * Uses a dash where buildIntervalKey uses an underscore, so (4, "abc") gives "abc-4" and the
     * two keys do not collide.
     */
    public static String buildCountKey(int zoneId, String placementId) {
        StringBuilder sb = new StringBuilder();
        sb.append(TextUtils.isEmpty(placementId) ? "" : placementId).append("-").append(String.valueOf(zoneId));
        return sb.toString();
    }

    public void saveShowTime(int zoneId, long time) {
        SharedPreferences sp = MultiProcessPreferences.getInstance().getSharedPreferences(context, PREF_INTERVAL);
        SharedPreferences.Editor edt = sp.edit();
        // VAd passes its adId as zoneId. The time is always saved under the plain number, and
        // numbers listed in adSources also update the shared "lp" and "st" entries.
        if (isRewardPlacement(zoneId)) {
            edt.putInt("lp", zoneId);
            edt.putLong("st", time);
        }
        edt.putLong(String.valueOf(zoneId), time);
        edt.apply();
    }

    public void saveSkipCount(int zoneId) {
        SharedPreferences sp = MultiProcessPreferences.getInstance().getSharedPreferences(context, PREF_INTERVAL);
        SharedPreferences.Editor edt = sp.edit();

        if (isRewardPlacement(zoneId)) {
            // Only listed numbers increment the shared "scd" counter; for others the edit is
            // applied with no changes.
            int skip = sp.getInt("scd", 0) + 1;
            edt.putInt("scd", skip);
        }
        edt.apply();
    }

    public long getFrequencyMillis(int zoneId) {
        int mins = AdPolicyManager.getInstance(context).getZoneValue(zoneId);
        // The policy value is in minutes, e.g. 5 becomes 300000 ms.
        return TimeUnit.MINUTES.toMillis(mins);
    }

    public long getDuration(int zoneId) {
        final AdConfig config = AdPolicyManager.getInstance(context).getZone(zoneId);
        return config.lastUpdated;
    }

    public long getConfigTime() {
        final ServerConfig serverConfig = AdPolicyManager.getInstance(context).getPolicy();
        if (serverConfig != null) {
            return serverConfig.updateCount;
        }
        // With no policy loaded this reads as 0.
        return 0;
    }

    public int getMaxShowCount(int zoneId) {
        final AdConfig config = AdPolicyManager.getInstance(context).getZone(zoneId);

        // A zero or negative configured maximum falls back to 1.
        if (config.maxCount > 0) {
            return config.maxCount;
        }
        return 1;
    }

    public int getConfigCount() {
        return AdPolicyManager.getInstance(context).getMaxCount();
    }

    /**
     * One more show request on the page, under the key canShow's count interval reads.
     */
    public void countShowRequest(int zoneId) {
        SharedPreferences sp = MultiProcessPreferences.getInstance().getSharedPreferences(context, PREF_INTERVAL);
        sp.edit().putInt(buildLegacyCountKey(zoneId), sp.getInt(buildLegacyCountKey(zoneId), 0) + 1).apply();
    }

    /**
     * Key of the form number plus "cnt", e.g. 7 gives "7cnt", separate from the placement-based
     * count keys.
     */
    public static String buildLegacyCountKey(int source) {
        return String.valueOf(source) + "cnt";
    }
}
