// Stand-in for the host's core manager: finds a core through the registered Darts factories, and
// holds the channel's top-mic uid that the host sets.
package com.yymobile.core;

import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsFactory;

import java.util.ArrayList;
import java.util.List;

public class ICoreManagerBase {
    private static final List<DartsFactory> FACTORIES = new ArrayList<>();
    private static final ChannelLinkCore CHANNEL_LINK_CORE = new ChannelLinkCore();

    public static void registerDartsFactory(DartsFactory factory) {
        FACTORIES.add(factory);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getCore(Class<T> coreClass) {
        for (DartsFactory factory : FACTORIES) {
            Darts darts = factory.getDartsMap().get(coreClass);
            if (darts != null) return (T) darts.getInstance();
        }
        return null;
    }

    public static ChannelLinkCore getChannelLinkCore() {
        return CHANNEL_LINK_CORE;
    }

    public static class ChannelLinkCore {
        private long mTopMicId;

        public long getCurrentTopMicId() {
            return mTopMicId;
        }

        public void setCurrentTopMicId(long uid) {
            mTopMicId = uid;
        }
    }
}
