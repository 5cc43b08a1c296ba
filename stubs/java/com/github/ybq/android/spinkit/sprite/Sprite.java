// Stand-in for Android-SpinKit's sprite drawable base: written from this app's callers.
package com.github.ybq.android.spinkit.sprite;

import android.graphics.drawable.Drawable;

public abstract class Sprite extends Drawable {

    protected int color;

    public void setColor(int color) {
        this.color = color;
        invalidateSelf();
    }
}
