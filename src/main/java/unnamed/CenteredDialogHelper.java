/*
 * Centers the text of an alert dialog by walking its whole view tree and setting horizontal
 * centering on every text view except buttons.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CenteredDialogHelper extends AlertDialogHelper {

    public CenteredDialogHelper(Activity activity) {
        super(activity);
    }

    @Override
    protected void customizeDialog(AlertDialog dialog) {
        List<View> views = new ArrayList<View>();
        List<View> pending = new ArrayList<View>();

        pending.add(dialog.getWindow().getDecorView());
        // Breadth-first walk: taking from the front and appending children visits the decor view,
        // then its children, then its grandchildren.
        while (!pending.isEmpty()) {
            View view = pending.remove(0);
            views.add(view);

            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup)view;
                int numChilds = group.getChildCount();
                for (int i = 0; i < numChilds; i++) {
                    pending.add(group.getChildAt(i));
                }
            }
        }

        for (View view : views) {
            if (view instanceof TextView) {
                // Button extends TextView, so buttons are excluded explicitly and keep their own
                // alignment.
                if (!(view instanceof Button)) {
                    ((TextView)view).setGravity(Gravity.CENTER_HORIZONTAL);
                }
            }
        }

    }
}
