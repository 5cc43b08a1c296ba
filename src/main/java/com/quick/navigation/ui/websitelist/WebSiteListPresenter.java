package com.quick.navigation.ui.websitelist;

import android.text.TextUtils;

import com.google.gson.e;
import com.quick.navigation.base.BasePresenter;
import com.quick.navigation.config.AppPreferences;
import com.quick.navigation.network.RequestCallback;

public class WebSiteListPresenter extends BasePresenter<WebSiteListView> {

    /**
     * tags[0] labels the check request. getRequestTags does not return it.
     */
    private String[] tags = {"WebSiteListPresenter.checkUrl"};

    @Override
    public String[] getRequestTags() {
        return new String[0];
    }

    /**
     * Shape of the JSON reply: a numeric code, and a data object with name and urlIcon.
     */
    private class CheckResponse {

        class ResponseData {
            @com.google.gson.a.c(a = "name")
            public String siteName;
            @com.google.gson.a.c(a = "urlIcon")
            public String iconUrl;
        }

        @com.google.gson.a.c(a = "code")
        public int code;

        @com.google.gson.a.c(a = "data")
        public ResponseData data;
    }

    public void checkUrl(String url) {
        String indexUrl = AppPreferences.getInstance().getIndex().url;
        // With no index URL the method returns without calling the view back at all.
        if (TextUtils.isEmpty(indexUrl)) {
            return;
        }
        com.a.a.i.b params = new com.a.a.i.b();
        params.a("url", url, new boolean[0]);
        // Posts the entered url as the "url" parameter to the index URL plus "/page/save".
        getModel().request(indexUrl + "/page/save", params, tags[0], new RequestCallback() {
            @Override
            public void onError(String error) {
                if (getView() != null) {
                    getView().onCheckError(-1);
                }
            }

            @Override
            public void onSuccess(String response) {
                e gson = new e();
                CheckResponse bean = gson.a(response, CheckResponse.class);

                if (bean.code == 0) {
                    if (getView() != null) {
                        getView().onCheckSuccess("http://" + bean.data.siteName, bean.data.iconUrl);
                    }
                } else if (getView() != null) {
                    getView().onCheckError(bean.code);
                }
            }
        });
    }
}
