/*
 * On each animation update, blends startArgb toward startArgbEnd and endArgb toward endArgbEnd by
 * the animation's progress, then passes both colours with the held tab to TabLayout.c.a.
 */
package unnamed;

import android.support.design.widget.TabLayout;

public class TabColorUpdateListener implements AnimatorHandle.UpdateListener {

	final TabLayout.c tab;
	final int startArgb,startArgbEnd,endArgb,endArgbEnd;

	public TabColorUpdateListener(TabLayout.c tab, int startArgb, int startArgbEnd, int endArgb, int endArgbEnd){
		this.tab=tab;
		this.startArgb=startArgb;
		this.startArgbEnd=startArgbEnd;
		this.endArgb=endArgb;
		this.endArgbEnd=endArgbEnd;
	}

	@Override
	public void onUpdate(AnimatorHandle anim) {
		float p = anim.getProgress();
		TabLayout.c.a(tab,
				ColorInterpolator.interpolate(startArgb,startArgbEnd,p),
				ColorInterpolator.interpolate(endArgb,endArgbEnd,p));
	}
}
