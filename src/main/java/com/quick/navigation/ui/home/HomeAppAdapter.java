/*
 * Renders the app cells of the home grid, each showing only an icon in item_home_app. An App with
 * no package name gets the fixed add icon. Any other App gets its installed icon from
 * PackageManager, which is passed to Glide as a Drawable. If the lookup fails, the cell's image
 * view is cleared instead.
 */
package com.quick.navigation.ui.home;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quick.navigation.R;
import com.quick.navigation.bean.App;

public class HomeAppAdapter extends BaseQuickAdapter<App, BaseViewHolder> {

	private Context context;

	public HomeAppAdapter(Context context) {
		super(R.layout.item_home_app);
		this.context = context;
	}

	@Override
	protected void convert(BaseViewHolder helper, App item) {
		loadAppIcon(helper, item);
	}

	protected void loadAppIcon(BaseViewHolder helper, App item) {
		// TextUtils.isEmpty treats null and "" alike, so an App created without a package name
		// takes this branch and shows the add icon.
		if (TextUtils.isEmpty(item.getPackageName())) {
			Glide.with(context).load(R.mipmap.ic_dialog_app)
					.into((ImageView) helper.getView(R.id.item_app_add));
		}
		else {
			// getApplicationIcon throws when the package is not installed. The exception is only
			// logged, and the cell is cleared of the image that it held for another app.
			try {
				PackageManager pm = context.getPackageManager();
				Drawable drawable = pm.getApplicationIcon(item.getPackageName());
				// Glide is given the Drawable itself, so only icons already resolved by
				// PackageManager are shown.
				Glide.with(context).load(drawable)
						.into((ImageView) helper.getView(R.id.item_app_add));
			}
			catch (Exception e) {
				e.printStackTrace();
				Glide.with(context).clear((ImageView) helper.getView(R.id.item_app_add));
			}
		}
	}

}
