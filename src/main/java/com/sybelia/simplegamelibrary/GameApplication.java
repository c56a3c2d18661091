package com.sybelia.simplegamelibrary;

import android.app.Application;

/**
 * The quiz game's Application; the app's own Application extends it.
 */
public class GameApplication extends Application {
}
