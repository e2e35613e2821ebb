/*
 * Runnable that shows a short "Error al guardar el tono" toast through the service's application
 * context; run it on a Looper thread.
 */
package unnamed;

import android.widget.Toast;

import com.lanrelor.indigitall.service.ActionIndigitallPushIS;

public class RingtoneSaveErrorToast implements Runnable{
    final ActionIndigitallPushIS service;

    public RingtoneSaveErrorToast(ActionIndigitallPushIS service){
        this.service = service;
    }

    @Override
    public void run(){
        Toast.makeText(this.service.getApplicationContext(), "Error al guardar el tono", Toast.LENGTH_SHORT).show();
    }
}
