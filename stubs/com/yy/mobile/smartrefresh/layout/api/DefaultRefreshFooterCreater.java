// Stand-in for the refresh library's DefaultRefreshFooterCreater.
package com.yy.mobile.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreater {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
