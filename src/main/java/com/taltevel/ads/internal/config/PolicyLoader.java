/*
 * Fetches a ServerConfig from a URL; AdPolicyManager treats a null result as a failed load.
 */
package com.taltevel.ads.internal.config;

import com.taltevel.ads.internal.model.ServerConfig;

public interface PolicyLoader {

    ServerConfig fetchPolicy(String url);

}
