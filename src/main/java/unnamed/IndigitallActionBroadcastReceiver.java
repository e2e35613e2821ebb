/*
 * Broadcast receiver that only logs what it receives. It writes the action and a text dump of any
 * extras, and for one specific action it also writes the integer message extra.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.veldadex.oferplan.ui.splash.UsuarioSplashActivity;

public class IndigitallActionBroadcastReceiver extends BroadcastReceiver {

    final UsuarioSplashActivity activity;

    public IndigitallActionBroadcastReceiver(UsuarioSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        StringBuilder builder = new StringBuilder();

        // Without extras the builder stays empty, so only the action is logged.
        if(intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            builder.append(bundle.toString());
        }

        if(action.equals("com.lanrelor.s2me.GOOGLE_PLAY_SERVICES_UNAVIABLE")) {
            // Defaults to -1 when the extra is absent, so the log then ends with " -
            // S2M_MESSAGE=-1".
            int message = intent.getIntExtra("com.lanrelor.s2me.MESSAGE", -1);
            builder.append(" - S2M_MESSAGE=" + message);
        }

        Logger2.d2("IndigitallActionBroadcastReceiver", "onReceive(" + action + "," + builder.toString() + ")");
    }
}
