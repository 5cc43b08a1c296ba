/*
 * Sends one index request with a fixed app id and version, parses the JSON reply into an Index and
 * passes it to the view while one is attached.
 */
package com.quick.navigation.ui.splash;

import com.google.gson.Gson;
import com.network.request.model.RequestParams;
import com.quick.navigation.base.BasePresenter;
import com.quick.navigation.bean.Index;
import com.quick.navigation.network.RequestCallback;

public class SplashPresenter extends BasePresenter<SplashView> {

    private String[] tags = new String[]{"SplashPresenter.getIndex"};

    @Override
    public String[] getRequestTags() {
        return tags;
    }

    public void loadIndex() {
        RequestParams params = new RequestParams();
        params.put("appid", "0x01");
        params.put("version", "1.0.2");

        // The request is tagged with the same string that getRequestTags returns.
        getModel().request("http://app.example/index.php/Home/Index/getApi", params, tags[0], new RequestCallback() {
            @Override
            public void onSuccess(String json) {
                if (getView() != null) {
                    getView().onIndexLoaded(new Gson().fromJson(json, Index.class));
                }
            }
        });
    }
}
