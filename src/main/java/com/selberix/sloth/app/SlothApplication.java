package com.selberix.sloth.app;

import android.app.Application;

/**
 * Application base of apps built on the Sloth framework.
 */
public class SlothApplication extends Application {
}
