/*
 * Stand-in for com.google.android.gms.auth.api.AuthProxy (Play services), which no registry here
 * serves: only the API key that GoogleApiClient.Builder.addApi takes.
 */
package com.google.android.gms.auth.api;

import com.google.android.gms.common.api.Api;

public final class AuthProxy {
    public static final Api<Void> API = new Api<>("Auth.PROXY_API");

    private AuthProxy() {}
}
