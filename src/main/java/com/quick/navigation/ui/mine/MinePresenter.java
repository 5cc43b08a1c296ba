/*
 * Presenter for the profile screen; it issues no requests, so its tag list is empty.
 */
package com.quick.navigation.ui.mine;

import com.quick.navigation.base.BasePresenter;

public class MinePresenter extends BasePresenter<MineView> {

    private String[] requestTags = new String[]{};

    @Override
    public String[] getRequestTags() {
        return requestTags;
    }


}
