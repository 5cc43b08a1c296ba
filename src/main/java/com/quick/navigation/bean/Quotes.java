package com.quick.navigation.bean;

import java.util.List;

/**
 * A page of quote image urls.
 */
public class Quotes {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
