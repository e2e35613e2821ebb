package unnamed;

import android.content.Context;

import com.veldadex.oferplan.heraldo.R;

/**
 * A ProgressDialogHelper fixed to this app's progress layout and its borderless dialog style.
 */
public class ProgressDialog extends ProgressDialogHelper {

    public ProgressDialog(Context context) {
        super(context, R.layout.opf_progress_dialog, R.style.OpfBorderlessDialogStyle);
    }
}
