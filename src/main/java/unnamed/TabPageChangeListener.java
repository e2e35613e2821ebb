/*
 * Animation listener that, when its AnimatorHandle starts, makes two static calls with the stored
 * tab: first with the stored position, then with 0.0f.
 */
package unnamed;

import android.support.design.widget.TabLayout;

public class TabPageChangeListener extends AnimatorHandle.ListenerAdapter {
    final TabLayout.c tab;
    final int position;

    public TabPageChangeListener(final TabLayout.c tab, final int position) {
        super();
        this.tab = tab;
        this.position = position;
    }

    @Override
    public void onStart(final AnimatorHandle animation) {
        // The position call comes before the 0.0f call.
        TabLayout.c.a(this.tab, this.position);
        TabLayout.c.a(this.tab, 0.0f);
    }

}
