package com.lanrelor.indigitall.pushwoosh.arellomobile.android.push;

import android.content.BroadcastReceiver;

/**
 * Receptor base de mensajes push
 * 
 */

abstract public class BasePushMessageReceiver extends BroadcastReceiver
{
}
