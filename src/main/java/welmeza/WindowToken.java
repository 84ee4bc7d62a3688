/*
 * Keys a window by the WindowId a view reports at construction, with equality and hash both
 * delegating to that id.
 */
package welmeza;

import android.view.View;
import android.view.WindowId;

public class WindowToken implements WindowKey {

    public final WindowId windowId;

    public WindowToken(View view) {
        this.windowId = view.getWindowId();
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof WindowToken) && ((WindowToken) obj).windowId.equals(this.windowId);
    }

    @Override
    public int hashCode() {
        return this.windowId.hashCode();
    }
}
