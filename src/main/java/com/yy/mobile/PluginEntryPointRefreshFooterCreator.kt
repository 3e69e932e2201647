/*
 * Supplies one shared factory that gives a refresh layout a ball pulse footer tinted with a fixed
 * color.
 */
package com.yy.mobile

import android.content.Context
import android.graphics.Color
import com.yy.mobile.smartrefresh.layout.api.DefaultRefreshFooterCreater
import com.yy.mobile.smartrefresh.layout.api.RefreshLayout
import com.yy.mobile.smartrefresh.layout.footer.BallPulseFooter

object PluginEntryPointRefreshFooterCreator : DefaultRefreshFooterCreater {
    /**
     * apply returns the footer itself after tinting it; the layout argument is not used.
     */
    override fun createRefreshFooter(context: Context?, refreshLayout: RefreshLayout?) = BallPulseFooter(context).apply {
        // Eight hex digits are read as alpha then RGB, so the leading FF makes the color fully
        // opaque.
        setPrimaryColors(Color.parseColor("#FFFC4545"))
    }
}
