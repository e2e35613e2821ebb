/*
 * Keeps the discount choice in line with the credits: an API error zeroes the held balance's
 * credits, and both paths drop a CREDITS option to NONE when no credits remain.
 */
package unnamed;

import org.json.JSONException;

final class CreditsHandler extends ApiCallback<DiscountInfo> {
   final DiscountInfo balance;

   CreditsHandler(final DiscountInfo balance) {
      this.balance = balance;
   }

   @Override
   public void onApiError(final ApiException error) {
      super.onApiError(error);
      balance.setCredits(0, 0.00);

      if (balance.getDiscountOption() == DiscountOption.CREDITS) {
         balance.setDiscountOption(DiscountOption.NONE);
      }
   }

   @Override
   public void handleData(final DiscountInfo data) throws JSONException {
      super.handleData(data);

      // This reset acts on the received data, not on the balance held by this handler.
      if ((data.getCreditsAvailable() == 0) && (data.getDiscountOption() == DiscountOption.CREDITS)) {
         data.setDiscountOption(DiscountOption.NONE);
      }
   }
}
