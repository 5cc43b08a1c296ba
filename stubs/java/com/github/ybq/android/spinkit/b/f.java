// Stand-in for Android-SpinKit's sprite drawable base: written from this app's callers.
package com.github.ybq.android.spinkit.b;

import android.graphics.drawable.Drawable;

public abstract class f extends Drawable {

    protected int color;

    public void a(int color) {
        this.color = color;
        invalidateSelf();
    }
}
