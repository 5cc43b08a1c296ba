/*
 * Callbacks through which the wallpaper presenter reports a download's result.
 */
package com.quick.navigation.ui.wallpaper;

import com.quick.navigation.base.BaseView;

import java.io.File;

public interface WallpaperView extends BaseView {

    void onDownloadFailed();

    void onDownloadSuccess(File file, int action);

}
