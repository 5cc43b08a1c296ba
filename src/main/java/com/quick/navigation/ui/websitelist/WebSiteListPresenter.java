/*
 * Sends a site URL to the server named by the stored index URL and turns its JSON reply into a
 * WebSiteListView callback. checkUrl posts the URL to "/page/save" under that base URL, and Gson
 * parses the reply into CheckResponse. Code 0 becomes onCheckSuccess, while any other code, a
 * network error or a parse failure becomes onCheckError.
 */
package com.quick.navigation.ui.websitelist;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.network.request.model.RequestParams;
import com.quick.navigation.base.BasePresenter;
import com.quick.navigation.config.AppPreferences;
import com.quick.navigation.network.RequestCallback;

public class WebSiteListPresenter extends BasePresenter<WebSiteListView> {

    private String[] tags = {"WebSiteListPresenter.checkUrl"};

    @Override
    public String[] getRequestTags() {
        return new String[0];
    }

    private class CheckResponse {

        class ResponseData {
            @SerializedName("name")
            public String siteName;
            @SerializedName("urlIcon")
            public String iconUrl;
        }

        @SerializedName("code")
        public int code;

        @SerializedName("data")
        public ResponseData data;
    }

    public void checkUrl(String url) {
        String indexUrl = AppPreferences.getInstance().getIndex().url;
        // With no index URL stored, nothing is sent and the view receives no callback.
        if (TextUtils.isEmpty(indexUrl)) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("url", url);
        getModel().request(indexUrl + "/page/save", params, tags[0], new RequestCallback() {
            @Override
            public void onError(String error) {
                if (getView() != null) {
                    // -1 marks a request that never produced a usable reply, kept apart from the
                    // codes the server returns.
                    getView().onCheckError(-1);
                }
            }

            @Override
            public void onSuccess(String response) {
                // An empty or malformed reply, or code 0 without data, counts as a failed request.
                try {
                    Gson gson = new Gson();
                    CheckResponse bean = gson.fromJson(response, CheckResponse.class);

                    if (bean.code == 0) {
                        if (getView() != null) {
                            getView().onCheckSuccess("http://" + bean.data.siteName, bean.data.iconUrl);
                        }
                    } else if (getView() != null) {
                        getView().onCheckError(bean.code);
                    }
                } catch (RuntimeException e) {
                    onError(e.getMessage());
                }
            }
        });
    }
}
