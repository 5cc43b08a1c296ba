// Stand-in for Android-SpinKit's wave drawable: written from this app's callers.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class Wave extends Sprite {

    private static final int BARS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int alpha = 255;

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float width = bounds.width() / (2f * BARS - 1);
        paint.setColor(color);
        paint.setAlpha(Color.alpha(color) * alpha / 255);
        // Draws five static full-height bars with bar-wide gaps between them, whereas SpinKit's
        // Wave animates the heights of its five bars; nothing here animates.
        for (int i = 0; i < BARS; i++) {
            float left = bounds.left + 2 * i * width;
            canvas.drawRect(left, bounds.top, left + width, bounds.bottom, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
