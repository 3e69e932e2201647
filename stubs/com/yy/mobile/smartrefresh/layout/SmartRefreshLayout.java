// Stand-in for the refresh library's SmartRefreshLayout: holds the list, and a pull-up over it shows the footer from the default creator and asks the listener to load more.
package com.yy.mobile.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.yy.mobile.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.yy.mobile.smartrefresh.layout.api.RefreshLayout;
import com.yy.mobile.smartrefresh.layout.listener.OnLoadmoreListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static DefaultRefreshFooterCreater sFooterCreater;
    private OnLoadmoreListener mLoadmoreListener;
    private View mFooter;
    private float mDownY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        sFooterCreater = creater;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
    }

    public View getRefreshFooter() {
        return mFooter;
    }

    public void finishLoadmore() {
        if (mFooter != null) mFooter.setVisibility(GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) mDownY = event.getY();
        // Any upward drag longer than a quarter of the height loads more here, with no check, as
        // the library makes, that the content has been scrolled to its end.
        if (event.getAction() == MotionEvent.ACTION_UP && mDownY - event.getY() > getHeight() / 4f) {
            if (mFooter == null && sFooterCreater != null) {
                mFooter = (View) sFooterCreater.createRefreshFooter(getContext(), this);
                addView(mFooter);
            }
            if (mFooter != null) mFooter.setVisibility(VISIBLE);
            if (mLoadmoreListener != null) mLoadmoreListener.onLoadmore(this);
        }
        return true;
    }
}
