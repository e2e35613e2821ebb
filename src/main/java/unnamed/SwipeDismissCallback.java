/*
 * Drag callback for swipe-to-dismiss. It lets one view at a time be captured, records its start
 * position, limits it to horizontal movement in the allowed direction, fades it as it moves and,
 * on release, decides between dismissing it and returning it. activePointerId is -1 whenever
 * nothing is captured, and originalLeft is the reference every other method measures from, so
 * capture must happen before the move and release callbacks.
 */
package unnamed;

import android.support.design.widget.SwipeDismissBehavior;
import android.view.View;
import android.view.ViewParent;

public class SwipeDismissCallback extends ny.a {

  /**
   * -1 means no view is held; the value is set on capture and reset on release.
   */
  private int activePointerId = -1;
  private int originalLeft;

  public SwipeDismissCallback(SwipeDismissBehavior swipeDismissBehavior) {
      this.behavior = swipeDismissBehavior;
  }
  final SwipeDismissBehavior behavior;

  /**
   * With nonzero xvel, the answer depends on c(behavior): 2 dismisses for any direction, 0 needs a
   * positive xvel (negative when isRtl), and 1 the opposite; any other value gives false. With
   * zero xvel, the drag distance is compared with a share of the width.
   */
  private boolean shouldDismiss(View child, float xvel) {
      int distance;
      if (xvel != 0.0F) {
          boolean isRtl = js.h(child) == 1;
          distance = 2;
          if (SwipeDismissBehavior.c(behavior) == distance) {
              return true;
          }

          if (SwipeDismissBehavior.c(behavior) == 0) {
              if (isRtl) {
                  return xvel < 0.0F;
              }

              return xvel > 0.0F;
          }

          if (SwipeDismissBehavior.c(behavior) == 1) {
              if (isRtl) {
                  return xvel > 0.0F;
              }

              return xvel < 0.0F;
          }
      } else {
          distance = child.getLeft() - originalLeft;
          // For example, width 400 and d(behavior) 0.5 give a threshold of 200, so a drag of 250
          // px in either direction dismisses.
          int thresholdDistance = Math.round((float)child.getWidth() * SwipeDismissBehavior.d(behavior));
          return Math.abs(distance) >= thresholdDistance;
      }

      return false;
  }

  // Keeps the child at its vertical position
  @Override
  public int a(View child, int top, int dy) {
      return child.getTop();
  }

  // Drag state changed
  @Override
  public void a(int state) {
      if (SwipeDismissBehavior.a(behavior) != null) {
          SwipeDismissBehavior.a(behavior).a(state);
      }

  }

  // Child released: settle it off screen when dismissed, else back to its start
  @Override
  public void a(View child, float xvel, float yvel) {
      int targetLeft;
      boolean dismiss;
      this.activePointerId = -1;
      // The off-screen target is one full width from the start, on the side the child was dragged
      // to. With width 400 and originalLeft 0, that is -400 after a left drag and 400 otherwise.
      targetLeft = child.getWidth();
      if (this.shouldDismiss(child, xvel)) {
          dismiss = true;
          if (child.getLeft() < this.originalLeft) {
              targetLeft = this.originalLeft - targetLeft;
          } else {
              targetLeft += this.originalLeft;
          }
      } else {
          dismiss = false;
          targetLeft = this.originalLeft;
      }

      // When the call on b(behavior) returns true, the child and the outcome are passed to js.a,
      // wrapped in a behavior.b. Otherwise a dismissed child goes straight to a(behavior), when
      // that is set.
      if (SwipeDismissBehavior.b(behavior).a(targetLeft, child.getTop())) {
          js.a(child, behavior.new b(child, dismiss));
      } else if (dismiss && SwipeDismissBehavior.a(behavior) != null) {
          SwipeDismissBehavior.a(behavior).a(child);
      }

  }

  // Child moved: fades it out between the start and end alpha distances
  @Override
  public void a(View child, int left, int top, int dx, int dy) {
      // Both alpha bounds are offsets to the right of originalLeft, scaled by the width. For
      // example, originalLeft 0, width 400, e 0.1 and f 0.6 give 40 and 240: the child is opaque
      // at or left of 40 and fully transparent at or beyond 240.
      float startAlphaDistance = this.originalLeft + (float)child.getWidth() * SwipeDismissBehavior.e(behavior);
      float endAlphaDistance = this.originalLeft + (float)child.getWidth() * SwipeDismissBehavior.f(behavior);
      if ((float)left <= startAlphaDistance) {
          js.c(child, 1.0F);
      } else if ((float)left >= endAlphaDistance) {
          js.c(child, 0.0F);
      } else {
          float distance = SwipeDismissBehavior.b(0.0F, 1.0F - SwipeDismissBehavior.a(startAlphaDistance, endAlphaDistance, (float)left), 1.0F);
          js.c(child, distance);
      }

  }

  // Whether the child may be captured for dragging
  @Override
  public boolean a(View child, int pointerId) {
      // Refuses a second capture while a pointer is active, and also defers to behavior.a for the
      // child.
      return this.activePointerId == -1 && behavior.a(child);
  }

  // Horizontal drag range
  @Override
  public int b(View child) {
      return child.getWidth();
  }

  // Clamps the horizontal position according to the swipe direction
  @Override
  public int b(View child, int left, int dx) {
      int min;
      int max;
      boolean isRtl = js.h(child) == 1;
      // The allowed range is one width on one or both sides of originalLeft. With originalLeft 0
      // and width 400, value 0 gives 0 to 400, or -400 to 0 when isRtl; value 1 swaps these; any
      // other value gives -400 to 400.
      if (SwipeDismissBehavior.c(behavior) == 0) {
          if (isRtl) {
              min = this.originalLeft - child.getWidth();
              max = this.originalLeft;
          } else {
              min = this.originalLeft;
              max = this.originalLeft + child.getWidth();
          }
      } else if (SwipeDismissBehavior.c(behavior) == 1) {
          if (isRtl) {
              min = this.originalLeft;
              max = this.originalLeft + child.getWidth();
          } else {
              min = this.originalLeft - child.getWidth();
              max = this.originalLeft;
          }
      } else {
          min = this.originalLeft - child.getWidth();
          max = this.originalLeft + child.getWidth();
      }

      return SwipeDismissBehavior.a(min, left, max);
  }

  // Child captured: remembers the pointer and starting position
  @Override
  public void b(View capturedChild, int activePointerId) {
      this.activePointerId = activePointerId;
      // The start position stored here drives the clamp, the fade and the release targets.
      this.originalLeft = capturedChild.getLeft();
      ViewParent parent = capturedChild.getParent();
      if (parent != null) {
          // Stops ancestors such as scrolling parents from intercepting the touch stream while the
          // child is dragged.
          parent.requestDisallowInterceptTouchEvent(true);
      }

  }
}
