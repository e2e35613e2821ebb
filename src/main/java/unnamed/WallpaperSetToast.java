/*
 * Runnable that shows a long "Wallpaper Establecido" toast. Unlike the sibling toasts, it passes
 * the service itself as the context.
 */
package unnamed;

import android.widget.Toast;

import com.lanrelor.indigitall.service.ActionIndigitallPushIS;

public class WallpaperSetToast implements Runnable{
    final ActionIndigitallPushIS service;

    public WallpaperSetToast(ActionIndigitallPushIS service){
        this.service = service;
    }

    @Override
    public void run(){
        Toast.makeText(this.service, "Wallpaper Establecido", Toast.LENGTH_LONG).show();
    }
}
