/*
 * Runnable that shows a long "Descargado" toast through the service's application context; it must
 * run on a thread with a Looper.
 */
package unnamed;

import android.widget.Toast;

import com.lanrelor.indigitall.service.ActionIndigitallPushIS;

public class DownloadedToastCopy implements Runnable{
    final ActionIndigitallPushIS service;

    public DownloadedToastCopy(ActionIndigitallPushIS service){
        this.service = service;
    }

    @Override
    public void run(){
        Toast.makeText(this.service.getApplicationContext(), "Descargado", Toast.LENGTH_LONG).show();
    }
}
