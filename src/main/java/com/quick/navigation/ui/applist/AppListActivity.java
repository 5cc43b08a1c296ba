/*
 * Lets the user pick up to five installed apps into a selection stored with LitePal, reorder them,
 * and report on exit whether anything changed. The selected apps are read from the database,
 * sorted with App as the comparator, and shown in a header list above the remaining installed
 * apps. A background thread scans the installed apps, drops the selected ones, and posts the
 * result through a handler, which fills the lower list and dismisses the progress dialog. Every
 * add, delete or move goes through updateSelectedList.
 */
package com.quick.navigation.ui.applist;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.navigation.R;
import com.quick.navigation.ads.AdDisplay;
import com.quick.navigation.base.BaseActivity;
import com.quick.navigation.bean.App;
import com.quick.navigation.config.InstalledAppLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

public class AppListActivity extends BaseActivity implements AppListView,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.app_list_toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_list_recycler_view)
    RecyclerView recyclerViewNormal;
    @BindView(R.id.app_list_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.app_list_ad)
    RelativeLayout adView;

    private AppSelectedAdapter selectedAdapter;
    private AppNormalAdapter normalAdapter;

    private List<App> selectedApps = new ArrayList<>();
    private List<App> normalApps = new ArrayList<>();

    /**
     * Set by any add, delete or move, and returned in the "change" extra.
     */
    private boolean hasChanged = false;

    private ProgressDialog progressDialog;

    private AppListHandler handler;

    /**
     * selectedIndex is the row whose up button onItemClick last showed; previousIndex is the row
     * that updateSelectedList last gave one. Both start at 0 because the first row never shows an
     * up button.
     */
    private int selectedIndex = 0;
    private int previousIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_list;
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.app_list);
    }

    @Override
    public AppListPresenter createPresenter() {
        return new AppListPresenter();
    }

    @Override
    public void initViews() {
        // A missing "ad" extra counts as true, so the pending ad is shown unless the caller passes
        // false.
        if (getIntent().getBooleanExtra("ad", true)) {
            AdDisplay.showPendingAd();
        }

        // The handler is created here on the main thread, so its messages are handled on that
        // thread.
        handler = new AppListHandler(this);
        refreshLayout.setOnRefreshListener(this);

        normalAdapter = new AppNormalAdapter(this, normalApps);
        selectedAdapter = new AppSelectedAdapter(this, selectedApps);
        recyclerViewNormal.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) recyclerViewNormal.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerViewNormal.setAdapter(normalAdapter);

        // 给normalAdapter设置head view和事件
        View headerView = getLayoutInflater().inflate(R.layout.item_applist_header, null);
        // The selected list sits inside this header, so it scrolls together with the installed
        // list.
        normalAdapter.addHeaderView(headerView);

        RecyclerView headerRecyclerView = headerView.findViewById(R.id.item_app_list_header_recycler);
        headerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) headerRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        headerRecyclerView.setAdapter(selectedAdapter);
        // Up and delete taps arrive in onItemChildClick; taps on the row itself arrive in
        // onItemClick.
        selectedAdapter.setOnItemChildClickListener(this);
        selectedAdapter.setOnItemClickListener(this);

        // The add button of an installed-app row leads to addToSelected.
        normalAdapter.setOnItemChildClickListener((adapter, view, position) -> addToSelected(adapter, view, position));

        // 显示进度对话框
        progressDialog = new ProgressDialog(this);
        // It cannot be cancelled, so it stays up until handleMessage dismisses it after the scan.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.detection_application));
        progressDialog.show();

        loadSelectedApps();

        AdDisplay.showPlacement2(this, adView);
    }

    /**
     * Shows a toast and stops once five apps are selected. Otherwise the first save() stores the
     * app and gives it an id, and that id is then copied into position and saved again.
     */
    private void addToSelected(BaseQuickAdapter adapter, View view, int position) {
        if (selectedApps.size() == 5) {
            Toast.makeText(this, getString(R.string.most_size), Toast.LENGTH_SHORT).show();
            return;
        }
        App app = normalApps.get(position);
        app.save();

        // 以id作为排序位置
        app.setPosition(app.getId());
        app.save();
        updateSelectedList(-1);
    }

    /**
     * Rereads the selection, refreshes the header list, and then starts a new scan, so the
     * installed list is rebuilt on every call.
     */
    private void loadSelectedApps() {
        // 加载精选列表
        List<App> allApps = LitePal.findAll(App.class);
        Collections.sort(allApps, new App());

        selectedApps.clear();
        selectedApps.addAll(allApps);
        selectedAdapter.notifyDataSetChanged();

        // The installed-app scan runs off the main thread on a copy of the selection, and its result
        // returns through handler.
        List<App> selected = new ArrayList<>(selectedApps);
        new Thread(() -> loadInstalledApps(selected)).start();
    }

    /**
     * Runs on the background thread. The scan result, minus apps equal to a selected one, is
     * posted as message 1.
     */
    private void loadInstalledApps(List<App> selectedApps) {
        List<App> apps = InstalledAppLoader.getInstalledApps(this);
        if (selectedApps.size() > 0) {
            apps.removeAll(selectedApps);
        }
        Message message = new Message();
        message.what = 1;
        message.obj = apps;
        handler.sendMessage(message);
    }

    @Override
    public void onRefresh() {
        // Only stops the refresh spinner; a pull reloads neither list.
        refreshLayout.setRefreshing(false);
    }

    /**
     * Holds the activity weakly, so a pending message does not keep a finished activity alive.
     */
    private static class AppListHandler extends Handler {
        WeakReference<AppListActivity> activityRef;

        private AppListHandler(AppListActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                // If the reference has been cleared or any step fails, the exception is caught and
                // the message is dropped.
                AppListActivity activity = activityRef.get();
                if (msg.what == 1) {
                    List<App> apps = (List<App>) msg.obj;
                    activity.normalApps.clear();
                    activity.normalApps.addAll(apps);
                    activity.normalAdapter.notifyDataSetChanged();

                    // 全部加载完之后把对话框消失掉
                    activity.progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * First hides the up button on the remembered previousIndex row. Then, for any row except the
     * first, moves the button from selectedIndex to the tapped row. Example: with the button on
     * row 2 from an earlier tap, tapping row 3 hides row 2 and shows row 3, while tapping row 0
     * only hides the remembered row.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (previousIndex != position) {
            selectedApps.get(previousIndex).setShowBtn(false);
            adapter.notifyDataSetChanged();
        }
        if (position != 0) {
            selectedApps.get(selectedIndex).setShowBtn(false);
            selectedIndex = position;
            selectedApps.get(position).setShowBtn(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.item_app_selected_delete:
                // delete() removes the stored row, and -1 reloads and rescans, so the app returns
                // to the installed list.
                selectedApps.get(position).delete();
                updateSelectedList(-1);
                break;
            // Swaps the stored positions of this row and the row above it. The up button only ever
            // shows on rows after the first, so position - 1 is at least 0.
            case R.id.item_app_selected_up:
                App app = selectedApps.get(position);
                App nextApp = selectedApps.get(position - 1);

                long appPosition = app.getPosition();
                long nextAppPosition = nextApp.getPosition();

                app.setPosition(nextAppPosition);
                nextApp.setPosition(appPosition);

                nextApp.save();

                // The flag is cleared before saving, and updateSelectedList sets it again on the
                // reloaded list at the new index. Example: moving row 3 up swaps its position with
                // row 2, reloads, and shows the button on row 2.
                app.setShowBtn(false);
                app.save();

                if (position == 1) {
                    // 移到第一位后不显示上移按钮
                    updateSelectedList(0);
                } else {
                    updateSelectedList(position - 1);
                }

                break;
        }
    }

    /**
     * A value of -1 (add or delete) reloads the selected list, rescans installed apps and points
     * the remembered rows back at row 0, which shows no up button. Any other value reloads only
     * the selected list and shows the up button at that index; 0 shows none.
     */
    private void updateSelectedList(int position) {
        hasChanged = true;
        if (position == -1) {
            // 添加和删除
            selectedIndex = previousIndex = 0;
            loadSelectedApps();
        } else {
            // 提升
            previousIndex = position;
            selectedApps.clear();
            List<App> allApps = LitePal.findAll(App.class);
            Collections.sort(allApps, new App());

            if (position != 0) {
                // The flag is set on the freshly loaded object, because the list is rebuilt from
                // the database.
                allApps.get(position).setShowBtn(true);
            }
            selectedApps.addAll(allApps);

            selectedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home arrow finishes the activity, but every item is reported as
        // handled.
        if (item.getItemId() == android.R.id.home) {
            finishWithResult();
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Result code 11 carries "change", so the caller can tell whether the selection was edited.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("change", hasChanged);
        setResult(11, intent);
        finish();
    }
}
