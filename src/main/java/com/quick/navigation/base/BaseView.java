package com.quick.navigation.base;

/**
 * Marker for the views a presenter is attached to.
 */
public interface BaseView {
}
