// Stand-in for Glide's with(...).load(...).placeholder(...).circleCrop().into(...) chain: shows the
// placeholder, then the image at the address when it can be read here (a file or content address),
// cropped to a circle. Nothing is fetched over the network.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Glide {
    private final Context mContext;
    private String mUrl;
    private int mPlaceholder;
    private boolean mCircleCrop;

    private Glide(Context context) {
        mContext = context;
    }

    public static Glide with(Context context) {
        return new Glide(context);
    }

    public Glide load(String url) {
        mUrl = url;
        return this;
    }

    public Glide placeholder(int resourceId) {
        mPlaceholder = resourceId;
        return this;
    }

    public Glide circleCrop() {
        mCircleCrop = true;
        return this;
    }

    public void into(ImageView view) {
        if (mPlaceholder != 0) view.setImageResource(mPlaceholder);
        if (mUrl == null || mUrl.isEmpty()) return;
        Uri uri = Uri.parse(mUrl);
        String scheme = uri.getScheme();
        if (scheme != null && !scheme.equals("file") && !scheme.equals("content")) return;
        Bitmap bitmap;
        // This stub decodes on the calling thread before returning; Glide loads asynchronously and
        // sets the image later.
        try (InputStream in = "content".equals(scheme) ? mContext.getContentResolver().openInputStream(uri)
                : new FileInputStream(scheme == null ? mUrl : uri.getPath())) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return;
        }
        if (bitmap == null) return;
        if (mCircleCrop) {
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            Bitmap circle = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // The shader starts at the bitmap's top-left corner, so a non-square image keeps its
            // top-left square, while Glide's circleCrop centres the crop.
            new Canvas(circle).drawCircle(size / 2f, size / 2f, size / 2f, paint);
            bitmap = circle;
        }
        view.setImageBitmap(bitmap);
    }
}
