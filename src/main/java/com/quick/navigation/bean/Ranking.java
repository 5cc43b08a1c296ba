/*
 * Public-field holder pairing a name with an img string.
 */
package com.quick.navigation.bean;

public class Ranking {
    public String name;
    public String img;
}
