// Stand-in for the architecture library's Observer.
package android.arch.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}
