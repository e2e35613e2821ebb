// Stand-in for the comScore SDK's instrumented FragmentActivity base (support library). The
// real one reports the screen going to the foreground and background; here it is a plain
// FragmentActivity.
package com.comscore.instrumentation;

import android.support.v4.app.FragmentActivity;

public class InstrumentedFragmentActivity extends FragmentActivity {
}
