package com.galtavik.happy.module.api;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named values for one request. DefaultRequestBuilder copies each onto the request message field
 * of the same name.
 */
public class RequestParams {
    final Map<String, Object> params = new LinkedHashMap<>();

    public static RequestParams create() {
        return new RequestParams();
    }

    public RequestParams put(String key, Object value) {
        params.put(key, value);
        return this;
    }
}
