/*
 * Callbacks through which the home presenter delivers lists of photo links, a downloaded file with
 * its row position, and download errors.
 */
package com.quick.navigation.ui.home;

import com.quick.navigation.base.BaseView;

import java.io.File;
import java.util.List;

public interface HomeView extends BaseView {
    void showQuotes(List<String> result);

    void showError();

    void onFileDownloaded(File file, int position);

}
