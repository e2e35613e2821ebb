package unnamed;

import com.veldadex.oferplan.OpfApplication;

import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Timer job that polls transaction status while any status listener is registered.
 */
final class RefreshTask extends TimerTask {
   @Override
   public void run() {
      // Holds the same lock as PaymentStatusHandler, so polling and listener removal never
      // interleave.
      synchronized (ApiClient.listeners) {
         if (!ApiClient.listeners.isEmpty()) {
            final CompositeJobListener<JSONObject> task = new CompositeJobListener<JSONObject>();
            task.addListener(new PaymentStatusHandler(this));
            OpfApplication.executeRequest(new TransactionListRequest(), task);
         }
      }
   }
}
