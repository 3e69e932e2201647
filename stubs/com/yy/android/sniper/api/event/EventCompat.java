// Stand-in for the host framework's EventCompat: an object whose bus events are bound and unbound.
package com.yy.android.sniper.api.event;

public interface EventCompat {
    void onEventBind();

    void onEventUnBind();
}
