// Stand-in for the host's ResolutionUtils.
package com.yy.mobile.util;

import android.content.Context;

public class ResolutionUtils {
    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int convertDpToPixel(int dp, Context context) {
        return Math.round(convertDpToPixel((float) dp, context));
    }
}
