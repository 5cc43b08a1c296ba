/*
 * Shows each image link as a list row. A spinner shows while Glide fetches the bitmap, then the
 * image appears at the row's height with its width scaled to keep the aspect ratio, over a blurred
 * copy as background. Detail, save and wallpaper buttons are registered as child click targets,
 * and odd positions also show an ad card.
 */
package com.quick.navigation.ui.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.Wave;
import com.quick.navigation.R;
import com.quick.navigation.ads.AdDisplay;
import com.quick.navigation.config.ImageBlur;

import java.util.List;

public class QuotesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        loadQuote(helper, item);
    }

    public QuotesAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.item_quotes, data);
        this.context = context;
    }

    protected void loadQuote(final BaseViewHolder helper, String quote) {
        try {
            final LinearLayout layout = helper.getView(R.id.item_quotes_layout);
            final ProgressBar progress = helper.getView(R.id.item_quotes_progress);
            Sprite wave = new Wave();
            wave.setColor(R.color.line_color);
            progress.setIndeterminateDrawable(wave);
            final ImageView image = helper.getView(R.id.item_quotes_image);
            final ImageView background = helper.getView(R.id.item_quotes_bg);
            // Paired with the time-end log below, both tagged with the row position, to time each
            // load.
            Log.e("time-start" + helper.getAdapterPosition(), System.currentTimeMillis() + "");
            // The row starts in the loading state: spinner shown, image, background and overlay
            // layout hidden until the bitmap arrives.
            progress.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
            background.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
            // A recycled row first cancels the load of its earlier quote, kept on the image, so a
            // late bitmap cannot replace this quote's image.
            Glide.with(context).clear((SimpleTarget<?>) image.getTag(R.id.item_quotes_image));
            // DiskCacheStrategy.ALL keeps both the source and the decoded data on disk, so a row
            // scrolled back into view need not fetch again.
            image.setTag(R.id.item_quotes_image, Glide.with(context).asBitmap()
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .load(quote).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // The blurred copy fills the background view behind the sharp image.
                    background.setImageBitmap(ImageBlur.downscaleAndBlur(resource, 10));
                    ViewGroup.LayoutParams lp = image.getLayoutParams();
                    // Width follows the bitmap's aspect ratio at the current layout height: a
                    // 1200x800 bitmap in a 300-pixel-high slot gets 300*1200/800 = 450.
                    // Multiplying before dividing keeps the integer result from losing more than
                    // the final fraction.
                    lp.width = lp.height * resource.getWidth() / resource.getHeight();
                    image.setLayoutParams(lp);
                    image.setImageBitmap(resource);
                    Log.e("time-end" + helper.getAdapterPosition(), System.currentTimeMillis() + "");
                    progress.setVisibility(View.GONE);
                    image.setVisibility(View.VISIBLE);
                    background.setVisibility(View.VISIBLE);
                    layout.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params = layout.getLayoutParams();
                    // The overlay layout is resized to the image's new width so it covers exactly
                    // the image.
                    params.width = lp.width;
                    layout.setLayoutParams(params);
                }
            }));
            // Taps on these child ids are reported through the adapter's item-child click
            // listener, set by whoever owns the adapter.
            helper.addOnClickListener(R.id.item_quotes_detail);
            helper.addOnClickListener(R.id.item_quotes_save);
            helper.addOnClickListener(R.id.item_quotes_set_wallpaper);

            CardView cardView= helper.getView(R.id.item_quotes_card);
            RelativeLayout ad = helper.getView(R.id.item_quotes_ad);
            // The ad container is emptied and the card hidden first, because a recycled row may
            // still hold the previous position's ad.
            ad.removeAllViews();
            cardView.setVisibility(View.GONE);
            //每间隔1条插入一个广告
            if(helper.getAdapterPosition() % 2 == 1){
                // Positions 1, 3, 5 and so on get the ad card. getAdapterPosition returns -1 for a
                // row not attached to the adapter, and -1 % 2 is -1 in Java, so such a row shows
                // no ad.
                cardView.setVisibility(View.VISIBLE);
                AdDisplay.showPlacement9Or10(context,ad);
            }
        } catch (Exception e) {
            // Any exception thrown while binding is printed and the row stays as far as binding
            // got; the Glide callback runs later, outside this try.
            e.printStackTrace();
        }
    }

}
