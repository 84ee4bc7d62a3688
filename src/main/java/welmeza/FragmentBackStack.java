/*
 * Completes a TransactionRecord's fragment transaction after clearing each hosted fragment's
 * start-enter-transition listener.
 */
package welmeza;

import androidx.fragment.app.Fragment;

import java.util.List;

public class FragmentBackStack {

   public final boolean animate;
   public int backStackCount;
   public final TransactionRecord manager;

    public FragmentBackStack(TransactionRecord manager, boolean animate) {
        this.animate = animate;
        this.manager = manager;
    }

   public void dispatchBackStackChanged() {
       // A positive backStackCount marks the transaction as postponed, e.g. count 0 passes true as
       // completeTransaction's third argument, while count 2 passes false.
       boolean postponed = this.backStackCount > 0;
       for (AnimatingFragment fragment: (List<AnimatingFragment>) this.manager.fragmentHost.getFragments()) {
         fragment.setOnStartEnterTransitionListener(null);
      }

       this.manager.fragmentHost.completeTransaction(this.manager, this.animate, !postponed, true );
   }


}
