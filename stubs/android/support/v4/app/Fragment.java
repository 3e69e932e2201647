// Stand-in for the support library's Fragment: the framework's Fragment, as a LifecycleOwner.
package android.support.v4.app;

import android.arch.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public class Fragment extends android.app.Fragment implements LifecycleOwner {
    private final List<Runnable> mOnDestroy = new ArrayList<>();

    @Override
    public void runOnDestroy(Runnable action) {
        mOnDestroy.add(action);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (Runnable action : new ArrayList<>(mOnDestroy)) action.run();
        mOnDestroy.clear();
    }
}
