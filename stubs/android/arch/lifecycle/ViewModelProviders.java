// Stand-in for the architecture library's ViewModelProviders: one instance per owner and class,
// cleared when the owner is destroyed.
package android.arch.lifecycle;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class ViewModelProviders {
    private static final Map<LifecycleOwner, Map<Class<?>, ViewModel>> STORES = new WeakHashMap<>();
    private final Map<Class<?>, ViewModel> mStore;

    private ViewModelProviders(Map<Class<?>, ViewModel> store) {
        mStore = store;
    }

    public static ViewModelProviders of(LifecycleOwner owner) {
        Map<Class<?>, ViewModel> store = STORES.get(owner);
        if (store == null) {
            Map<Class<?>, ViewModel> created = new HashMap<>();
            STORES.put(owner, created);
            // This stub clears the models whenever the owner is destroyed, while the support
            // library keeps them across a configuration change.
            owner.runOnDestroy(() -> {
                STORES.remove(owner);
                for (ViewModel model : created.values()) model.clear();
            });
            store = created;
        }
        return new ViewModelProviders(store);
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T get(Class<T> modelClass) {
        ViewModel model = mStore.get(modelClass);
        if (model == null) {
            try {
                model = modelClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            mStore.put(modelClass, model);
        }
        return (T) model;
    }
}
