/*
 * Forwards a view's show and dismiss events to static Snackbar calls on the held snackbar.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarCallback2 extends ClickListener {
   final Snackbar snackbar;

   public SnackbarCallback2(final Snackbar snackbar) {
      this.snackbar = snackbar;
   }

   @Override
   public void onShow(View view) {
      Snackbar.b(snackbar).a(70, 180);
   }

   @Override
   public void onDismiss(View view) {
      Snackbar.e(snackbar);
   }
}
