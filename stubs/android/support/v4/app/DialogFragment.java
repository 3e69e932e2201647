// Stand-in for the support library's DialogFragment: the framework's DialogFragment, as the
// LifecycleOwner that LiveData and ViewModelProviders need.
package android.support.v4.app;

import android.arch.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public class DialogFragment extends android.app.DialogFragment implements LifecycleOwner {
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
