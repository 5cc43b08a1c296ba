/*
 * Keeps ad state shared by the whole process in one lazily created instance: a first-in, first-out
 * queue of loaded ads plus two single slots, one holding an ad to show now and one holding an ad
 * loaded for later. Loaders in AdDisplay fill the queue and slots, and its display methods take
 * ads back out.
 */
package com.quick.navigation.ads;

import java.util.ArrayList;
import java.util.List;

public class AdCache {
    private Object showingAd;
    private Object loadedAd;
    private List<Object> queue = new ArrayList<>();

    private static class InstanceHolder {
        private static final AdCache instance = new AdCache();
    }

    private AdCache() {
    }

    public static AdCache getInstance() {
        return InstanceHolder.instance;
    }

    public Object getLoadedAd() {
        return loadedAd;
    }

    public Object getShowingAd() {
        return showingAd;
    }

    public void setLoadedAd(Object loadedAd) {
        this.loadedAd = loadedAd;
    }

    public void setShowingAd(Object showingAd) {
        this.showingAd = showingAd;
    }

    public void enqueue(Object ad) {
        queue.add(ad);
    }

    /**
     * Removes and returns the oldest ad, or returns null when the queue is empty.
     */
    public Object dequeue() {
        if (queue.size() > 0) {
            Object ad = queue.get(0);
            queue.remove(0);
            return ad;
        }
        return null;
    }

    public int getQueueSize() {
        return queue.size();
    }
}
