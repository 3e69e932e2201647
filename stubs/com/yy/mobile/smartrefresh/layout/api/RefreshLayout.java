// Stand-in for the refresh library's RefreshLayout.
package com.yy.mobile.smartrefresh.layout.api;

public interface RefreshLayout {
}
