/*
 * Fills rows of the item_home_site layout with a site's icon, loaded through Glide into the row's
 * image. A site without an icon shows a bundled default image instead.
 */
package com.quick.navigation.ui.home;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quick.navigation.R;
import com.quick.navigation.bean.Site;

public class HomeSiteAdapter extends BaseQuickAdapter<Site, BaseViewHolder> {

    /**
     * Used as Glide's context for every icon load in this adapter.
     */
    public Context context;

    @Override
    protected void convert(BaseViewHolder helper, Site item) {
        loadIcon(helper, item);
    }

    public HomeSiteAdapter(Context context) {
        super(R.layout.item_home_site);
        this.context = context;
    }

    protected void loadIcon(BaseViewHolder helper, Site item) {
        // Only a null icon falls back to the bundled image; any non-null icon is handed to Glide
        // as is.
        if (item.getIcon() == null) {
            Glide.with(context).load(R.mipmap.ic_dialog_site).into((ImageView) helper.getView(R.id.item_site_image));
        } else {
            Glide.with(context).load(item.getIcon()).into((ImageView) helper.getView(R.id.item_site_image));
        }
    }

}
