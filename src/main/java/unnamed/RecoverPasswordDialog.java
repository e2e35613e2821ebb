/*
 * Title-less dialog that asks for an email for password recovery. The OK button passes the typed
 * text through submitEmail to an optional listener and then closes; the cancel button only closes.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.veldadex.oferplan.heraldo.R;

public class RecoverPasswordDialog extends Dialog {
	
	private EditText emailField;
	private Button cancelButton;
	private Button okButton;
	
	/**
	 * May stay null, and then submitEmail does nothing, so OK just closes the dialog. It can be
	 * set at any time before OK is pressed.
	 */
	private RecoverPasswordListener listener;

	public RecoverPasswordDialog(Activity activity) {
		super(activity);
		setOwnerActivity(activity);
		// Must come before setContentView in initViews, because Android rejects window features
		// requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		initViews();
	}

	private void initViews() {
		int layout = R.layout.usuario_recover_password_dialog;
		setContentView(layout);
		emailField = (EditText) findViewById(R.id.recoverPasswordEmailEditText);
		cancelButton = (Button) findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(new CancelDialogClickListener(this));
		okButton = (Button) findViewById(R.id.okButton);
		okButton.setOnClickListener(new OkDialogClickListener(this));
	}
	
	final void submitEmail() {
		if(listener != null) {
			// Passes the whole field text as typed, with no trimming or format check here.
			listener.onEmailSubmitted(emailField.getText().toString());
		}
	}

	public void setListener(RecoverPasswordListener listener) {
		this.listener = listener;
	}

	public interface RecoverPasswordListener {
		void onEmailSubmitted(String email);
	}
}
