// Stand-in for Amazon Device Messaging (ADM): the broadcast receiver that forwards each ADM
// intent it receives, unchanged, to the handler service named in its constructor.
package com.amazon.device.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ADMMessageReceiver extends BroadcastReceiver {

    private final Class<? extends ADMMessageHandlerBase> handlerService;

    public ADMMessageReceiver(Class<? extends ADMMessageHandlerBase> handlerService) {
        this.handlerService = handlerService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent forward = new Intent(intent);
        forward.setClass(context, handlerService);
        context.startService(forward);
    }
}
