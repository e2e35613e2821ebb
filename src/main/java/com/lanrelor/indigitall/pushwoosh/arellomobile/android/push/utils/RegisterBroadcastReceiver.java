/*
 * Abstract BroadcastReceiver base that adds no members of its own, so each subclass must supply
 * onReceive.
 */
package com.lanrelor.indigitall.pushwoosh.arellomobile.android.push.utils;

import android.content.BroadcastReceiver;

public abstract class RegisterBroadcastReceiver extends BroadcastReceiver
{
}
