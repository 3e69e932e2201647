// Stand-in for the host's RSDrawableToBitmap: draws a drawable into a new bitmap of the given size.
package com.yy.mobile.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class RSDrawableToBitmap {
    private static final RSDrawableToBitmap INSTANCE = new RSDrawableToBitmap();

    public static RSDrawableToBitmap getInstance() {
        return INSTANCE;
    }

    public Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
