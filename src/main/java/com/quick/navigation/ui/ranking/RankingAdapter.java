/*
 * Binds each Ranking to a list row: a position label, its name, its icon loaded with Glide into a
 * circular image, and, on every eighth adapter position, an ad placement shown in the row's ad
 * container. The fragment supplies the context and the list.
 */
package com.quick.navigation.ui.ranking;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quick.navigation.R;
import com.quick.navigation.ads.AdDisplay;
import com.quick.navigation.bean.Ranking;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RankingAdapter extends BaseQuickAdapter<Ranking, BaseViewHolder> {

    private Context context;

    public RankingAdapter(Context context, List<Ranking> rankings) {
        super(R.layout.item_ranking, rankings);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Ranking item) {
        bindRanking(helper, item);
    }

    protected void bindRanking(BaseViewHolder holder, Ranking ranking) {
        // The first three entries are shown in the header, so list rows start after them
        holder.setText(R.id.item_ranking_position, String.valueOf(holder.getPosition() + 3))
                .setText(R.id.item_ranking_name, ranking.name);

        Glide.with(context)
                .load(ranking.img)
                .into((CircleImageView) holder.getView(R.id.item_ranking_icon));

        // Rows are recycled, so the ad container is emptied and hidden on every bind before it may
        // be filled again; otherwise an earlier row's ad would stay on this one.
        RelativeLayout adLayout = holder.getView(R.id.item_ranking_ad);
        adLayout.removeAllViews();
        adLayout.setVisibility(View.GONE);

        // Adapter positions 0, 8, 16 and so on get an ad; position 5 gives 5 % 8 = 5 and stays
        // hidden.
        if (holder.getAdapterPosition() % 8 == 0) {
            adLayout.setVisibility(View.VISIBLE);
            AdDisplay.showRandomPlacement(context, adLayout);
        }
    }
}
