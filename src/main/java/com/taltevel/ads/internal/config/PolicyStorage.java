/*
 * Persists the last accepted policy so AdPolicyManager can serve it before any network fetch.
 */
package com.taltevel.ads.internal.config;

import com.taltevel.ads.internal.model.ServerConfig;

public interface PolicyStorage {
	
	ServerConfig loadPolicy();
	void savePolicy(ServerConfig config);
    void clearPolicy();

}
