// Stand-in for the host's event that opens its gift panel.
package com.yy.mobile.event;

public class OpentGiftComponent {
    public final boolean show;
    public final boolean exclusive;

    public OpentGiftComponent(boolean show) {
        this(show, false);
    }

    public OpentGiftComponent(boolean show, boolean exclusive) {
        this.show = show;
        this.exclusive = exclusive;
    }
}
