/*
 * Requests one page of rankings from the base url stored in AppPreferences and hands the parsed
 * list to the attached view.
 */
package com.quick.navigation.ui.ranking;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.network.request.model.RequestParams;
import com.quick.navigation.base.BasePresenter;
import com.quick.navigation.bean.Ranking;
import com.quick.navigation.config.AppPreferences;
import com.quick.navigation.network.RequestCallback;

import java.util.List;

public class RankingPresenter extends BasePresenter<RankingView> {

    private String[] tags = new String[]{"RankingPresenter.getRanking"};

    @Override
    public String[] getRequestTags() {
        return tags;
    }

    public void loadRanking(int pageIndex) {
        // The url comes from the Index that SplashActivity stored; while it is empty, no request
        // is sent and the view gets no callback.
        String url = AppPreferences.getInstance().getIndex().url;

        if (TextUtils.isEmpty(url)) {
            return;
        }

        RequestParams params = new RequestParams();
        // Pages hold 20 entries: page 3 asks for offset 60, limit 20.
        params.put("offset", pageIndex * 20);
        params.put("limit", 20);
        params.put("language", AppPreferences.getInstance().getLanguage());

        getModel().request(url + "/page/list", params, tags[0], new RequestCallback() {
            @Override
            public void onSuccess(String json) {
                // The try also covers showRankings, so a parse error or an exception in the view
                // is printed instead of thrown; the view is skipped when getView is null.
                try {
                    RankingResponse response = new Gson().fromJson(json, RankingResponse.class);

                    if (getView() != null) {
                        getView().showRankings(response.rankings);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    private class RankingResponse {

        @SerializedName("data")
        public List<Ranking> rankings;
    }
}
