/*
 * Downloads a wallpaper file through the shared model and reports the outcome to the attached
 * WallpaperView, handing back the caller's action code unchanged.
 */
package com.quick.navigation.ui.wallpaper;

import com.quick.navigation.base.BasePresenter;
import com.quick.navigation.network.RequestCallback;

import java.io.File;

public class WallpaperPresenter extends BasePresenter<WallpaperView> {

    @Override
    public String[] getRequestTags() {
        return new String[0];
    }

    public void downloadWallpaper(String url, final int action) {
        getModel().downloadFile(url, new RequestCallback() {
            @Override
            public void onError(String error) {
                // Results that arrive while no view is attached are dropped.
                if (getView() != null) {
                    getView().onDownloadFailed();
                }
            }

            @Override
            public void onFileLoaded(File file) {
                if (getView() != null) {
                    getView().onDownloadSuccess(file, action);
                }
            }
        });
    }

}
