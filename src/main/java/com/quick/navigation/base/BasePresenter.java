/*
 * Holds a presenter's view, which is null before attachView and after detachView, and the shared
 * NetworkModel. Subclasses list their request tags so that detaching cancels those requests.
 */
package com.quick.navigation.base;

import com.quick.navigation.network.NetworkModel;

public abstract class BasePresenter<V extends BaseView> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    /**
     * Drops the view and cancels the requests carrying this presenter's tags.
     */
    public void detachView() {
        view = null;
        for (String tag : getRequestTags()) {
            getModel().cancel(tag);
        }
    }

    public V getView() {
        return view;
    }

    public NetworkModel getModel() {
        return NetworkModel.getInstance();
    }

    /**
     * Must not return null, because detachView iterates it; an empty array cancels nothing.
     */
    public abstract String[] getRequestTags();
}
