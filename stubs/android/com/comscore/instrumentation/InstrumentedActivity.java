// Stand-in for the comScore SDK's instrumented Activity base. The real one reports the screen
// going to the foreground and background; here it is a plain Activity.
package com.comscore.instrumentation;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
