// Stand-in for the refresh library's RefreshFooter: the view shown under the list while it loads more.
package com.yy.mobile.smartrefresh.layout.api;

public interface RefreshFooter {
}
