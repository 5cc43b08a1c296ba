/*
 * Binds each selected App to an item_app_selected row with its name, up and delete buttons, and
 * icon. The up button shows only when the app's flag is set; the activity sets that flag and
 * handles the clicks.
 */
package com.quick.navigation.ui.applist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quick.navigation.R;
import com.quick.navigation.bean.App;

import java.util.List;

/**
 * 选中的应用列表
 */
public class AppSelectedAdapter extends BaseQuickAdapter {

    private Context context;

    public AppSelectedAdapter(Context context, List<App> appList) {
        super(R.layout.item_app_selected, appList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (App) item);
    }

    /**
     * Any exception, such as a package that is no longer installed, is caught. The icon is bound
     * last, so such a package leaves only its icon cleared.
     */
    protected void bindItem(BaseViewHolder helper, App app) {
        try {
            if (!TextUtils.isEmpty(app.getAppName())) {
                helper.setText(R.id.item_app_selected_name, app.getAppName());
            }

            // Both buttons report through the child-click listener, which tells them apart by view
            // id.
            helper.addOnClickListener(R.id.item_app_selected_up);
            helper.addOnClickListener(R.id.item_app_selected_delete);

            // Both branches set the visibility, so a recycled row never keeps the previous item's
            // button.
            if (app.isShowBtn()) {
                helper.getView(R.id.item_app_selected_up).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.item_app_selected_up).setVisibility(View.GONE);
            }

            Glide.with(context).load(context.getPackageManager().getApplicationIcon(app.getPackageName()))
                    .into((ImageView) helper.getView(R.id.item_app_selected_image));
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing cancels any pending load into this recycled view and leaves the image
            // empty.
            Glide.with(context).clear((ImageView) helper.getView(R.id.item_app_selected_image));
        }
    }
}
