/*
 * Shows a paged ranking list. The first three entries of page 0 become clickable header images,
 * and the rest fill a RecyclerView with pull-to-refresh and load-more. Refresh and load-more set
 * pageIndex and ask RankingPresenter for that page. The result comes back through showRankings,
 * which rebuilds or extends the list the adapter reads. Tapping a header image or a row opens a
 * dialog that copies the entry's name, sometimes after an ad placement.
 */
package com.quick.navigation.ui.ranking;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.navigation.R;
import com.quick.navigation.ads.AdDisplay;
import com.quick.navigation.base.BaseFragment;
import com.quick.navigation.base.BasePresenter;
import com.quick.navigation.bean.Ranking;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RankingFragment extends BaseFragment implements View.OnClickListener, RankingView {

    @BindView(R.id.ranking_refresh)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.ranking_recycler_view)
    RecyclerView recyclerView;

    /**
     * The page requested last; showRankings reads it to decide whether a result replaces the list
     * (0) or is appended.
     */
    private int pageIndex = 0;

    private RankingAdapter adapter;

    private List<Ranking> topRankings = new ArrayList<>();
    /**
     * The adapter's backing list: the adapter holds this same object, so it is cleared and filled
     * in place rather than replaced.
     */
    private List<Ranking> rankings = new ArrayList<>();
    /**
     * Filled in initViews with the three header images in order, so indexOf gives the matching
     * index in topRankings.
     */
    private List<CircleImageView> headerImages = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragemnt_ranking;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public RankingPresenter newPresenter() {
        return new RankingPresenter();
    }

    @Override
    protected void initViews() {
        ((RankingPresenter) getPresenter()).loadRanking(pageIndex);

        adapter = new RankingAdapter(getContext(), rankings);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        View headerView = getLayoutInflater().inflate(R.layout.header_ranking, null);

        // List Header
        CircleImageView image1 = headerView.findViewById(R.id.header_ranking_image_1);
        image1.setOnClickListener(this);
        headerImages.add(image1);

        CircleImageView image2 = headerView.findViewById(R.id.header_ranking_image_2);
        image2.setOnClickListener(this);
        headerImages.add(image2);

        CircleImageView image3 = headerView.findViewById(R.id.header_ranking_image_3);
        image3.setOnClickListener(this);
        headerImages.add(image3);

        adapter.addHeaderView(headerView);

        refreshLayout.setOnRefreshListener(this::refreshList);
        adapter.setOnLoadMoreListener(this::loadNextPage, recyclerView);
        adapter.setOnItemClickListener(this::onItemClick);

        AdDisplay.replaceWithPlacement14(getContext());
    }

    private void refreshList() {
        pageIndex = 0;
        ((RankingPresenter) getPresenter()).loadRanking(pageIndex);
    }

    private void loadNextPage() {
        // Page n asks the presenter for entries from offset n * 20; for example, page 2 starts at
        // 40.
        pageIndex++;
        ((RankingPresenter) getPresenter()).loadRanking(pageIndex);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        openSite(rankings.get(position).name, position);
    }

    @Override
    public void showRankings(List<Ranking> rankings) {
        // Page 0 comes from initViews or a refresh, so all old data is dropped before the new page
        // is split.
        if (pageIndex == 0) {
            topRankings.clear();
            this.rankings.clear();
            // setNewData turns load-more back on after an earlier end of the list.
            adapter.setNewData(this.rankings);
            // For a 20-entry page, entries 0 to 2 go to the header and 3 to 19 stay for the list;
            // a 2-entry page fills only two header slots.
            topRankings.addAll(rankings.subList(0 , Math.min(3, rankings.size())));
            loadHeaderImages();
            // Reassigns the parameter, not the field, to the entries left after the header ones.
            rankings = rankings.subList(topRankings.size(), rankings.size());
            refreshLayout.setRefreshing(false);
        } else {
            adapter.loadMoreComplete();
        }

        // An empty remainder, such as a later page with no entries or a page 0 of three or fewer,
        // tells the adapter that no more pages follow.
        if (rankings.size() == 0) {
            adapter.loadMoreEnd();
        }

        this.rankings.addAll(rankings);
        adapter.notifyDataSetChanged();
    }

    /**
     * Loads each header image from the top entry at the same index; any exception is printed so
     * showRankings carries on.
     */
    private void loadHeaderImages() {
        try {
            if (topRankings.size() > 0) {
                for (int i = 0; i < headerImages.size(); i++) {
                    Glide.with(getContext())
                            .load(topRankings.get(i).img)
                            .into(headerImages.get(i));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // With fewer than three sites, the header images past them have no site.
        if (headerImages.indexOf(view) >= topRankings.size()) {
            return;
        }
        switch (view.getId()) {
            case R.id.header_ranking_image_1:
                openSite(topRankings.get(0).name, 0);
                break;
            case R.id.header_ranking_image_2:
                openSite(topRankings.get(1).name, 1);
                break;
            case R.id.header_ranking_image_3:
                openSite(topRankings.get(2).name, 2);
                break;
        }
    }

    private void openSite(String url, int position) {
        // Entries at index 0, 3, 6 and so on show the placement first; index 4 gives 4 % 3 = 1 and
        // goes straight to the dialog.
        if (position % 3 == 0) {
            AdDisplay.replaceWithPlacement14Again(getContext());
        }

        // The dialog is posted 200 ms later on the looper of the thread that created the Handler,
        // after the placement call above.
        new Handler().postDelayed(() -> showCopyDialog(url), 200);
    }

    private void showCopyDialog(String url) {
        View view = getLayoutInflater().inflate(R.layout.dialog_web_site, null);

        ((TextView) view.findViewById(R.id.dialog_web_site_hint))
                .setText(getString(R.string.copy_to_clipboard) + ":" + "\n" + url);

        // Not cancelable, so back and outside taps don't close it; only the two buttons do.
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setView(view)
                .setCancelable(false)
                .create();

        view.findViewById(R.id.dialog_web_site_cancel).setOnClickListener((v) -> dismissDialog(dialog, v));
        view.findViewById(R.id.dialog_web_site_ok).setOnClickListener((v) -> copyToClipboard(url, dialog, v));

        dialog.show();
    }

    private static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Puts the text on the clipboard as plain text, confirms it in a toast and closes the dialog.
     */
    private void copyToClipboard(String url, AlertDialog dialog, View view) {
        ClipboardManager copy = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);

        ClipData clipData = ClipData.newPlainText("com.quick.navigation", url);
        copy.setPrimaryClip(clipData);

        Toast.makeText(getContext(), url + " " + getString(R.string.has_copy_to_clipboard), Toast.LENGTH_SHORT).show();

        dialog.dismiss();
    }
}
