package com.taltevel.ads.internal.urlcache;

import android.content.Context;
import android.text.TextUtils;

import com.taltevel.ads.internal.utils.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Fetch Url config from Server with key ttl. Uses cache if not expire.
 */
public class UrlConfigManager {

    // ------------------------------------------------------------------------
    // Fields.
    // ------------------------------------------------------------------------
    private static UrlConfigManager instance;
    private UrlConfigSource source;
    private UrlConfigStore store;
    private UrlConfig config;
    /**
     * 从配置拉取不到时的默认url
     */
    private Map<String, String> defaultUrls = new HashMap<String, String>();

    /**
     * Loads the cache synchronously, then refreshes on a separate thread so construction does not
     * wait on the network.
     */
    private UrlConfigManager(Context context, String gd, String gs, Map<String, String> defaultUrls, boolean isHttps) {
        this.store = new SharedPrefsUrlStore(context);
        this.source = new RemoteUrlConfigSource(context, gs, gd, isHttps);
        if (defaultUrls != null) {
            this.defaultUrls.putAll(defaultUrls);
        }

        // May be null; refresh tries the cache again before going to the server.
        this.config = loadFromCache();

        new Thread() {
            @Override
            public final void run() {
                super.run();
                refresh();
            }
        }.start();
    }

    /**
     * Only the first call builds the instance; later calls ignore their arguments.
     */
    private static synchronized void initInstance(Context context, String gd, String gs, Map<String, String> defaultUrls, boolean isHttps) {
        if (instance != null) {
            return;
        }
        instance = new UrlConfigManager(context, gd, gs, defaultUrls, isHttps);
    }

    /**
     * Initialize UrlCache manager.
     *
     * @param context     the context
     * @param gd          url the config is requested from
     * @param gs          key sent with the client info
     * @param defaultUrls 默认URL,拉取不到配置类使用
     */
    public static void init(Context context, String gd, String gs, Map<String, String> defaultUrls) {
        // Always uses the non-encrypted request type, since isHttps is false.
        initInstance(context, gd, gs, defaultUrls, false);
    }

    /**
     * Get url value by apiName, refreshing the config first if it is missing or expired.<p/>
     * Falls back to the default urls; returns an empty string on failure.
     *
     * @param apiName the name of api.
     */
    public static String getUrl(String apiName) {
        // May block the caller for a network fetch of up to 20 seconds when the config is missing
        // or expired. Before init, instance is null, and the caught exception yields "".
        try {
            UrlConfigManager urlManager = instance;
            Logger.debug("cc_url", "pickUrlSync");
            urlManager.refresh();
            final String url = findUrl(apiName, urlManager.config);
            if (!TextUtils.isEmpty(url)) {
                Logger.debug("cc_url", "cc url get from server return :" + url);
                return url;
            }

            return urlManager.getDefaultUrl(apiName);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Get url value by apiName from the current config, ignoring expire time.<p/>
     * Falls back to the default urls; returns an empty string if not initialized.
     *
     * @param apiName the name of api.
     */
    public static String getCachedUrl(String apiName) {
        if (instance != null) {
            final String url = findUrl(apiName, instance.config);
            if (!TextUtils.isEmpty(url)) {
                Logger.debug("cc_url", "cc url get from server return :" + url);
                return url;
            }

            return instance.getDefaultUrl(apiName);
        }
        return "";
    }

    /**
     * Update cache if needed;
     */
    private void refresh() {
        // Same class lock as loadFromServer and the startup thread, so concurrent callers wait for
        // one fetch and then see its result instead of each fetching.
        synchronized (UrlConfigManager.class) {
            // 可能已同步完成
            if (config == null) {
                config = loadFromCache();
            }
            // A failed fetch keeps the expired config, so lookups still return its urls.
            if (config == null || config.isExpired()) {
                UrlConfig config = loadFromServer();
                if (config != null) {
                    this.config = config;
                }
            }
        }
    }

    /**
     * @return empty string if not found
     */
    private static String findUrl(String apiName, UrlConfig config) {
        // If several entries share a name, the first one wins.
        if (config != null) {

            List<UrlConfig.ApiEntry> apiList = config.apiList;
            if (apiList != null && apiList.size() > 0) {
                for (UrlConfig.ApiEntry apiEntry : apiList) {
                    if (TextUtils.equals(apiName, apiEntry.name)) {
                        return apiEntry.url;
                    }
                }
            }

        }
        return "";
    }

    /**
     * @return UrlConfig result. null if fetch failed.
     */
    private UrlConfig loadFromServer() {
        try {
            synchronized (UrlConfigManager.class) {
                Logger.debug("cc_url", "loadUrlFromServer");
                UrlConfig config = source.fetch();
                // Only a config that is not expired and has at least one api is saved and
                // returned; anything else counts as a failure.
                if (config != null && !config.isExpired()
                        && config.apiList != null && config.apiList.size() > 0) {
                    // 写入缓存
                    Logger.debug("cc_url", "updateUrl");
                    store.save(config);

                    return config;
                }
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }

        return null;
    }

    /**
     * @return null if failed.
     */
    private UrlConfig loadFromCache() {
        Logger.debug("cc_url", "loadUrlFromCache");
        return store.load();
    }

    /**
     * Returns "" when apiName has no default. The map is a copy taken at construction.
     */
    private String getDefaultUrl(String apiName) {
        if (defaultUrls != null && defaultUrls.size() > 0) {
            Set<String> keys = defaultUrls.keySet();
            for (String key : keys) {
                if (TextUtils.equals(key, apiName)) {
                    String value = defaultUrls.get(key);
                    Logger.debug("cc_url", "get url from default map. apiName : " + apiName + " . url : " + value);
                    return value;
                }
            }
        }
        return "";
    }
}
