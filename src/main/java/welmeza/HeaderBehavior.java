/*
 * Lets a user drag an app bar header inside a CoordinatorLayout by touch and carries the motion on
 * as a fling. onInterceptTouchEvent decides on a down event whether a drag may start and records
 * the pointer and Y. onTouchEvent then turns moves into scrollBy calls and, on up, starts an
 * OverScroller fling that FlingRunnable steps once per animation frame through scrollChildTo. The
 * two touch methods share activePointerId, lastTouchY, isDragging and velocityTracker, and
 * subclasses supply the offset through getCurrentOffset and setHeaderOffset. When a fling ends, or
 * none is started, the header is snapped and its lifted state is updated.
 */
package welmeza;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.ref.WeakReference;

public abstract class HeaderBehavior<V extends View> extends HeaderBehaviorBase<V> {

   /**
    * -1 means no pointer is tracked; a down event that starts a drag sets it, and up or cancel
    * resets it to -1.
    */
   public int activePointerId = -1;
   public Runnable flingRunnable;
   public boolean isDragging;
   public int lastTouchY;
   public VelocityTracker velocityTracker;
   /**
    * Stays -1 until the first intercept call reads the scaled touch slop from ViewConfiguration,
    * so the lookup needs a Context only once.
    */
   public int touchSlop = -1;
   public OverScroller scroller;

   @Override
   public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
      boolean canDragView = false;
      switch (event.getActionMasked()) {
         case MotionEvent.ACTION_DOWN:
            break;
         case MotionEvent.ACTION_MOVE:
            int activePointerIndex = event.findPointerIndex(activePointerId);
            if (activePointerIndex == -1) {
               return false;
            }
            int y = (int) event.getY(activePointerIndex);
            // A finger moving up gives a positive dy, for example a last Y of 100 and a new Y of
            // 80 give dy 20, which scrollBy turns into an offset 20 lower.
            int dy = lastTouchY - y;
            lastTouchY = y;
            // The offset is kept between the negated downNestedScrollRange() value and 0.
            scrollBy(parent, child, dy, -downNestedScrollRange((AppBarLayout) child), 0);
            break;
         case MotionEvent.ACTION_POINTER_UP:
            activePointerIndex = event.getActionIndex();
            int newIndex;
            // The other pointer takes over, index 1 if index 0 went up and index 0 otherwise, and
            // its rounded Y becomes lastTouchY so the next move measures dy from that finger.
            if (activePointerIndex == 0) {
               newIndex = 1;
            } else {
               newIndex = 0;
            }
            activePointerId = event.getPointerId(newIndex);
            lastTouchY = (int) (event.getY(newIndex) + 0.5f);
            break;
         case MotionEvent.ACTION_UP:
            if (velocityTracker != null) {
               velocityTracker.addMovement(event);
               // A units value of 1000 makes the velocity pixels per second, the unit
               // OverScroller.fling expects.
               velocityTracker.computeCurrentVelocity(1000);
               float yVelocity = velocityTracker.getYVelocity(activePointerId);
               AppBarLayout appBar = (AppBarLayout) child;
               // The lower Y bound of the fling; the upper bound is 0.
               int minFlingY = -appBar.getTotalScrollRange();
               // Any pending fling is removed first so that only one FlingRunnable is posted at a
               // time.
               if (flingRunnable != null) {
                  child.removeCallbacks(flingRunnable);
                  flingRunnable = null;
               }
               if (scroller == null) {
                  scroller = new OverScroller(child.getContext());
               }
               // The fling runs along Y only, starting from the current top offset; X stays fixed
               // at 0.
               scroller.fling(0, getTopOffset(), 0, Math.round(yVelocity),
                   0, 0, minFlingY, 0);
               // False means the fling has no motion left, so the header is snapped and its lift
               // state set at once instead of posting a runnable.
               if (scroller.computeScrollOffset()) {
                  FlingRunnable flingRunnable = new FlingRunnable(parent, child);
                  this.flingRunnable = flingRunnable;
                  child.postOnAnimation(flingRunnable);
               } else {
                  HeaderBehaviorBase behavior = this;
                  behavior.snapToChildIfNeeded(parent, appBar);
                  if (appBar.isLiftOnScroll()) {
                     boolean isLifted = behavior.shouldLift(appBar, behavior.findFirstScrollingChild(parent));
                     appBar.setLifted(isLifted);
                  }
               }
               canDragView = true;
            }
            // fall through: an up event also ends the drag
         case MotionEvent.ACTION_CANCEL:
            isDragging = false;
            activePointerId = -1;
            if (velocityTracker != null) {
               velocityTracker.recycle();
               velocityTracker = null;
            }
            break;
      }
      // After up or cancel the tracker is already recycled and null, so those events are not
      // added.
      if (velocityTracker != null) {
         velocityTracker.addMovement(event);
      }
      // True keeps the touch stream while dragging, and also for an up event that reached the
      // fling code.
      return isDragging || canDragView;
   }

   @Override
   public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
      if (touchSlop < 0) {
         touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
      }
      // With a touchSlop of 8, a move from Y 100 to Y 109 differs by 9 and is intercepted; a move
      // to 108 is not.
      if (event.getActionMasked() == MotionEvent.ACTION_MOVE && isDragging) {
         if (activePointerId == -1) {
            return false;
         }
         int activePointerIndex = event.findPointerIndex(activePointerId);
         if (activePointerIndex == -1) {
            return false;
         }
         int y = (int) event.getY(activePointerIndex);
         if (Math.abs(y - lastTouchY) > touchSlop) {
            lastTouchY = y;
            return true;
         }
      }
      if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
         activePointerId = -1;
         int x = (int) event.getX();
         int y = (int) event.getY();
         HeaderBehaviorBase behavior = this;
         AppBarLayout appBar = (AppBarLayout) child;
         boolean canDrag = false;
         // A drag may start when no nested scrolling child has been recorded, or when that child
         // is shown and already at its top, since canScrollVertically(-1) is false there.
         WeakReference reference = behavior.lastNestedScrollingChildRef;
         if (reference != null) {
            View scroll = (View) reference.get();
            if (scroll != null && scroll.isShown() && !scroll.canScrollVertically(-1)) {
               canDrag = true;
            }
         } else {
            canDrag = true;
         }
         // The touch must also pass parent.isPointInChildBounds for child at the down position.
         boolean contains = canDrag && parent.isPointInChildBounds(child, x, y);
         isDragging = contains;
         if (contains) {
            lastTouchY = y;
            activePointerId = event.getPointerId(0);
            if (velocityTracker == null) {
               velocityTracker = VelocityTracker.obtain();
            }
            // Touching the header while a fling runs stops the fling and intercepts the down event
            // at once.
            if (scroller != null && !scroller.isFinished()) {
               scroller.abortAnimation();
               return true;
            }
         }
      }
      if (velocityTracker != null) {
         velocityTracker.addMovement(event);
      }

      return false;
   }

   public HeaderBehavior() {
   }

   public HeaderBehavior(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
   }

   /**
    * Sets the header offset of the child with no bounds applied.
    *
    * @param parent coordinator layout
    * @param child  child part of layout (scrollable part)
    * @param offset target offset
    */
   public int scrollChildTo(CoordinatorLayout parent, V child, int offset) {
      // The widest int bounds leave the range to the caller, such as the limits already given to
      // the fling.
      return setHeaderOffset(parent, child, offset, Integer.MIN_VALUE, Integer.MAX_VALUE);
   }

   public abstract int getCurrentOffset();

   public abstract int setHeaderOffset(CoordinatorLayout parent, V child, int offset, int minOffset, int maxOffset);

   public final int scrollBy(CoordinatorLayout parent, V child, int dy, int minOffset, int maxOffset) {
      int currentOffset = getCurrentOffset();
      // The new offset is the current offset minus dy, so a current offset of -30 and a dy of 10
      // request -40, which setHeaderOffset clamps to the given bounds.
      return setHeaderOffset(parent, child, currentOffset - dy, minOffset, maxOffset);
   }

   /**
    * Steps a running fling: each frame applies the scroller's Y and reposts itself, and once the
    * scroller is done it snaps the header and updates its lifted state the same way onTouchEvent
    * does when no fling is needed.
    */
   public class FlingRunnable implements Runnable {
      public final CoordinatorLayout parent;
      public final View child;

      public FlingRunnable(CoordinatorLayout parent, V child) {
         this.parent = parent;
         this.child = child;
      }

      @Override
      public void run() {
         if (child != null && scroller != null) {
            if (scroller.computeScrollOffset()) {
               ((HeaderBehavior) HeaderBehavior.this).scrollChildTo(parent, child, scroller.getCurrY());
               child.postOnAnimation(this);
            } else {
               HeaderBehaviorBase behavior = HeaderBehavior.this;
               AppBarLayout appBar = (AppBarLayout) child;
               behavior.snapToChildIfNeeded(parent, appBar);
               if (appBar.isLiftOnScroll()) {
                  boolean isLifted = behavior.shouldLift(appBar, behavior.findFirstScrollingChild(parent));
                  appBar.setLifted(isLifted);
               }
            }
         }
      }

   }
}
