package com.miriria.iplstats.common;

import android.app.Application;

/**
 * The application object that the manifest names; AbstractActivity holds it.
 */
public class Iplstats extends Application {
}
