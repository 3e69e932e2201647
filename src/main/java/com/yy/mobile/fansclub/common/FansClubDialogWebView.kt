package com.yy.mobile.fansclub.common

import android.app.FragmentManager
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.widget.FrameLayout

/**
 * A container whose first child is the web page, under any views that the layout puts in it.
 */
class FansClubDialogWebView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val webView = WebView(context)

    init {
        // Index 0 keeps the page below the children from the layout, which are added after init.
        addView(webView, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun loadWebUrl(url: String, fragmentManager: FragmentManager) {
        webView.loadUrl(url)
    }
}
