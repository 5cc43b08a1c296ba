/*
 * Binds each Site to a website row: the URL text, the icon loaded by Glide, and the menu and up
 * buttons registered as child clicks for the activity's listener. The up button shows only for
 * sites whose showBtn flag is set.
 */
package com.quick.navigation.ui.websitelist;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quick.navigation.R;
import com.quick.navigation.bean.Site;

import java.util.List;

public class WebSiteAdapter extends BaseQuickAdapter<Site, BaseViewHolder> {

    private Context context;

    public WebSiteAdapter(Context context, List<Site> data) {
        super(R.layout.item_website, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Site bean) {
        try {
            helper.setText(R.id.item_website_url, bean.getUrl());
            Glide.with(context).load(bean.getIcon()).into((ImageView) helper.getView(R.id.item_website_image));
            helper.addOnClickListener(R.id.item_website_btn);
            helper.addOnClickListener(R.id.item_website_up);
            if (bean.isShowBtn()) {
                helper.getView(R.id.item_website_up).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.item_website_up).setVisibility(View.GONE);
            }
            // getAdapterPosition counts header rows, so with the single header WebSiteListActivity
            // adds, position 6 is the sixth site; only that row shows item_website_layout.
            if (helper.getAdapterPosition() == 6) {
                helper.getView(R.id.item_website_layout).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.item_website_layout).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
