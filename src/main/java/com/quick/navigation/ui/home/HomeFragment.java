/*
 * Builds the home screen: a quotes list whose adapter carries three header views. These hold an
 * add button, two five-column grids of saved apps and sites, and a recommend section. Apps and
 * sites are read from the LitePal database, sorted, and cut or padded to exactly five cells.
 * Quotes come page by page from HomePresenter, which calls back showQuotes, showError and
 * onFileDownloaded. A tap on an empty grid cell opens the matching list activity for a result, and
 * request codes 1 and 2 with result codes 11 and 22 plus change=true reload the grids. Quote
 * actions ask for storage permission, show a progress dialog, and download the image to save it or
 * set it as wallpaper.
 */
package com.quick.navigation.ui.home;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.navigation.R;
import com.quick.navigation.ads.AdDisplay;
import com.quick.navigation.base.BaseFragment;
import com.quick.navigation.bean.App;
import com.quick.navigation.bean.Site;
import com.quick.navigation.config.WallpaperUtils;
import com.quick.navigation.ui.applist.AppListActivity;
import com.quick.navigation.ui.help.HelpActivity;
import com.quick.navigation.ui.wallpaper.WallpaperActivity;
import com.quick.navigation.ui.websitelist.WebSiteListActivity;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, HomeView {
    @BindView(R.id.home_help)
    ImageView imageView;
    @BindView(R.id.home_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.home_recycler_view)
    RecyclerView recyclerView;
    private ProgressDialog progressDialog;
    /**
     * These grids live inside the navigation header rather than the fragment layout, so they are
     * found after that header is inflated instead of being bound.
     */
    private RecyclerView appGrid, siteGrid;
    private HomeAppAdapter appAdapter;
    private HomeSiteAdapter siteAdapter;
    private List<App> apps = new ArrayList<>();
    private List<Site> sites = new ArrayList<>();
    private QuotesAdapter quotesAdapter;
    private List<String> quotes = new ArrayList<>();
    /**
     * Zero-based page index of quotes. 0 means a refresh, which showQuotes treats as replacing the
     * list; higher values append.
     */
    private int page = 0;

    @OnClick
    public void click(View view) {
        AdDisplay.replaceWithPlacement13(getContext());
        // HelpActivity is started after the AdDisplay call, with no extras.
        startActivity(new Intent(getContext(), HelpActivity.class));
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews() {

        ((HomePresenter) getPresenter()).createUser();
        // Pulling down the list calls onRefresh, which reloads quotes from page 0.
        refreshLayout.setOnRefreshListener(this);

        appAdapter = new HomeAppAdapter(getContext());
        appAdapter.setOnItemClickListener((adapter, view, position) -> {
            onAppItemClick(adapter, view, position);
        });

        siteAdapter = new HomeSiteAdapter(getContext());
        siteAdapter.setOnItemClickListener((adapter, view, position) -> {
            onSiteItemClick(adapter, view, position);
        });

        quotesAdapter = new QuotesAdapter(getContext(), quotes);

        // Headers are added in the order add, navigation, recommend, so they appear above the
        // quotes in that order.
        View addHeader = getLayoutInflater().inflate(R.layout.header_home_add, null);
        addHeader.findViewById(R.id.header_home_add_btn).setOnClickListener(this);
        quotesAdapter.addHeaderView(addHeader);

        View navigationHeader = getLayoutInflater().inflate(R.layout.header_home_navigation, null);
        navigationHeader.findViewById(R.id.header_home_navigation_site_edit).setOnClickListener(this);
        navigationHeader.findViewById(R.id.header_home_navigation_app_edit).setOnClickListener(this);
        siteGrid = navigationHeader.findViewById(R.id.header_home_navigation_site);
        appGrid = navigationHeader.findViewById(R.id.header_home_navigation_app);
        quotesAdapter.addHeaderView(navigationHeader);

        View recommendHeader = getLayoutInflater().inflate(R.layout.header_home_recommend, null);
        quotesAdapter.addHeaderView(recommendHeader);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(quotesAdapter);

        appGrid.setLayoutManager(new GridLayoutManager(getContext(), 5));
        appGrid.setAdapter(appAdapter);

        siteGrid.setLayoutManager(new GridLayoutManager(getContext(), 5));
        siteGrid.setAdapter(siteAdapter);

        // Load-more starts when the list comes within two items of its end; loadMore then requests
        // the next page.
        quotesAdapter.setPreLoadNumber(2);
        quotesAdapter.setOnLoadMoreListener(this::loadMore, recyclerView);
        // Taps on a whole quote row do nothing. Only taps on child views reach onQuoteItemClick,
        // which tells them apart by view id.
        quotesAdapter.setOnItemClickListener((adapter, view, position) -> {
            ignoreItemClick(adapter, view, position);
        });
        quotesAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onQuoteItemClick(adapter, view, position);
        });

        // These calls must come after the adapters are created, because each one ends with
        // setNewData on its adapter.
        loadApps();
        loadSites();

        AdDisplay.showPlacement13(getContext());

        Glide.with(getContext()).asGif()
                .load(R.mipmap.ic_ad).into(imageView);

    }

    /**
     * An empty app name marks a padding cell, which opens AppListActivity for request code 1. Even
     * positions (0, 2, 4) also make an AdDisplay call first and pass ad=true, and odd ones pass
     * ad=false. A filled cell instead shows the launch dialog after a 200 ms delay; for a filled
     * cell, even positions also make an AdDisplay call before that delay.
     */
    private void onAppItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (TextUtils.isEmpty(apps.get(position).getAppName())) {
            if (position % 2 == 0) {
                AdDisplay.showPlacement13Again(getContext());
                startActivityForResult(new Intent(getContext(), AppListActivity.class).putExtra("ad", true), 1);
            }
            else {
                startActivityForResult(new Intent(getContext(), AppListActivity.class).putExtra("ad", false), 1);
            }
        }
        else {
            if (position % 2 == 0) {
                AdDisplay.replaceWithPlacement13Again(getContext());
            }
            // new Handler() uses the looper of the calling thread, here the main thread, so the
            // dialog is built on the UI thread after the delay.
            new Handler().postDelayed(() -> showLaunchDialog(position), 200);
        }
    }

    /**
     * The dialog cannot be cancelled, so only its two buttons close it. The hint is the will_jump
     * text followed directly by the app name.
     */
    private void showLaunchDialog(final int position) {
        View view = getLayoutInflater().inflate(R.layout.dialog_web_site, null);
        TextView textView = view.findViewById(R.id.dialog_web_site_hint);
        textView.setText(getString(R.string.will_jump) + apps.get(position).getAppName());
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(view).setCancelable(false).create();
        view.findViewById(R.id.dialog_web_site_cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.dialog_web_site_ok).setOnClickListener(v -> launchApp(position, dialog, v));
        dialog.show();
    }

    private void launchApp(int position, AlertDialog dialog, View view) {
        Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(apps.get(position).getPackageName());
        // An app removed since it was saved has no launch intent; the dialog only closes.
        if (intent != null) {
            startActivity(intent);
        }
        dialog.dismiss();
    }

    private void onSiteItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The URL is read into a final local before the delayed post, so the lambda uses the value
        // from the moment of the tap.
        final String site = sites.get(position).getUrl();
        if (TextUtils.isEmpty(site)) {
            if (position % 2 == 0) {
                AdDisplay.showPlacement13Again(getContext());
                startActivityForResult(new Intent(getContext(), WebSiteListActivity.class).putExtra("ad", true), 2);
            }
            else {
                startActivityForResult(new Intent(getContext(), WebSiteListActivity.class).putExtra("ad", false), 2);
            }
        }
        else {
            if (position % 2 == 0) {
                AdDisplay.replaceWithPlacement13Again(getContext());
            }
            new Handler().postDelayed(() -> showOpenUrlDialog(site), 200);
        }
    }

    private void showOpenUrlDialog(final String url) {
        View view = getLayoutInflater().inflate(R.layout.dialog_web_site, null);
        TextView textView = view.findViewById(R.id.dialog_web_site_hint);
        // Unlike the app dialog, the URL goes on its own line under the will_jump text.
        textView.setText(getString(R.string.will_jump) + "\n" + url);
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(view).setCancelable(false).create();
        view.findViewById(R.id.dialog_web_site_cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.dialog_web_site_ok).setOnClickListener(v -> openUrl(url, dialog, v));
        dialog.show();
    }

    private void openUrl(String url, AlertDialog dialog, View view) {
        // Hands the stored URL to whichever activity handles ACTION_VIEW for it; the dialog is
        // dismissed only after startActivity returns.
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
        dialog.dismiss();
    }

    private void loadMore() {
        // page is advanced before the request, so showQuotes sees a value above 0 and appends
        // rather than replaces.
        page++;
        ((HomePresenter) getPresenter()).loadQuotes(page);
    }

    private void onQuoteItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The detail view opens WallpaperActivity with the quote string as its url extra. Any
        // other child view goes through the storage permission request after 200 ms, carrying the
        // tapped view along.
        if (view.getId() == R.id.item_quotes_detail) {
            AdDisplay.showPlacement17(getContext());
            startActivity(new Intent(getContext(), WallpaperActivity.class).putExtra("url", quotes.get(position)));
        }
        else {
            AdDisplay.replaceWithPlacement17(getContext());
            new Handler().postDelayed(() -> requestWallpaperPermission(view, position), 200);
        }
    }

    private void requestWallpaperPermission(View view, int position) {
        // Asks at runtime for the storage permission group. The grant callback receives the
        // original view so it can branch on which button was tapped.
        AndPermission.with(getContext()).runtime().permission(Permission.Group.STORAGE)
                .onGranted(permissions -> onPermissionGranted(view, position, permissions))
                .onDenied(permissions -> onPermissionDenied(permissions)).start();
    }

    private void onPermissionGranted(View view, int position, List permissions) {
        // Save downloads with choice 0, which onFileDownloaded shows as a saved file.
        // Set-wallpaper shows progress kind 1 and lets the user pick the target before any
        // download. Other view ids do nothing.
        if (view.getId() == R.id.item_quotes_save) {
            showProgress(0);
            ((HomePresenter) getPresenter()).downloadPhoto(quotes.get(position), 0);
        }
        else if (view.getId() == R.id.item_quotes_set_wallpaper) {
            showProgress(1);
            showWallpaperDialog(quotes.get(position));
        }
    }

    private void onPermissionDenied(List permissions) {
        Toast.makeText(getContext(), getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
    }

    //初始化时从数据库读取数据
    private void loadApps() {
        // Always leaves exactly five entries in apps. For example, three saved apps give those
        // three plus two blank App objects, and seven give the first five after sorting. The same
        // list instance is refilled and handed back to the adapter.
        apps.clear();
        List<App> appList = LitePal.findAll(App.class);
        // A fresh App serves as the Comparator, so App's compare method decides which five come
        // first.
        Collections.sort(appList, new App());
        if (appList.size() > 0) {
            //至少五项时读取前五个App
            if (appList.size() >= 5) {
                apps.addAll(appList.subList(0, 5));
            }
            //小于五项时用空白项填满
            else {
                apps.addAll(appList);
                for (int i = 0; i < 5 - appList.size(); i++) {
                    App app = new App();
                    apps.add(app);
                }
            }
        }
        else {
            for (int i = 0; i < 5; i++) {
                App app = new App();
                apps.add(app);
            }
        }
        appAdapter.setNewData(apps);
    }

    //初始化时从数据库读取数据
    private void loadSites() {
        // Same five-cell rule as loadApps: two saved sites give those two plus three blank Site
        // objects. A blank Site's empty URL later marks the cell as a padding cell in
        // onSiteItemClick.
        sites.clear();
        List<Site> siteList = LitePal.findAll(Site.class);
        Collections.sort(siteList, new Site());
        if (siteList.size() > 0) {
            //至少五项时读取前五个Site
            if (siteList.size() >= 5) {
                sites.addAll(siteList.subList(0, 5));
            }
            //小于五项时用空白项填满
            else {
                sites.addAll(siteList);
                for (int i = 0; i < 5 - siteList.size(); i++) {
                    Site site = new Site();
                    sites.add(site);
                }
            }
        }
        else {
            for (int i = 0; i < 5; i++) {
                Site site = new Site();
                sites.add(site);
            }
        }
        siteAdapter.setNewData(sites);
    }


    /**
     * Any earlier progress dialog is dismissed and dropped so only one is on screen. Kind 0 shows
     * the downloading message, and any other value the wallpaper message.
     */
    private void showProgress(int kind) {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(getContext());
        if (kind == 0) {
            progressDialog.setMessage(getString(R.string.downloading));
        }
        else {
            progressDialog.setMessage(getString(R.string.set_wallpapering));
        }
        progressDialog.show();
    }

    private void showWallpaperDialog(String url) {
        // Reset for every new dialog, so a choice made in an earlier dialog can't keep the
        // progress dialog up when this one is closed without a choice.
        wallpaperChosen = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.prompt));
        builder.setMessage(getString(R.string.choose_wallpaper_range));
        // The lock-screen and both-screens options appear only from API 24 (N) up; older devices
        // get just the desktop option. The choices map to download codes 1 lock, 2 both and 3
        // desktop, which onFileDownloaded switches on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setPositiveButton(getString(R.string.set_wallpaper_lock_screen), (dialog, which) -> setLockScreenWallpaper(url, dialog, which));
            builder.setNeutralButton(getString(R.string.set_wallpaper_all), (dialog, which) -> setAllWallpaper(url, dialog, which));
        }
        builder.setNegativeButton(getString(R.string.set_wallpaper_desktop), (dialog, which) -> setDesktopWallpaper(url, dialog, which));
        AlertDialog dialog = builder.create();
        // The dismiss listener also fires after a button click, because AlertDialog buttons
        // dismiss the dialog once their handler returns.
        dialog.setOnDismissListener(dismissed -> onWallpaperDialogDismissed(dismissed));
        dialog.show();
    }

    private void setLockScreenWallpaper(String url, DialogInterface dialog, int which) {
        ((HomePresenter) getPresenter()).downloadPhoto(url, 1);
        wallpaperChosen = true;
    }

    private void setAllWallpaper(String url, DialogInterface dialog, int which) {
        ((HomePresenter) getPresenter()).downloadPhoto(url, 2);
        wallpaperChosen = true;
    }

    private void setDesktopWallpaper(String url, DialogInterface dialog, int which) {
        ((HomePresenter) getPresenter()).downloadPhoto(url, 3);
        wallpaperChosen = true;
    }

    /**
     * Each choice handler sets this before the dialog dismisses itself. The dismiss listener then
     * sees true and leaves the progress dialog for onFileDownloaded or showError to close.
     */
    boolean wallpaperChosen = false;

    // Closing the dialog without choosing a target hides the progress dialog
    private void onWallpaperDialogDismissed(DialogInterface dialog) {
        if (!wallpaperChosen) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Going back to page 0 makes showQuotes clear the list and stop the refresh spinner.
        page = 0;
        ((HomePresenter) getPresenter()).loadQuotes(page);
    }

    @Override
    public void showQuotes(List<String> results) {
        // Page 0 replaces the list through setNewData, which turns load-more back on, and stops
        // the pull-to-refresh spinner; later pages end the load-more state. An empty result marks
        // the end, so load-more stops firing until the next refresh.
        if (page == 0) {
            quotes.clear();
            quotesAdapter.setNewData(quotes);
            refreshLayout.setRefreshing(false);
        }
        else {
            quotesAdapter.loadMoreComplete();
        }
        if (results.size() == 0) {
            quotesAdapter.loadMoreEnd();
        }
        quotes.addAll(results);
        // quotes is the list the adapter holds, so this notify makes the appended results visible.
        quotesAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError() {
        // Closes any progress dialog still showing before reporting the download failure in an
        // alert.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.prompt))
                .setMessage(getString(R.string.download_failed))
                .setNeutralButton(getString(R.string.ok), null).create().show();
    }

    @Override
    public void onFileDownloaded(File downloadPath, int choice) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (choice == 1) {
            WallpaperUtils.setLockWallpaper(getContext(), BitmapFactory.decodeFile(downloadPath.getPath()));
        }
        else if (choice == 2) {
            WallpaperUtils.setBothWallpapers(getContext(), BitmapFactory.decodeFile(downloadPath.getPath()));
        }
        else if (choice == 3) {
            WallpaperUtils.setHomeWallpaper(getContext(), BitmapFactory.decodeFile(downloadPath.getPath()));
        }
        else {
            new AlertDialog.Builder(getContext())
                    .setTitle(getString(R.string.prompt))
                    .setMessage(getString(R.string.download_success) + "\n\n" + getString(R.string.file_location) + downloadPath.getPath())
                    .setPositiveButton(getString(R.string.ok), null).create().show();
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the add button in the add header and the two edit buttons in the navigation
        // header. The edit buttons start the list activities without an ad extra.
        switch (v.getId()) {
            case R.id.header_home_add_btn:
                View addDialog = getLayoutInflater().inflate(R.layout.dialog_add, null);
                RelativeLayout relativeLayout = addDialog.findViewById(R.id.dialog_add_ad);
                AdDisplay.showPlacement7(getContext(), relativeLayout);
                // The add dialog is cancelable, unlike the jump dialogs, and each of its two
                // buttons closes it after starting its list activity.
                AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(addDialog).create();
                dialog.show();
                addDialog.findViewById(R.id.dialog_add_site).setOnClickListener(view -> {
                    openSiteList(dialog, view);
                });
                addDialog.findViewById(R.id.dialog_add_app).setOnClickListener(view -> {
                    openAppList(dialog, view);
                });
                break;
            case R.id.header_home_navigation_site_edit:
                AdDisplay.showPlacement13Again(getContext());
                startActivityForResult(new Intent(getContext(), WebSiteListActivity.class), 2);
                break;
            case R.id.header_home_navigation_app_edit:
                AdDisplay.showPlacement13Again(getContext());
                startActivityForResult(new Intent(getContext(), AppListActivity.class), 1);
                break;
        }
    }

    /**
     * Request code 2 pairs with result code 22 in onActivityResult, and request code 1 in
     * openAppList pairs with result code 11.
     */
    private void openSiteList(AlertDialog dialog, View view) {
        AdDisplay.showPlacement13Again(getContext());
        startActivityForResult(new Intent(getContext(), WebSiteListActivity.class), 2);
        dialog.dismiss();
    }

    private void openAppList(AlertDialog dialog, View view) {
        AdDisplay.showPlacement13Again(getContext());
        startActivityForResult(new Intent(getContext(), AppListActivity.class), 1);
        dialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1) {
            if (resultCode == 11) {
                if (data.getBooleanExtra("change", false)) {
                    loadApps();
                }
            }
        }
        else if (requestCode == 2) {
            if (resultCode == 22) {
                if (data.getBooleanExtra("change", false)) {
                    loadSites();
                }
            }
        }
    }

    /**
     * Has an empty body, so taps on a quote row outside its child views have no effect.
     */
    private static void ignoreItemClick(BaseQuickAdapter adapter, View view, int position) {
    }



}
