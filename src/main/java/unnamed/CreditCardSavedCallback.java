/*
 * Response handler that closes the add-card screen once a save succeeds, calling finish on the
 * activity after the base handler has run.
 */
package unnamed;

import com.veldadex.oferplan.ui.user.UsuarioCreditCardAddActivity;

import org.json.JSONException;

public class CreditCardSavedCallback
        extends ResponseHandler<Void> {

    final UsuarioCreditCardAddActivity creditCardActivity;

    public CreditCardSavedCallback(
            UsuarioCreditCardAddActivity activity) {

        super();
        this.creditCardActivity = activity;
    }

    @Override
    public void onSuccess(Void data)
            throws JSONException {

        super.onSuccess(data);
        this.creditCardActivity.finish();
    }

}
