/*
 * Helpers for a CoordinatorLayout behavior that moves an app bar: they find the first scrolling
 * sibling, decide whether the bar looks lifted, and measure how far it can scroll down. Subclasses
 * supply the offset and the snapping, and the weak reference lets a departed scrolling child be
 * collected.
 */
package welmeza;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.ref.WeakReference;

/**
 * Base of the app bar header behavior: the offset and the app bar helpers that material keeps private.
 */
public abstract class HeaderBehaviorBase<V extends View> extends CoordinatorLayout.Behavior<V> {

   /**
    * The scrolling child that last started a nested scroll, if any.
    */
   public WeakReference<View> lastNestedScrollingChildRef;

   public HeaderBehaviorBase() {
   }

   public HeaderBehaviorBase(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
   }

   /**
    * The current top offset of the header.
    */
   public abstract int getTopOffset();

   /**
    * Settles the header on a child edge once a drag or fling ends.
    */
   public abstract void snapToChildIfNeeded(CoordinatorLayout parent, AppBarLayout appBar);

   /**
    * The first direct child of the parent that scrolls, or null.
    */
   public View findFirstScrollingChild(CoordinatorLayout parent) {
      // Children are checked in index order, so the lowest-index scrolling child wins; an empty
      // parent returns null.
      for (int i = 0, count = parent.getChildCount(); i < count; i++) {
         View child = parent.getChildAt(i);
         // Only these three types count, so a view that scrolls some other way is not found.
         if (child instanceof NestedScrollingChild || child instanceof ListView || child instanceof ScrollView) {
            return child;
         }
      }
      return null;
   }

   /**
    * Whether the app bar should show lifted: its lift target (or else the given view) is scrolled.
    */
   public boolean shouldLift(AppBarLayout appBar, View defaultScrollingView) {
      View scrollingView = null;
      int targetId = appBar.getLiftOnScrollTargetViewId();
      // The target is searched from the given view's root, so it must be in the same view tree;
      // with no given view there is nothing to search from.
      if (targetId != View.NO_ID && defaultScrollingView != null && defaultScrollingView.getRootView() != null) {
         scrollingView = defaultScrollingView.getRootView().findViewById(targetId);
      }
      if (scrollingView == null) {
         scrollingView = defaultScrollingView;
      }
      // canScrollVertically(-1) is true when the content is scrolled past its top, and scrollY
      // covers views that are offset without that. A null view never lifts.
      return scrollingView != null && (scrollingView.canScrollVertically(-1) || scrollingView.getScrollY() > 0);
   }

   /**
    * How far the app bar can scroll down: the heights of the scrolling children from the bottom,
    * stopping at the first child that does not scroll or exits until collapsed.
    */
   public int downNestedScrollRange(AppBarLayout appBar) {
      int range = 0;
      // Example: the bottom child is 100 px with the scroll flag, and the one above it is 50 px
      // with scroll and exit-until-collapsed and a minimum height of 20. The range is 100 + (50 -
      // 20) = 130, and children above those two are not counted.
      for (int i = appBar.getChildCount() - 1; i >= 0; i--) {
         View child = appBar.getChildAt(i);
         AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) child.getLayoutParams();
         int flags = lp.getScrollFlags();
         // A child without the scroll flag stops the walk, so the children above it add nothing
         // even if they scroll.
         if ((flags & AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL) == 0) {
            break;
         }
         range += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
         if ((flags & AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED) != 0) {
            range -= ViewCompat.getMinimumHeight(child);
            break;
         }
      }
      // Clamped so that a minimum height larger than what was added cannot make the range
      // negative.
      return Math.max(0, range);
   }
}
