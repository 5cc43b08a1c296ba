/*
 * Lists the saved sites from the LitePal database, sorted by the comparator Site implements, and
 * lets the user add, edit, delete and reorder them. A new URL typed in the footer goes to
 * WebSiteListPresenter.checkUrl. onCheckSuccess stores the checked site, and onCheckError shows
 * why it was rejected. Tapping a row shows its up button, which swaps the site's stored position
 * with the one above. Each add, move, delete or changed edit reloads the list through refreshList,
 * which sets the changed flag returned to the caller when the screen closes.
 */
package com.quick.navigation.ui.websitelist;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.navigation.R;
import com.quick.navigation.ads.AdDisplay;
import com.quick.navigation.base.BaseActivity;
import com.quick.navigation.bean.Site;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

public class WebSiteListActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, WebSiteListView {

    @BindView(R.id.website_list_toolbar)
    Toolbar toolbar;
    @BindView(R.id.website_list_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.website_list_ad)
    RelativeLayout adView;

    private WebSiteAdapter adapter;
    /**
     * Backing list handed to the adapter. refreshList clears and refills this same object rather
     * than replacing it, so the adapter keeps seeing the data.
     */
    private List<Site> sites = new ArrayList<>();
    private ProgressDialog progressDialog;
    private EditText urlEditText;
    /**
     * Set by every refreshList call; returned as the "change" extra.
     */
    private boolean changed = false;
    /**
     * Site index whose up button was last shown by a row click, or by the last refresh.
     */
    private int checkedPosition = 0;
    /**
     * Index that refreshList last marked with the up button, so the next row click can clear it.
     */
    private int lastPosition = 0;

    @Override
    public WebSiteListPresenter createPresenter() {
        return new WebSiteListPresenter();
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.site_list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_website_list;
    }

    @Override
    public void initViews() {
        // The "ad" extra defaults to true, so AdDisplay.showPendingAd runs unless the caller
        // passes false.
        if (getIntent().getBooleanExtra("ad", true)) {
            AdDisplay.showPendingAd();
        }
        List<Site> list = LitePal.findAll(Site.class);
        Collections.sort(list, new Site());
        sites.addAll(list);
        adapter = new WebSiteAdapter(this, sites);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        // Header and footer become extra adapter rows; the footer holds the URL field and the add
        // button handled in onClick.
        View header = getLayoutInflater().inflate(R.layout.item_website_header, null);
        adapter.addHeaderView(header);
        View footer = getLayoutInflater().inflate(R.layout.item_website_footer, null);
        urlEditText = footer.findViewById(R.id.item_website_foot_edit_text);
        urlEditText.setText("http://");
        footer.findViewById(R.id.item_website_foot_add_btn).setOnClickListener(this);
        adapter.addFooterView(footer);
        AdDisplay.showPlacement1(this, adView);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_website_foot_add_btn:
                if (TextUtils.isEmpty(urlEditText.getText().toString())) {
                    Toast.makeText(this, getString(R.string.site_not_null), Toast.LENGTH_SHORT).show();
                } else {
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage(getString(R.string.check_site));
                    progressDialog.show();
                    ((WebSiteListPresenter) getPresenter()).checkUrl(urlEditText.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * position is used as an index into sites. If another row is tapped, the row marked by the
     * last refresh is cleared. Then the previous choice is cleared and the tapped row marked,
     * except index 0, which has nothing above it. Example: after refreshList(2), tapping index 4
     * clears 2 and marks 4; tapping index 0 clears 2 and marks nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (lastPosition != position) {
            sites.get(lastPosition).setShowBtn(false);
            adapter.notifyDataSetChanged();
        }
        if (position != 0) {
            sites.get(checkedPosition).setShowBtn(false);
            checkedPosition = position;
            sites.get(position).setShowBtn(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.item_website_btn:
                showPopupMenu(view, position);
                break;
            case R.id.item_website_up:
                moveUp(position);
                break;
            default:
                break;
        }
    }

    /**
     * Swaps the stored position values of the site at position and the one above, saves both, then
     * reloads. Example: moving index 3 gives it index 2's old value and asks refreshList to mark
     * index 2.
     */
    private void moveUp(int position) {
        Site currentSite = sites.get(position);
        Site upSite = sites.get(position - 1);
        long currentPosition = currentSite.getPosition();
        currentSite.setPosition(upSite.getPosition());
        upSite.setPosition(currentPosition);

        upSite.save();
        currentSite.setShowBtn(false);
        currentSite.save();
        if (position == 1) {
            refreshList(0);
        } else {
            refreshList(position - 1);
        }
    }

    /**
     * lastPosition is the index to mark with the up button after reloading, and 0 marks none. All
     * sites are re-read and re-sorted from the database, both position trackers are updated, and
     * changed is set before the adapter is told to redraw.
     */
    private void refreshList(int lastPosition) {
        this.lastPosition = lastPosition;
        checkedPosition = lastPosition;
        changed = true;
        sites.clear();
        List<Site> list = LitePal.findAll(Site.class);
        Collections.sort(list, new Site());
        if (lastPosition != 0) {
            list.get(lastPosition).setShowBtn(true);
        }
        sites.addAll(list);
        adapter.notifyDataSetChanged();
    }

    private void showPopupMenu(View view, int position) {
        PopupMenu popup = new PopupMenu(this, view);
        popup.getMenuInflater().inflate(R.menu.website_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(item -> onMenuItemClick(position, view, item));
        popup.show();
    }

    /**
     * position is captured when the menu opens. Delete and a changed edit reload through
     * refreshList(0), which marks no row.
     */
    private boolean onMenuItemClick(int position, View view, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.delete:
                Site delete = sites.get(position);
                delete.delete();
                refreshList(0);
                break;
            case R.id.edit:
                final EditText editText = new EditText(this);
                Site edit = sites.get(position);
                String url = edit.getUrl();
                editText.setText(url);
                new AlertDialog.Builder(view.getContext())
                        .setTitle(getString(R.string.modify_site))
                        .setView(editText)
                        .setPositiveButton(getString(R.string.ok), (dialog, which) -> {
                            Site site = sites.get(position);
                            if (site.getUrl().equals(editText.getText().toString())) {
                                Toast.makeText(view.getContext(), getString(R.string.modify_not), Toast.LENGTH_SHORT).show();
                            } else {
                                site.setUrl(editText.getText().toString());
                                site.save();
                                refreshList(0);
                                Toast.makeText(view.getContext(), getString(R.string.modify_success), Toast.LENGTH_SHORT).show();
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), null)
                        .create().show();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onCheckSuccess(String url, String icon) {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
        if (urlEditText != null) {
            urlEditText.setText("http://");
        }
        // The first save assigns the database id, which then becomes the new site's position and
        // is stored by the second save.
        Site site = new Site();
        site.setUrl(url);
        site.setIcon(icon);
        site.save();
        site.setPosition(site.getId());
        site.save();
        refreshList(0);
    }

    @Override
    public void onCheckError(int code) {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
        // -1 is the code WebSiteListPresenter sends for network or parse failures; any other value
        // is the server's code, shown in the message.
        if (code == -1) {
            Toast.makeText(this, getString(R.string.site_illegal), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.site_unavailable) + " code=" + code, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuId = item.getItemId();
        switch (menuId) {
            case android.R.id.home:
                finishWithResult();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result is set and finish is called before super handles the back key as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Result code 22 with the "change" extra tells the caller whether the site list was modified
     * while this screen was open.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("change", changed);
        setResult(22, intent);
        finish();
    }
}
