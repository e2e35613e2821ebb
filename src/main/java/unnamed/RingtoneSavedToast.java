/*
 * Runnable that shows a short "El tono se ha guardado con exito" toast through the service's
 * application context, on a Looper thread.
 */
package unnamed;

import android.widget.Toast;

import com.lanrelor.indigitall.service.ActionIndigitallPushIS;

public class RingtoneSavedToast implements Runnable{
    final ActionIndigitallPushIS service;

    public RingtoneSavedToast(ActionIndigitallPushIS service){
        this.service = service;
    }

    @Override
    public void run(){
        Toast.makeText(this.service.getApplicationContext(), "El tono se ha guardado con exito", Toast.LENGTH_SHORT).show();
    }
}
