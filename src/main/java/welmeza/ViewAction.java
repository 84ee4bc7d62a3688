/*
 * Single-method callback that receives the clicked view.
 */
package welmeza;

import android.view.View;

/**
 * What a debounced click on a view does (ClickDispatcher kind 0).
 */
public interface ViewAction {
    void perform(View view);
}
