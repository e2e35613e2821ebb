/*
 * Response handler that turns form validation off, then stores the loaded profile on the
 * login-fields activity and puts its email into the email field, then turns validation back on.
 */
package unnamed;

import com.veldadex.oferplan.ui.user.UsuarioLoginFieldsActivity;

import org.json.JSONException;

public class LoginFieldsLoadCallback
        extends ResponseHandler<UserProfile> {

    final UsuarioLoginFieldsActivity loginFieldsActivity;
    final FormFieldBuilder overlay;

    public LoginFieldsLoadCallback(
            UsuarioLoginFieldsActivity activity,
            FormFieldBuilder builder) {

        super();
        this.loginFieldsActivity = activity;
        this.overlay = builder;
    }

    @Override
    public void onSuccess(UserProfile userProfile)
            throws JSONException {

        super.onSuccess(userProfile);
        overlay.setValidationEnabled(false);
        // The profile is stored before the field is filled. If setText then throws, the profile is
        // already stored but validation stays disabled.
        UsuarioLoginFieldsActivity.setSaveRequest(
                this.loginFieldsActivity, userProfile);
        UsuarioLoginFieldsActivity.getEmailEditText(this.loginFieldsActivity)
                .setText(userProfile.getEmail());
        overlay.setValidationEnabled(true);
    }

}
