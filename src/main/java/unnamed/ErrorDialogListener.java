/*
 * Routes API request failures to dialogs through the given dialog helper, first by error code and
 * otherwise by exception type. It also serves as a dialog button listener that closes an activity.
 * The first constructor sets only the activity, which onClick uses; the others set the helper and
 * leave activity null. onApiError checks update-required, then maintenance, then user-blocked
 * codes, so the first match wins. Parse, server and generic failures reach showError only when
 * showErrorDialog is set.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.lanrelor.indigitall.IndigitallActivity;
import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.ui.OpfInterstitialActivity;

import java.io.IOException;
import java.net.URI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns request failures into dialogs. Update-required, maintenance and blocked-user errors are
 * handled even when showErrorDialog is false. As a dialog button listener of IndigitallActivity it
 * closes that activity.
 */
public class ErrorDialogListener extends BaseApiListener implements DialogInterface.OnClickListener {
   public static final String TAG = ErrorDialogListener.class.getSimpleName();

   /**
    * Dialog helper used for every alert. It also supplies the Activity that the click listeners
    * and the interstitial screen need.
    */
   private final AlertDialogHelper view;
   private final String title;
   private final boolean showErrorDialog;
   private final String message;
   final boolean finishOnError;
   final IndigitallActivity activity;

   public ErrorDialogListener(IndigitallActivity activity) {
      this.view = null;
      this.title = null;
      this.showErrorDialog = false;
      this.message = null;
      this.finishOnError = false;
      this.activity = activity;
   }

   public ErrorDialogListener(final AlertDialogHelper view, final String title, final String message) {
      this.view = view;
      this.title = title;
      this.showErrorDialog = true;
      this.message = message;
      this.finishOnError = false;
      this.activity = null;
   }

   public ErrorDialogListener(final AlertDialogHelper view, final String title, final String message, final boolean finishOnError) {
      this.view = view;
      this.title = title;
      this.showErrorDialog = true;
      this.message = message;
      this.finishOnError = finishOnError;
      this.activity = null;
   }

   public ErrorDialogListener(final AlertDialogHelper view, final String title, final boolean showDialog, final String message, final boolean finishOnError) {
      this.view = view;
      this.title = title;
      this.showErrorDialog = showDialog;
      this.message = message;
      this.finishOnError = finishOnError;
      this.activity = null;
   }

   @Override
   public void onApiError(final ApiException error) {
      // The activity is fetched once and passed to each click listener built below.
      final Activity activity = view.getActivity();

      if (ApiError.isUpdateRequired(error.getErrorCode())) {
         final String message = "Para continuar utilizando Oferplan debes actualizar en Google Play. ¿Deseas hacerlo ahora?";
         view.showConfirmDialog(
               error.getErrorDescription(),
               message,
               "Sí",
               "No",
               new UpdateClickListener(this, activity),
               new ExitOnClickListener(this, activity)
         );
      } else if (ApiError.isMaintenance(error.getErrorCode())) {
         final ApiResponse response = error.getResponse();
         Banner banner = null;
         if (response != null) {
            try {
               // Builds a banner description by hand so the maintenance case can reuse the
               // interstitial banner screen. The image URL comes from the response's
               // "image_maintenance_app" field.
               final JSONObject json = new JSONObject();
               json.put("showbanner", "true");
               json.put("bannertype", BannerType.INTERSTITIAL.getKey());
               // getString throws if the field is missing, and URI.create throws on a malformed
               // URL. Either way banner stays null, so the plain alert below is shown instead.
               json.put("bannerimage", URI.create(response.getResponseJson().getString("image_maintenance_app")).toString());
               json.put("bannerurl", "");
               json.put("bannercanclosed", "true");
               json.put("kill", true);
               banner = new Banner();
               banner.parseJson(json);
            } catch (Exception e) {
               // Nothing to do
            }
         }

         // A parsed banner opens the interstitial screen with a tracking event. With no response,
         // or if building the banner failed, the error message is shown in an alert with
         // ExitOkClickListener on its button.
         if (banner != null) {
            final PageTrackingInfo event = new PageTrackingInfo().setName("servicio.temporalmente-no-disponible");
            OpfInterstitialActivity.start(activity, banner, event);
         } else {
            view.showAlert("Oferplan", error.getMessage(), new ExitOkClickListener(this, activity));
         }
      } else if (ApiError.isUserBlocked(error.getErrorCode())) {
         // Logs out before showing the alert. The activity must implement ScreenActivity, or the
         // cast throws.
         ApiClient.logout((ScreenActivity)activity, null);

         view.showAlert(
               "PIN bloqueado",
               "Para poder seguir utilizando la aplicación deberás resetear el PIN desde tu área de usuario",
               new PinBlockedClickListener(this, activity)
         );
      } else if (showErrorDialog) {
         showError(error);
      }
   }

   protected void showError(final Exception e) {
      // Starts from the constructor's title and message. With a null exception these are shown
      // unchanged.
      String title = this.title;
      String message = this.message;

      if (e != null) {
         Logger2.e2(TAG, "showAlertDialog", e);
         if (OpfApplication.isDebuggable()) {
            message = e.getClass().getSimpleName() + "\n" + this.message;
         }

         // The exception type sets the final message. An ApiException shows its own message, a
         // CodedException a server-error text, an IOException a connection hint, and anything else
         // an internal-error text followed by the exception's message.
         if (e instanceof ApiException) {
            message = e.getMessage();
         } else if (e instanceof CodedException) {
            message = "Se ha producido un error en nuestros servidores. Disculpa las molestias.";
         } else if (e instanceof IOException) {
            message = "Por favor, revisa tu conexión e inténtalo de nuevo.";
         } else {
            message = "Se ha producido un error interno. Disculpa las molestias.\n\n" + e.getMessage();
         }
      }

      // finishOnError chooses showAndFinish over showMessage, with the same title and message.
      if (finishOnError) {
         view.showAndFinish(title, message);
      } else {
         view.showMessage(title, message);
      }
   }

   /**
    * These failures have no code-specific handling, so they stay silent unless showErrorDialog is
    * set.
    */
   @Override
   public void onParseError(final JSONException e) {
      if (showErrorDialog) {
         showError(e);
      }
   }

   @Override
   public void onServerError(final CodedException error) {
      if (showErrorDialog) {
         showError(error);
      }
   }

   @Override
   public void onFailure(final Exception e) {
      if (showErrorDialog) {
         showError(e);
      }
   }

   /**
    * Reads only the activity field, which only the first constructor sets.
    */
   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      activity.finish();
   }
}
