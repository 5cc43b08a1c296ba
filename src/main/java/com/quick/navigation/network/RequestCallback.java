package com.quick.navigation.network;

import java.io.File;

/**
 * Results of NetworkModel, on the main thread. Each method does nothing unless overridden.
 */
public abstract class RequestCallback {

    public void onSuccess(String result) {
    }

    public void onError(String error) {
    }

    public void onFileLoaded(File file) {
    }
}
