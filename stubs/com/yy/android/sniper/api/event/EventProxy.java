// Stand-in for the host framework's EventProxy, the base of every generated $$EventBinder: holds the
// bus subscriptions of one target and disposes them on unbind.
package com.yy.android.sniper.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public abstract class EventProxy<T extends EventCompat> implements EventBinder {
    protected final AtomicBoolean invoke = new AtomicBoolean(false);
    protected T target;
    protected final List<Disposable> mSniperDisposableList = new ArrayList<>();
    protected final Consumer<Object> mProjectConsumer = this::projectEventConsume;

    public abstract void bindEvent(T target);

    public abstract void projectEventConsume(Object event);

    @Override
    @SuppressWarnings("unchecked")
    public void bindEvent(Object target) {
        bindEvent((T) target);
    }

    @Override
    public void unBindEvent() {
        for (Disposable disposable : mSniperDisposableList) disposable.dispose();
        mSniperDisposableList.clear();
        invoke.set(false);
    }
}
