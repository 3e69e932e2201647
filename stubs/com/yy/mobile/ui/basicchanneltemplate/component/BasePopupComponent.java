// Stand-in for the host's BasePopupComponent: a popup whose bus events are bound on create and
// unbound on destroy.
package com.yy.mobile.ui.basicchanneltemplate.component;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.yy.android.sniper.api.event.EventCompat;

public class BasePopupComponent extends DialogFragment implements EventCompat {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onEventBind();
    }

    @Override
    public void onDestroy() {
        onEventUnBind();
        super.onDestroy();
    }

    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }
}
