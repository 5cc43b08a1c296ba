package com.network.request.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form parameters of a request, kept in the order they were put.
 */
public class RequestParams {
    private final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    public void put(String key, int value) {
        params.put(key, String.valueOf(value));
    }

    public Map<String, String> getParams() {
        return params;
    }
}
