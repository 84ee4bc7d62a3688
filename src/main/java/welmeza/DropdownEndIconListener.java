/*
 * Reacts when a TextInputLayout's end icon changes away from the dropdown-menu icon. It posts a
 * cleanup task to the attached AutoCompleteTextView and strips the focus, touch and dismiss
 * listeners that the dropdown delegate installed.
 */
package welmeza;

import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

public class DropdownEndIconListener implements TextInputLayout.OnEndIconChangedListener {

  public final DropdownMenuDelegate delegate;

  public DropdownEndIconListener(DropdownMenuDelegate delegate) {
    this.delegate = delegate;
  }

  @Override
  public void onEndIconChanged(TextInputLayout layout, int previousIcon) {
    // The cast assumes that any attached edit text is an AutoCompleteTextView; a missing one gives
    // null, which the check below skips.
    AutoCompleteTextView editText = (AutoCompleteTextView) layout.getEditText();
    // Detach the dropdown listeners once the dropdown end icon is replaced
    if (editText != null && previousIcon == TextInputLayout.END_ICON_DROPDOWN_MENU) {
      editText.post(
          new DropdownEditTextTask(this, editText));
      // Clears the focus listener only if it is still the delegate's own, so a listener set
      // elsewhere survives.
      if (editText.getOnFocusChangeListener() == this.delegate.focusChangeListener) {
        editText.setOnFocusChangeListener(null);
      }
      editText.setOnTouchListener(null);
      editText.setOnDismissListener(null);
    }
  }
}
