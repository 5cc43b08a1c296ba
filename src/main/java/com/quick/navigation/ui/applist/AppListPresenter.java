/*
 * Presenter for the app list screen; it returns an empty request-tag array.
 */
package com.quick.navigation.ui.applist;

import com.quick.navigation.base.BasePresenter;

public class AppListPresenter extends BasePresenter<AppListView> {

    @Override
    public String[] getRequestTags() {
        return new String[0];
    }
}
