/*
 * Matches each voucher in a status poll to the listener registered under its name in
 * ApiClient.listeners, unregisters that listener once the voucher is PAID or EXPIRED, and still
 * notifies it of that final state. All of this runs while holding the listeners lock.
 */
package unnamed;

import java.util.List;

class PaymentStatusHandler extends ApiCallback<List<Voucher>> {
   final RefreshTask poller;

   PaymentStatusHandler(final RefreshTask poller) {
      this.poller = poller;
   }

   @Override
   public void handleData(final List<Voucher> data) {
      synchronized (ApiClient.listeners) {
         for (final Voucher item : data) {
            final String name = item.getName();
            final ApiClient.Listener listener = (ApiClient.Listener) ApiClient.listeners.get(name);
            if (listener != null) {
               switch (item.getStatus()) {
                  case PAID:
                  case EXPIRED:
                     ApiClient.removeListener(name);
                     break;
                  default:
                     break;
               }

               listener.onChanged(item);
            }
         }
      }
   }
}
