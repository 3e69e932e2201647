package com.yy.mobile

import com.yy.android.sniper.apt.darts.`revenuebussiness$$$DartsFactory$$$proxy`
import com.yy.mobile.smartrefresh.layout.SmartRefreshLayout
import com.yymobile.core.ICoreManagerBase

/**
 * What the host calls once when it loads the plug-in.
 */
object PluginEntryPoint {
    @JvmStatic
    fun onLoad() {
        // Registers this plug-in's Darts factory with the core manager, then sets the default
        // footer used by SmartRefreshLayout.
        ICoreManagerBase.registerDartsFactory(`revenuebussiness$$$DartsFactory$$$proxy`())
        SmartRefreshLayout.setDefaultRefreshFooterCreater(PluginEntryPointRefreshFooterCreator)
    }
}
