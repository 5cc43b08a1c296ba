/*
 * Results of a site check: the site's URL and icon, or an error code.
 */
package com.quick.navigation.ui.websitelist;

import com.quick.navigation.base.BaseView;

public interface WebSiteListView extends BaseView {
    void onCheckSuccess(String url, String icon);

    void onCheckError(int code);
}
