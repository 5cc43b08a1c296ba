package com.quick.navigation.bean;

import java.util.List;

/**
 * The index the splash screen loads: the api url, whether ads show, and the banner unit ids.
 */
public class Index {
    public int code;
    public int showAd;
    public List<String> banner;
    public String url;
}
