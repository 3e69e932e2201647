// Stand-in for the host framework's DartsFactory: a plug-in's interface-to-implementation entries.
package com.yy.android.sniper.api.darts;

import java.util.Map;

public interface DartsFactory {
    Map<Class, Darts> getDartsMap();

    String getDartsFactoryName();
}
