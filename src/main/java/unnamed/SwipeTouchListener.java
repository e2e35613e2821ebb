/*
 * Swipe-to-dismiss for ListView rows. On ACTION_DOWN, onTouch picks the touched row if the
 * callbacks allow it. On ACTION_MOVE, it drags and fades the row once the gesture is clearly
 * sideways. On ACTION_UP, it either slides the row out or animates it back. When a slide-out ends,
 * DismissEndListener calls performDismiss, which collapses the row's height and queues a
 * PendingDismiss. DismissAnimatorListener reports every queued position in one onDismiss call once
 * pendingCount, which rises with each slide-out, is back to zero. SwipeScrollListener stops new
 * swipes while the list is being drag-scrolled.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.graphics.Rect;
import android.os.Build;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class SwipeTouchListener implements View.OnTouchListener {

	public interface DismissCallbacks {
		public void onDismiss(final ListView paramListView,
				final int[] paramArrayOfInt);

		public boolean canDismiss(final int paramInt);
	}

	/**
	 * Raw Comparable, so compareTo casts its argument; comparing with anything other than a
	 * PendingDismiss throws ClassCastException.
	 */
	class PendingDismiss implements Comparable {
		public int position;
		public View view;

		public PendingDismiss(final int paramInt, final View paramView) {
			this.position = paramInt;
			this.view = paramView;
		}

		public int getPosition() {
			return this.position;
		}

		public int compareByPosition(final SwipeTouchListener.PendingDismiss paramPendingDismiss) {
			// Other minus this gives descending order: positions 2, 7 and 4 sort to 7, 4 and 2.
			return paramPendingDismiss.getPosition() - getPosition();
		}

		public View getView() {
			return this.view;
		}

		@Override
		public int compareTo(final Object paramObject) {
			return compareByPosition((PendingDismiss) paramObject);
		}
	}

	protected float downX;
	protected float downY;
	protected DismissCallbacks callbacks;
	protected boolean swiping;
	protected int downPosition;
	protected View downView;
	/**
	 * Equal to plus or minus touchSlop, and subtracted from the drag, so the row starts moving
	 * from 0 when the swipe is recognised instead of jumping by the slop distance.
	 */
	protected int dragOffset;
	protected VelocityTracker velocityTracker;
	protected ListView listView;
	protected boolean paused;
	protected long animationDuration;
	protected int minFlingVelocity;
	/**
	 * Filled by performDismiss as collapses start; DismissAnimatorListener sorts it, reports it
	 * and clears it.
	 */
	protected List<SwipeTouchListener.PendingDismiss> pendingDismisses;
	/**
	 * Number of slide-outs started here whose collapse has not yet ended; onTouch raises it and
	 * DismissAnimatorListener lowers it.
	 */
	protected int pendingCount;
	protected int touchSlop;
	/**
	 * Starts at 1 so that onTouch reads the list's real width on the first touch; it sets the
	 * slide-out distance and half of it is the drag threshold for dismissing.
	 */
	protected int viewWidth;
	protected int maxFlingVelocity;

	public SwipeTouchListener(final ListView paramListView,
			final DismissCallbacks paramDismissCallbacks) {
		ViewConfiguration localViewConfiguration = ViewConfiguration
				.get(paramListView.getContext());
		this.viewWidth = 1;
		this.pendingDismisses = new ArrayList();
		this.pendingCount = 0;
		this.touchSlop = localViewConfiguration.getScaledTouchSlop();
		// Sixteen times the platform minimum, so only a fast fling can dismiss a row without a
		// long drag.
		this.minFlingVelocity = (16 * localViewConfiguration
				.getScaledMinimumFlingVelocity());
		this.maxFlingVelocity = localViewConfiguration
				.getScaledMaximumFlingVelocity();
		this.animationDuration = paramListView.getContext().getResources()
				.getInteger(android.R.integer.config_shortAnimTime);
		this.listView = paramListView;
		this.callbacks = paramDismissCallbacks;
	}

	public AbsListView.OnScrollListener createScrollListener() {
		return new SwipeScrollListener(this);
	}

	@TargetApi(11)
	protected void performDismiss(final View paramView,
			final int paramInt) {
		// The collapse uses ValueAnimator, which is available from API 11.
		if (Build.VERSION.SDK_INT < 11) {
			return;
		}
		ViewGroup.LayoutParams localLayoutParams = paramView
				.getLayoutParams();
		int i = paramView.getHeight();
		ValueAnimator localValueAnimator = ValueAnimator
				.ofInt(new int[] { i, 1 }).setDuration(this.animationDuration);
		localValueAnimator
				.addListener(new DismissAnimatorListener(this, i));
		localValueAnimator
				.addUpdateListener(new HeightUpdateListener(this,
						localLayoutParams, paramView));
		// The row is queued before the animator starts, so it is in the list when the end listener
		// runs.
		this.pendingDismisses.add(new PendingDismiss(paramInt,
				paramView));
		localValueAnimator.start();
	}

	public void setPaused(final boolean paramBoolean) {
		this.paused = !paramBoolean;
	}

	@Override
	@TargetApi(12)
	public boolean onTouch(final View paramView,
			final MotionEvent paramMotionEvent) {
		// View.animate() and its listeners need API 12; below that, the event is passed on
		// untouched.
		if (Build.VERSION.SDK_INT < 12) {
			return false;
		}
		boolean bool = false;
		// Re-read on every touch until it is at least 2, because before layout the list's width
		// can be 0.
		if (this.viewWidth < 2) {
			this.viewWidth = this.listView.getWidth();
		}
		int i;
		int j;
		switch (paramMotionEvent.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (this.paused) {
				break;
			}
			Rect localRect = new Rect();
			int t = this.listView.getChildCount();
			int[] localObject = new int[2];
			this.listView.getLocationOnScreen(localObject);
			// Raw screen coordinates minus the list's screen position give list-relative
			// coordinates, the same space as the children's hit rectangles.
			i = (int) paramMotionEvent.getRawX() - localObject[0];
			j = (int) paramMotionEvent.getRawY() - localObject[1];
			int u = 0;
			while (u < t) {
				View vi = this.listView.getChildAt(u);
				vi.getHitRect(localRect);
				if (localRect.contains(i, j)) {
					this.downView = vi;
					break;
				}
				++u;
			}
			if (this.downView != null) {
				this.downX = paramMotionEvent.getRawX();
				this.downY = paramMotionEvent.getRawY();
				this.downPosition = this.listView
						.getPositionForView(this.downView);
				// A row the callbacks refuse is not tracked: downView is cleared and no velocity
				// tracker is made, so later MOVE and UP events ignore this gesture.
				if (this.callbacks.canDismiss(this.downPosition)) {
					this.velocityTracker = VelocityTracker.obtain();
					this.velocityTracker.addMovement(paramMotionEvent);

				} else {
					this.downView = null;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			// A non-null tracker means the gesture began on a row that may be dismissed.
			if (this.velocityTracker != null) {
				float deltaX = paramMotionEvent.getRawX() - this.downX;
				this.velocityTracker.addMovement(paramMotionEvent);
				// A unit of 1000 gives velocities in pixels per second.
				this.velocityTracker.computeCurrentVelocity(1000);
				float velocityX = this.velocityTracker.getXVelocity();
				float absVelocityX = Math.abs(velocityX);
				float absVelocityY = Math.abs(this.velocityTracker
						.getYVelocity());
				boolean shouldDismiss = false;
				boolean dismissRight = false;
				// A drag past half the width dismisses in the direction of the drag; for width
				// 1080, deltaX 600 is more than 540, so the row goes right. Otherwise, a sideways
				// fling within the velocity limits is needed.
				if (Math.abs(deltaX) <= (float) (this.viewWidth / 2)
						|| !this.swiping) {
					if ((this.minFlingVelocity <= absVelocityX)
							&& (absVelocityX <= this.maxFlingVelocity)
							&& (absVelocityY < absVelocityX)
							&& this.swiping) {
						// A fling dismisses only if it moves the same way as the drag; a flick
						// back toward the start keeps the row.
						boolean dismiss = (velocityX < 0.0F) == (deltaX < 0.0F);
						if (this.velocityTracker.getXVelocity() > 0.0F) {
							dismissRight = true;
						}
						shouldDismiss = dismiss;
					}
				} else {
					shouldDismiss = true;
					dismissRight = deltaX > 0.0F;
				}
				if ((shouldDismiss == true)
						&& (this.downPosition != -1)) {
					final View downView = this.downView;

					final int downPosition = this.downPosition;
					// Counted before the animation starts, so DismissAnimatorListener waits for
					// this row as well.
					this.pendingCount += 1;
					this.downView
							.animate()
							.translationX(
									dismissRight == true ? this.viewWidth
											: -this.viewWidth)
							.alpha(0.0F)
							.setDuration(animationDuration)
							.setListener(
									new DismissEndListener(this, downView,
											downPosition));
				} else {
					if (Build.VERSION.SDK_INT >= 12) {
						this.downView.animate().translationX(0.0F).alpha(1.0F)
								.setDuration(this.animationDuration)
								.setListener(null);
					} else {
						Logger2.wtf("animate", "Android 2.X");
					}
				}
				// The tracker is recycled and all gesture state is reset, whatever the outcome, so
				// the next ACTION_DOWN starts fresh.
				this.velocityTracker.recycle();
				this.velocityTracker = null;
				this.downX = 0.0F;
				this.downY = 0.0F;
				this.downView = null;
				this.downPosition = ListView.INVALID_POSITION;
				this.swiping = false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if ((this.velocityTracker != null) && !this.paused) {
				this.velocityTracker.addMovement(paramMotionEvent);
				float deltaX = paramMotionEvent.getRawX() - this.downX;
				float deltaY = paramMotionEvent.getRawY() - this.downY;
				// A swipe needs more sideways movement than touchSlop, with vertical movement
				// under half of it; with touchSlop 16, dx 40 and dy 15 is a swipe, but dy 25 is
				// not (25 ≥ 20).
				if (Math.abs(deltaX) > (float) this.touchSlop
						&& Math.abs(deltaY) < Math.abs(deltaX) / 2) {
					this.swiping = true;
					this.dragOffset = (deltaX > 0.0f ? this.touchSlop
							: -this.touchSlop);
					// Stops parent views from taking over the gesture while the row is dragged.
					this.listView.requestDisallowInterceptTouchEvent(true);
					// cancel the list's own handling of this gesture
					MotionEvent localMotionEvent2 = MotionEvent
							.obtain(paramMotionEvent);
					// A copy of the event, turned into ACTION_CANCEL with the pointer index in
					// bits 8 and up, is sent to the list so it stops treating the gesture as a
					// scroll or a click.
					localMotionEvent2
							.setAction(MotionEvent.ACTION_CANCEL
									| paramMotionEvent
											.getActionIndex() << 8);
					this.listView.onTouchEvent(localMotionEvent2);
					localMotionEvent2.recycle();
				}
				if (this.swiping) {
					this.downView.setTranslationX(deltaX - this.dragOffset);
					// Alpha falls twice as fast as the drag and is clamped to 0..1; with width
					// 1000, dx 250 gives 0.5 and dx 500 or more gives 0.
					this.downView.setAlpha(Math.max(0.0F, Math.min(1.0F, 1.0F
							- 2.0F * Math.abs(deltaX) / this.viewWidth)));

					// While swiping, the event is consumed so the list does not scroll.
					bool = true;
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (this.velocityTracker != null) {
				// On cancel, a row that was being dragged slides back and becomes opaque again,
				// then all gesture state is reset as on ACTION_UP.
				if ((this.downView != null) && (this.swiping)) {
					this.downView.animate().translationX(0.0F).alpha(1.0F)
							.setDuration(this.animationDuration)
							.setListener(null);
				}
				this.velocityTracker.recycle();
				this.velocityTracker = null;
				this.downX = 0.0F;
				this.downY = 0.0F;
				this.downView = null;
				this.downPosition = ListView.INVALID_POSITION;
				this.swiping = false;
			}
			break;
		default:
			;
		}
		// True only for ACTION_MOVE events during a swipe; every other event also goes to the
		// list's own handling.
		return bool;
	}
}
