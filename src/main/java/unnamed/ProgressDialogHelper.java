package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Modal progress dialog shared by the requests of a screen: each showProgress adds its token and
 * each hideProgress drops one; the dialog stays up while any token is left and shows the latest
 * label in the layout's android.R.id.message text.
 */
public abstract class ProgressDialogHelper {
    private final Context context;
    private final int layoutRes;
    private final int styleRes;
    private final List<String> tokens = new ArrayList<>();
    private Dialog dialog;

    public ProgressDialogHelper(Context context, int layoutRes, int styleRes) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.styleRes = styleRes;
    }

    public void showProgress(String token, String label) {
        tokens.add(token);
        if (dialog == null) {
            dialog = new Dialog(context, styleRes);
            dialog.setContentView(layoutRes);
            dialog.setCancelable(false);
        }
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        if (message != null) {
            message.setText(label);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void hideProgress() {
        if (!tokens.isEmpty()) {
            tokens.remove(tokens.size() - 1);
        }
        if (tokens.isEmpty() && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
