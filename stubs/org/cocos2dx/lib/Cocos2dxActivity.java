package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the Cocos engine's activity: the engine is not here, so there is no GL thread and
 * no GL view. It gives the app's code the one member it calls beside Activity's own.
 */
public class Cocos2dxActivity extends Activity {
    /** With no GL thread here, the task runs on the UI thread. */
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
