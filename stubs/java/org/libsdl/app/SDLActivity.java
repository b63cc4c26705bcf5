/*
 * Stand-in for SDL's Java layer (the game engine's host activity). The engine is not rebuilt: this
 * plain Activity loads the engine stand-in library (stubs/engine, built by the pom with gcc), whose
 * natives log each call, and keeps the singleton and context that the game activity reads.
 */
package org.libsdl.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class SDLActivity extends Activity {

    /** Where the engine library is, set by the build (-Dcabal.engine.lib=...). */
    public static final String ENGINE_LIBRARY_PROPERTY = "cabal.engine.lib";

    protected static SDLActivity mSingleton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSingleton = this;
        loadLibraries();
    }

    /** Loads the engine once per process, as SDL does before it starts the game thread. */
    public static synchronized void loadLibraries() {
        String path = System.getProperty(ENGINE_LIBRARY_PROPERTY);
        if (path != null) {
            System.load(path);
        } else {
            System.loadLibrary("main");
        }
    }

    public static Context getContext() {
        return mSingleton;
    }

    @Override
    protected void onDestroy() {
        mSingleton = null;
        super.onDestroy();
    }
}
