// Stand-in for the refresh library's BallPulseFooter: three balls in the primary colour.
package com.yy.mobile.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.yy.mobile.smartrefresh.layout.api.RefreshFooter;

/**
 * Draws three still balls; the library's BallPulseFooter animates them while it loads more.
 */
public class BallPulseFooter extends View implements RefreshFooter {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BallPulseFooter(Context context) {
        super(context);
        setMinimumHeight(Math.round(40 * context.getResources().getDisplayMetrics().density));
    }

    public void setPrimaryColors(int... colors) {
        mPaint.setColor(colors[0]);
        invalidate();
    }

    public int getPrimaryColor() {
        return mPaint.getColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 8f;
        for (int i = -1; i <= 1; i++) {
            canvas.drawCircle(getWidth() / 2f + i * radius * 3, getHeight() / 2f, radius, mPaint);
        }
    }
}
