/*
 * Runnable that shows a long "WallPaper Descargado" toast through the service's application
 * context; post it to a Looper thread.
 */
package unnamed;

import android.widget.Toast;

import com.lanrelor.indigitall.service.ActionIndigitallPushIS;

public class DownloadedWallpaperToast implements Runnable{
    final ActionIndigitallPushIS service;

    public DownloadedWallpaperToast(ActionIndigitallPushIS service){
        this.service = service;
    }

    @Override
    public void run(){
        Toast.makeText(this.service.getApplicationContext(), "WallPaper Descargado", Toast.LENGTH_LONG).show();
    }
}
