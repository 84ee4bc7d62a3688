/*
 * Saves activity instance state as a task bound to the theme owner's state holder. The constructor
 * passes that holder and true to the base task. saveState forwards the wrapped activity, the out
 * bundle and the base task's stateKey to the holder's registry.
 */
package welmeza;

import android.app.Activity;
import android.os.RemoteException;

public final class ActivityStateSaver extends ActivityStateTask {
    public final ThemeOwner dataHolder;
    public final Activity activity;
    public final StateBundle outState;

    public ActivityStateSaver(ThemeOwner themeOwner, Activity activity, StateBundle stateBundle) {
        super(themeOwner.stateHolder, true);
        this.dataHolder = themeOwner;
        this.activity = activity;
        this.outState = stateBundle;
    }

    @Override
    public final void saveState() throws RemoteException {
        SavedStateRegistry savedStateRegistry = this.dataHolder.stateHolder.registry;
        Activity activity = this.activity;
        savedStateRegistry.onActivitySaveInstanceState(new ObjectWrapper(activity), this.outState, this.stateKey);
    }
}
