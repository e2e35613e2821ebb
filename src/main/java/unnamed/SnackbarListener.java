package unnamed;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Click listener holding a Snackbar and a duration: anchor clicks and action clicks each pass the
 * held snackbar to a static call on Snackbar, and the action path also passes the stored duration.
 */
public class SnackbarListener extends ClickListener
{
	final Snackbar snackbar;
	final int duration;

	public SnackbarListener(Snackbar snackbar, int duration)
	{
		this.snackbar = snackbar;
		this.duration = duration;
	}

	@Override
	public void onAnchorClick(View anchor)
	{
		Snackbar.b(this.snackbar).b(0, 180);
	}

	@Override
	public void onActionClick(View action)
	{
		Snackbar.b(this.snackbar, this.duration);
	}
}
