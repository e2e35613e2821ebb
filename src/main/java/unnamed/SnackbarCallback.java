/*
 * Handler callback that acts on the Snackbar carried in message.obj according to message.what. A
 * value of 0 calls b(), and 1 calls a() with arg1.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;

public final class SnackbarCallback implements Handler.Callback
{

    @Override
    public boolean handleMessage(Message message) {
        boolean result = true;
        switch (message.what)
        {
            case 0:
                ((Snackbar)message.obj).b();
                break;

            case 1:
                ((Snackbar)message.obj)
                        .a(message.arg1);
                break;

            // Returning false for other codes lets the Handler fall back to its own handleMessage.
            default:
                result = false;
        }

        return result;
    }

}
