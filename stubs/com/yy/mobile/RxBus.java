// Stand-in for the host's RxBus, handed on to RxJava 2: register(type, true) delivers on the main thread.
package com.yy.mobile;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {
    private static final RxBus DEFAULT = new RxBus();
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();
    private Scheduler mMainThread;

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public synchronized <T> Observable<T> register(Class<T> eventType, boolean mainThread) {
        if (!mainThread) return mBus.ofType(eventType);
        if (mMainThread == null) mMainThread = Schedulers.from(new Handler(Looper.getMainLooper())::post);
        return mBus.ofType(eventType).observeOn(mMainThread);
    }
}
