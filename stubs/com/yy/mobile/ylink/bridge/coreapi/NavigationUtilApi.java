// Stand-in for the host's navigation API; the host hands in the implementation.
package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Activity;

public interface NavigationUtilApi {
    void toJSSupportedWebView(Activity activity, String url);
}
