/*
 * Stand-in for com.google.android.gms.common.api.Api (Play services), which no registry here
 * serves: a key for GoogleApiClient.Builder.addApi. Play services are absent, so it names nothing.
 */
package com.google.android.gms.common.api;

public final class Api<O> {
    public Api(String name) {}
}
