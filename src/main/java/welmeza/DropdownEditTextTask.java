/*
 * Captures the listener and the edit text so that the watcher can be removed later by a Runnable.
 */
package welmeza;

import android.widget.AutoCompleteTextView;

/**
 * Removes the dropdown delegate's text watcher from the edit text.
 */
public class DropdownEditTextTask implements Runnable {
  public final DropdownEndIconListener listener;
  public final AutoCompleteTextView editText;

  public DropdownEditTextTask(DropdownEndIconListener listener, AutoCompleteTextView editText) {
    this.listener = listener;
    this.editText = editText;
  }

  @Override
  public void run() {
    // The watcher is read from listener.delegate when the task runs, not when it is built, so
    // whichever watcher is current then is removed; removing one that is not attached does
    // nothing.
    editText.removeTextChangedListener(listener.delegate.textWatcher);
  }
}
