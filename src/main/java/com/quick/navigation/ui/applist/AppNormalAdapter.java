/*
 * Binds each installed app that is not selected to an item_app_normal row, showing its icon from
 * the package manager, its name and an add button.
 */
package com.quick.navigation.ui.applist;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quick.navigation.R;
import com.quick.navigation.bean.App;

import java.util.List;

/**
 * 非选中应用列表
 */
public class AppNormalAdapter extends BaseQuickAdapter {

    private Context context;

    public AppNormalAdapter(Context context, List<App> appList) {
        super(R.layout.item_app_normal, appList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (App) item);
    }

    /**
     * Any failure, such as a package that is no longer installed, is caught and printed, and the
     * steps after it are skipped. The name is written only when it is not empty, and clicks on the
     * add button reach the adapter's child-click listener.
     */
    protected void bindItem(BaseViewHolder helper, App app) {
        try {
            Glide.with(context).load(context.getPackageManager().getApplicationIcon(app.getPackageName()))
                    .into((ImageView) helper.getView(R.id.item_app_normal_image));
            if (!TextUtils.isEmpty(app.getAppName())) {
                helper.setText(R.id.item_app_normal_name, app.getAppName());
            }
            helper.addOnClickListener(R.id.item_app_normal_add_btn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
