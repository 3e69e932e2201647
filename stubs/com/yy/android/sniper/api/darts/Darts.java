// Stand-in for the host framework's Darts registry entry: how one interface's implementation is made.
package com.yy.android.sniper.api.darts;

public final class Darts {
    private final boolean mSingleton;
    private final InnerClass mInnerClass;
    private Object mInstance;

    public Darts(boolean singleton, InnerClass innerClass) {
        mSingleton = singleton;
        mInnerClass = innerClass;
    }

    public synchronized Object getInstance() {
        if (!mSingleton) return mInnerClass.getImplInstance();
        if (mInstance == null) mInstance = mInnerClass.getImplInstance();
        return mInstance;
    }

    public interface InnerClass {
        Object getImplInstance();
    }
}
