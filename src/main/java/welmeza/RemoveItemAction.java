/*
 * Two-argument Kotlin function that takes a SharedPreferences editor, removes from the holder's
 * tracked list each item in a snapshot of that list, then commits the editor synchronously.
 */
package welmeza;

import android.content.SharedPreferences.Editor;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RemoveItemAction extends Lambda<Object> implements Function2<Object, Object, Object> {
   public final ThemeListHolder list;

   @Override
   public Object invoke(Object receiver, Object position) {
      Editor editor = (Editor)receiver;
      // Looping over a snapshot lets removeAt change the live list without disturbing the loop;
      // each index is looked up again because earlier removals shift positions.
      for (BaseThemeItem item : (ArrayList<BaseThemeItem>)((OffsetTrackingList)this.list.state.items).snapshot()) {
         OffsetTrackingList items = (OffsetTrackingList)this.list.state.items;
         int index = items.items.indexOf(item);
         if (index == -1) {
            continue;
         }
         items.removeAt(index);
      }

      editor.commit();
      return Unit.INSTANCE;
   }

   public RemoveItemAction(ThemeListHolder list) {
      // The 2 passed up is the function's arity.
      super(2);
      this.list = list;
   }
}
