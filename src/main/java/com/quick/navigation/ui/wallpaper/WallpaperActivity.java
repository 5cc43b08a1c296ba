/*
 * Shows one wallpaper image, loaded with Glide from the "url" intent extra, full screen in a
 * zoomable PhotoView, and lets the user save it or set it as wallpaper. Both buttons go through
 * click, a short delay and a storage permission request before onPermissionGranted opens a
 * progress dialog and asks WallpaperPresenter to download the file with an action code. When
 * setting a wallpaper, a choice dialog picks that code first. The presenter later calls
 * onDownloadSuccess or onDownloadFailed, which close the progress dialog and then either apply the
 * bitmap or show the saved path. progressDialog and keepDialogOpen are shared across these steps.
 */
package com.quick.navigation.ui.wallpaper;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.chrisbanes.photoview.PhotoView;
import com.quick.navigation.R;
import com.quick.navigation.ads.AdDisplay;
import com.quick.navigation.base.BaseActivity;
import com.quick.navigation.config.WallpaperUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.io.File;
import java.util.List;

public class WallpaperActivity extends BaseActivity implements WallpaperView {

    /**
     * Set when a target is picked in the wallpaper choice dialog, so that dismissing the dialog
     * leaves the progress dialog up during the download. Reset each time the dialog is shown.
     */
    private boolean keepDialogOpen = false;
    /**
     * The single progress dialog on screen. showProgress replaces it, and each download result or
     * dismissal of the choice dialog closes it.
     */
    private ProgressDialog progressDialog;

    @BindView(R.id.wallpaper_relative_layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.wallpaper_linear_layout)
    LinearLayout linearLayout;
    @BindView(R.id.wallpaper_toolbar)
    Toolbar toolbar;
    @BindView(R.id.wallpaper_photo_view)
    PhotoView photoView;
    @BindView(R.id.wallpaper_progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.wallpaper_ad)
    RelativeLayout adView;
    /**
     * Image address from the launching intent, read in initViews and reused for every download
     * request.
     */
    private String url;

    @Override
    public WallpaperPresenter createPresenter() {
        return new WallpaperPresenter();
    }

    /**
     * Handles both the save and the set-wallpaper buttons; the view id is carried through to
     * onPermissionGranted to pick the action.
     */
    @OnClick({R.id.wallpaper_save, R.id.wallpaper_set_wallpaper})
    public void click(View view) {
        AdDisplay.replaceWithPlacement17(this);
        // The permission request runs 200 ms later on this thread's looper, after
        // AdDisplay.replaceWithPlacement17 has been called.
        new Handler().postDelayed(() -> requestPermission(view), 200);
    }

    private void requestPermission(View view) {
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted(permissions -> onPermissionGranted(view, permissions))
                .onDenied(this::onPermissionDenied)
                .start();
    }

    /**
     * Runs only once storage permission is granted. Saving downloads straight away with action 0.
     * Setting a wallpaper shows the progress dialog first and then the choice dialog, whose
     * buttons start the download.
     */
    private void onPermissionGranted(View view, List<String> permissions) {
        switch (view.getId()) {
            case R.id.wallpaper_save:
                showProgress(0);
                ((WallpaperPresenter) getPresenter()).downloadWallpaper(url, 0);
                break;
            case R.id.wallpaper_set_wallpaper:
                showProgress(1);
                showSetWallpaperDialog(url);
                break;
        }
    }

    private void onPermissionDenied(List<String> permissions) {
        Toast.makeText(this, getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    public void initViews() {
        AdDisplay.showQueuedAd();
        // Top padding equal to the status bar height keeps the toolbar layout below the status
        // bar.
        relativeLayout.setPadding(0, getStatusBarHeight(), 0, 0);
        url = getIntent().getStringExtra("url");
        // The spinner is hidden only when the drawable arrives and is placed in the PhotoView.
        Glide.with(this).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull final Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                photoView.setImageDrawable(resource);
                progressBar.setVisibility(View.GONE);
            }
        });
        photoView.setOnClickListener(view -> toggleControls(view));
        AdDisplay.showPlacement3(this, adView);
    }

    /**
     * Tapping the image shows or hides the toolbar and button bar together. The state is read from
     * relativeLayout alone, and INVISIBLE keeps their space in the layout.
     */
    private void toggleControls(View view) {
        if (relativeLayout.getVisibility() == View.VISIBLE) {
            relativeLayout.setVisibility(View.INVISIBLE);
            linearLayout.setVisibility(View.INVISIBLE);
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDownloadFailed() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.prompt))
                .setMessage(getString(R.string.download_failed))
                .setNeutralButton(getString(R.string.ok), null).create().show();
    }

    @Override
    public void onDownloadSuccess(File file, int action) {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        // 1: lock screen, 2: lock and home screen, 3: home screen, otherwise a plain download
        if (action == 1) {
            WallpaperUtils.setLockWallpaper(this, BitmapFactory.decodeFile(file.getPath()));
        } else if (action == 2) {
            WallpaperUtils.setBothWallpapers(this, BitmapFactory.decodeFile(file.getPath()));
        } else if (action == 3) {
            WallpaperUtils.setHomeWallpaper(this, BitmapFactory.decodeFile(file.getPath()));
        } else {
            final AlertDialog.Builder builder = new AlertDialog.Builder(WallpaperActivity.this);
            String message = getString(R.string.download_success) + "\n\n" + getString(R.string.file_location) + file.getPath();
            builder.setTitle(getString(R.string.prompt))
                    .setMessage(message)
                    .setPositiveButton(getString(R.string.ok), null)
                    .create()
                    .show();
        }
    }

    /**
     * action 0 shows the downloading message and any other value the setting-wallpaper message. An
     * earlier dialog is dismissed first so only one stays open.
     */
    private void showProgress(int action) {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(this);
        if (action == 0) {
            progressDialog.setMessage(getString(R.string.downloading));
        } else {
            progressDialog.setMessage(getString(R.string.set_wallpapering));
        }
        progressDialog.show();
    }

    /**
     * AlertDialog runs a button's listener before it dismisses itself, so a button sets
     * keepDialogOpen before onDialogDismiss checks it. Closing the dialog any other way leaves the
     * flag false and closes the progress dialog.
     */
    private void showSetWallpaperDialog(String url) {
        keepDialogOpen = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.prompt));
        String message = getString(R.string.choose_wallpaper_range);
        builder.setMessage(message);
        // Separate lock-screen and combined targets are offered only on API 24 and up; older
        // versions see the home-screen button alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setPositiveButton(getString(R.string.set_wallpaper_lock_screen), (dialogInterface, i) -> setLockScreen(url, dialogInterface, i));
            builder.setNeutralButton(getString(R.string.set_wallpaper_all), (dialogInterface, i) -> setAllScreens(url, dialogInterface, i));
        }
        builder.setNegativeButton(getString(R.string.set_wallpaper_desktop), (dialogInterface, i) -> setDesktop(url, dialogInterface, i));
        AlertDialog alertDialog = builder.create();
        alertDialog.setOnDismissListener(dialogInterface -> onDialogDismiss(dialogInterface));
        alertDialog.show();
    }

    /**
     * Codes 1, 2 and 3 from these three handlers match the branches in onDownloadSuccess.
     */
    private void setLockScreen(String url, DialogInterface dialogInterface, int i) {
        ((WallpaperPresenter) getPresenter()).downloadWallpaper(url, 1);
        keepDialogOpen = true;
    }

    private void setAllScreens(String url, DialogInterface dialogInterface, int i) {
        ((WallpaperPresenter) getPresenter()).downloadWallpaper(url, 2);
        keepDialogOpen = true;
    }

    private void setDesktop(String url, DialogInterface dialogInterface, int i) {
        ((WallpaperPresenter) getPresenter()).downloadWallpaper(url, 3);
        keepDialogOpen = true;
    }

    /**
     * With no target chosen, no download was started, so the progress dialog opened by
     * onPermissionGranted is closed here.
     */
    private void onDialogDismiss(DialogInterface dialogInterface) {
        if (!keepDialogOpen) {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }
    }

    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension; getIdentifier returns 0 when it is
        // absent, leaving a height of 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallpaper;
    }
}
