// Stand-in for the architecture library's LifecycleOwner: runs the given actions when it is destroyed.
package android.arch.lifecycle;

public interface LifecycleOwner {
    void runOnDestroy(Runnable action);
}
