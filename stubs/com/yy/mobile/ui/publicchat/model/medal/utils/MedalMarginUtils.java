// Stand-in for the host's MedalMarginUtils: a medal gets a 2dp margin on each side that touches text.
package com.yy.mobile.ui.publicchat.model.medal.utils;

public class MedalMarginUtils {
    private static final int MARGIN_DP = 2;

    public static int getMedalMarginLeft(String text, int start) {
        return start > 0 && !Character.isWhitespace(text.charAt(start - 1)) ? MARGIN_DP : 0;
    }

    public static int getMedalMarginRight(String text, int end) {
        return end < text.length() && !Character.isWhitespace(text.charAt(end)) ? MARGIN_DP : 0;
    }
}
