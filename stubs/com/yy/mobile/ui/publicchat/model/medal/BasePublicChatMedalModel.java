// Stand-in for the host's public-chat medal model: each model puts its medal into a chat line.
package com.yy.mobile.ui.publicchat.model.medal;

import android.content.Context;
import android.text.Spannable;

import com.yy.mobile.config.BasicConfig;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.medal.MedalBaseEntry;

public abstract class BasePublicChatMedalModel {
    protected Context mContext = BasicConfig.getInstance().getAppContext();

    protected boolean checkIconVisible(ChannelMessage message) {
        return message != null && message.text != null;
    }

    public abstract Spannable getSpannable(ChannelMessage message, Spannable spannable, MedalBaseEntry entry);
}
