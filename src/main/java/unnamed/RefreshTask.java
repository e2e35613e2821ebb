package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.veldadex.oferplan.OpfApplication;

import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Timer job that polls transaction status while any status listener is registered.
 */
final class RefreshTask extends TimerTask {
   @Override
   public void run() {
      // A request's result is posted back to the looper of the thread that sent it, and the
      // timer's thread has none that runs: the poll is sent from the main thread.
      if (Looper.myLooper() != Looper.getMainLooper()) {
         new Handler(Looper.getMainLooper()).post(this);
         return;
      }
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
