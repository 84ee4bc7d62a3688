/*
 * Keeps the listener and watcher references so that the same objects can later be removed, as
 * DropdownEditTextTask does.
 */
package welmeza;

import android.text.TextWatcher;
import android.view.View;

/**
 * The listeners the dropdown menu end icon puts on its edit text.
 */
public class DropdownMenuDelegate {
  public View.OnFocusChangeListener focusChangeListener;
  public TextWatcher textWatcher;
}
