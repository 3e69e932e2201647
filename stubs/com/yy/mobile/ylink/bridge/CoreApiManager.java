// Stand-in for the host's CoreApiManager: the host hands in the implementation of each API.
package com.yy.mobile.ylink.bridge;

import java.util.HashMap;
import java.util.Map;

public class CoreApiManager {
    private static final CoreApiManager INSTANCE = new CoreApiManager();
    private final Map<Class<?>, Object> mApis = new HashMap<>();

    public static CoreApiManager getInstance() {
        return INSTANCE;
    }

    public <T> void registerApi(Class<T> apiClass, T api) {
        mApis.put(apiClass, api);
    }

    public <T> T getApi(Class<T> apiClass) {
        return apiClass.cast(mApis.get(apiClass));
    }
}
