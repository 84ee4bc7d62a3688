package welmeza;

import java.util.ArrayList;

public final class RemoveItemAction extends ArityLambdaBase implements TwoArgFunction {
   public final ThemeListHolder list;

   @Override
   public Object invoke(Object receiver, Object position) {
      Editor editor = (Editor)receiver;
      // Walks snapshot() while removing from items. Each index is looked up fresh because earlier
      // removals shift positions, and items not found are skipped.
      for (BaseThemeItem item : (ArrayList<BaseThemeItem>)((OffsetTrackingList)this.list.state.items).snapshot()) {
         OffsetTrackingList items = (OffsetTrackingList)this.list.state.items;
         int index = items.elements.indexOf(item);
         if (index == -1) {
            continue;
         }
         items.removeAt(index);
      }

      // Commits once, after every removal. The position argument is never read.
      editor.commit();
      return UnitValue.INSTANCE;
   }

   public RemoveItemAction(ThemeListHolder list) {
      super(2);
      this.list = list;
   }
}
