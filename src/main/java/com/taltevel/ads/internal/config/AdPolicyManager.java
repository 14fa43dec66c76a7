/*
 * Keeps one process-wide ad policy (a ServerConfig) and hands out per-type slot settings from it.
 * getPolicy first fills the in-memory copy from PolicyStorage. If that copy is missing or expired,
 * it queues a background loadPolicySync, which fetches through PolicyLoader, rewrites the
 * source-config keys, and installs the result in memory and in storage. Callers get the current
 * copy at once, even when it is expired, and PolicyListener instances hear each change of the
 * cached object. Network loads are serialized on the class lock.
 */
package com.taltevel.ads.internal.config;

import android.content.Context;

import com.taltevel.ads.internal.model.AdConfig;
import com.taltevel.ads.internal.model.ServerConfig;
import com.taltevel.ads.internal.urlcache.UrlConfigManager;
import com.taltevel.ads.internal.utils.Logger;
import com.taltevel.ads.internal.utils.ThreadPools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdPolicyManager {

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile AdPolicyManager instance;

    private Set<Object> callbacks = Collections.synchronizedSet(new HashSet<Object>());

    /**
     * Callers may add listeners from any thread; notifyListeners iterates over a copy.
     */
    public Set<PolicyListener> policyListeners = Collections.synchronizedSet(new HashSet<PolicyListener>());
    /* policy cached. */
    static volatile ServerConfig cachedPolicy = null;

    /**
     * Set and cleared by the worker task while it holds the class lock. getPolicy reads it without
     * the lock, only to avoid queueing extra tasks.
     */
    boolean loadingPolicy = false;

    public boolean enabled = true;

    private PolicyLoader loader;

    public PolicyStorage storage;

    private AdPolicyManager(Context context) {
        loader = new NetworkPolicyLoader(context);
        storage = new PrefsPolicyStorage(context);
    }

    /**
     * Only the first caller's Context is kept; later calls return the same instance whatever
     * context they pass.
     */
    public static AdPolicyManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdPolicyManager.class) {
                if (instance == null) {
                    instance = new AdPolicyManager(context);
                }
            }
        }
        return instance;
    }

    public interface PolicyListener {
        void onPolicyUpdated(ServerConfig policy);
    }

    /**
     * Runs under the class lock. A fetched config is accepted only if at least one slot has a
     * non-empty placements list. Otherwise, and on null or any exception, notifyFailure runs and
     * cachedPolicy is left unchanged.
     */
    final void loadPolicySync() {
        try {
            synchronized (AdPolicyManager.class) {
                Logger.debug("AdPolicy", "loadPolicySync");
                PolicyLoader loader = this.loader;
                // The URL is looked up by name on each call. An empty URL makes the loader return
                // null, which counts as a failed load.
                String policyUrl = UrlConfigManager.getUrl("affGetPolicy");
                Logger.debug("AdPolicy", "get policy url from cc .policyUrl :" + policyUrl);
                ServerConfig config = loader.fetchPolicy(policyUrl);
                if (config != null) {
                    List<AdConfig> slots = config.slots;
                    boolean hasValidSlot = false;
                    if (slots != null && slots.size() > 0) {
                        for (AdConfig zone : slots) {
                            if (zone.placements != null && zone.placements.size() > 0) {
                                hasValidSlot = true;
                                break;
                            }
                        }
                    }
                    if (hasValidSlot) {
                        Map psConfigs = config.sourceConfigs;
                        if (config != null && psConfigs != null) {
                            try {
                                if (psConfigs.size() > 0) {
                                    // keys are comma-separated char codes shifted by 102
                                    Map encodePsConfigs = new LinkedHashMap<>();
                                    for (String key : (Set<String>) psConfigs.keySet()) {
                                        String[] encodeKeyArray = key.split(",");
                                        StringBuilder result = new StringBuilder();
                                        for (String asciiString : encodeKeyArray) {
                                            result.append((char) (Integer.parseInt(asciiString) - 102));
                                        }
                                        encodePsConfigs.put(result.toString(), psConfigs.get(key));
                                    }
                                    // update ad configs
                                    config.sourceConfigs = encodePsConfigs;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Memory is updated first, so listeners see the new policy. It is then
                        // persisted so the next process start can read it through
                        // loadCachedPolicy.
                        updatePolicy(config);
                        storage.savePolicy(config);

                        notifyCallbacks(config);
                        return;
                    }
                }
                Logger.debug("AdPolicy", "load policy failed.");
                notifyFailure();
            }
        } catch (Exception e) {
            notifyFailure();
        }
    }

    public final ServerConfig getPolicy() {
        Logger.debug("AdPolicy", "getPolicy");
        if (cachedPolicy == null) {
            Logger.debug("AdPolicy", "getPolicy from cache");
            // The storage read happens outside the lock. If two threads race, the second finds
            // cachedPolicy already set and drops its own copy.
            ServerConfig stored = loadCachedPolicy();
            synchronized (this) {
                if (cachedPolicy == null) {
                    updatePolicy(stored);
                }
            }
        }
        if (cachedPolicy == null || cachedPolicy.isExpired()) {
            Logger.debug("AdPolicy", "getPolicy isLoadingPolicy : " + loadingPolicy);
            // This check is unlocked, so two threads may both submit a task. The second task
            // rechecks expiry under the class lock and skips the fetch if the first already
            // refreshed the policy.
            if (!loadingPolicy) {
                ThreadPools.getWorkerPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        AdPolicyManager adPolicyManager = AdPolicyManager.this;
                        synchronized (AdPolicyManager.class) {
                            adPolicyManager.loadingPolicy = true;
                            Logger.debug("AdPolicy", "loadPolicySync isLoadingPolicy : " + adPolicyManager.loadingPolicy);
                            // Rechecked because another task may have refreshed the policy while
                            // this one waited for the lock.
                            if (AdPolicyManager.cachedPolicy == null || AdPolicyManager.cachedPolicy.isExpired()) {
                                Logger.debug("AdPolicy", "policy is expired. loadPolicyAsync");
                                adPolicyManager.loadPolicySync();
                            }
                            adPolicyManager.loadingPolicy = false;
                        }
                        Logger.debug("AdPolicy", "loadPolicySync isLoadingPolicy : " + adPolicyManager.loadingPolicy);
                    }
                });
            }
        }
        return cachedPolicy; //also return a expired policy
    }

    /**
     * Returns the first slot whose type matches. Otherwise it falls back to built-in AdConfig
     * values so callers get a config before any policy arrives; -1 selects the generic default.
     */
    public final AdConfig getZone(int adType) {
        ServerConfig config = getPolicy();
        if (config != null && config.slots != null && config.slots.size() > 0) {
            List<AdConfig> list = config.slots;
            for (AdConfig zone : list) {
                if (zone.type == adType) {
                    return zone;
                }
            }
        }
        return adType == -1 ?
                AdConfig.getDefault() : AdConfig.forType(adType); //allow getZone when policy is not ready
    }

    public final int getZoneValue(int adType) {
        AdConfig config = getZone(adType);
        return config != null ? config.level : 0;
    }

    /**
     * 15 is used only when no policy exists in memory, in storage or from the bundled default.
     */
    public final int getMaxCount() {
        ServerConfig config = getPolicy();
        return config != null ? config.maxAds : 15;
    }

    public final int getVersion() {
        ServerConfig config = getPolicy();
        return config != null ? config.maxRequests : -1;
    }

    public final int getRuleValue(int adType) {
        ServerConfig config = getPolicy();
        return config != null ? config.getRefreshInterval(adType) : 0;
    }

    private ServerConfig loadCachedPolicy() {
        return storage.loadPolicy();
    }

    /**
     * The comparison is by identity, so listeners fire only when a different object is installed.
     * Setting the same instance again is silent.
     */
    private synchronized void updatePolicy(ServerConfig config) {
        Logger.debug("AdPolicy", "update policy");
        if (cachedPolicy != config) {
            cachedPolicy = config;
            notifyListeners(config);
        }
    }

    private synchronized void notifyListeners(ServerConfig config) {
        if (policyListeners != null && policyListeners.size() > 0) {
            // Iterating over a copy lets listeners add or remove themselves during the callback
            // without a ConcurrentModificationException.
            List<PolicyListener> listeners = new ArrayList<PolicyListener>();
            listeners.addAll(policyListeners);
            for (PolicyListener listener : listeners) {
                listener.onPolicyUpdated(config);
            }
        }
    }

    private void notifyCallbacks(ServerConfig config) {
        if (callbacks != null && callbacks.size() > 0) {
            List<Object> callbackList = new ArrayList<Object>();
            callbackList.addAll(callbacks);
            for (Object obj : callbackList) {
            }
        }
    }

    private void notifyFailure() {
        if (callbacks != null && callbacks.size() > 0) {
            List<Object> callbackList = new ArrayList<Object>();
            callbackList.addAll(callbacks);
            for (Object obj : callbackList) {
            }
        }
    }

}
