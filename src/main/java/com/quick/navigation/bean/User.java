package com.quick.navigation.bean;

/**
 * The reply to user creation; data is the token.
 */
public class User {
    private String data;

    public String getData() {
        return data;
    }
}
