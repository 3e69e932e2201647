// Stand-in for the architecture library's LiveData: each observer gets the current value and every
// later one until its owner is destroyed.
package android.arch.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class LiveData<T> {
    private final List<Observer<? super T>> mObservers = new ArrayList<>();
    private T mValue;
    private boolean mSet;

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        mObservers.add(observer);
        owner.runOnDestroy(() -> mObservers.remove(observer));
        if (mSet) observer.onChanged(mValue);
    }

    public T getValue() {
        return mValue;
    }

    protected void setValue(T value) {
        mValue = value;
        mSet = true;
        // Unlike LiveData, this notifies observers whose owner is not started.
        for (Observer<? super T> observer : new ArrayList<>(mObservers)) observer.onChanged(value);
    }
}
