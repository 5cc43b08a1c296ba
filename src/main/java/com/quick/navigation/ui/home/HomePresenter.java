/*
 * Fetches pages of photo links from a host read from app preferences, registers a user keyed by
 * the device's Android id, and downloads single files, passing each result to the attached
 * HomeView. Each request carries one of two tags exposed by getRequestTags for BasePresenter to
 * identify it. createUser saves the returned token and only then loads the first page, so that
 * page request follows registration.
 */
package com.quick.navigation.ui.home;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.network.request.model.RequestParams;
import com.quick.navigation.base.BasePresenter;
import com.quick.navigation.bean.Quotes;
import com.quick.navigation.bean.User;
import com.quick.navigation.config.AppPreferences;
import com.quick.navigation.network.RequestCallback;

import java.io.File;

public class HomePresenter extends BasePresenter<HomeView> {

    /**
     * Index 0 tags page loads and index 1 tags user creation; file downloads carry no tag.
     */
    private String[] requestTags = new String[]{"HomePresenter.getPictures", "HomePresenter.getUser"};


    @Override
    public String[] getRequestTags() {
        return requestTags;
    }

    public void loadQuotes(int page) {
        String host = AppPreferences.getInstance().getIndex().url;
        // With no host configured, nothing is requested and the view gets no callback at all.
        if (TextUtils.isEmpty(host)) return;
        RequestParams params = new RequestParams();
        // Pages hold 20 items, so page 2 asks for offset 40 with limit 20.
        params.put("offset", 20 * page);
        params.put("limit", 20);
        getModel().request(host + "/photo/get", params, requestTags[0], new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                Quotes quotes = new Gson().fromJson(result, Quotes.class);
                // The view may have detached while the request ran, so it is checked before use.
                if (getView() != null)
                    getView().showQuotes(quotes.getData());
            }

        });
    }

    public void createUser() {
        String host = AppPreferences.getInstance().getIndex().url;
        if (TextUtils.isEmpty(host)) return;
        RequestParams params = new RequestParams();
        // The device's Android id serves as both the name and the password.
        params.put("name", AppPreferences.getInstance().getAndroidId());
        params.put("password", AppPreferences.getInstance().getAndroidId());
        getModel().request(host + "/user/create", params, requestTags[1], new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                User user = new Gson().fromJson(result, User.class);
                AppPreferences.getInstance().setToken(user.getData());
                loadQuotes(0);
            }

        });
    }

    public void downloadPhoto(String url, final int position) {
        getModel().downloadFile(url, new RequestCallback() {
            @Override
            public void onFileLoaded(File file) {
                // position is passed back unchanged so the view can match the file to the row that
                // asked for it.
                if (getView() != null)
                    getView().onFileDownloaded(file, position);
            }

            @Override
            public void onError(String error) {
                // Only download failures reach showError; the page and user requests override no
                // onError here.
                if (getView() != null)
                    getView().showError();
            }
        });
    }

}
