package com.quicksdk;

import android.app.Activity;

/**
 * Stand-in for the host framework's Extend (not the real framework): callPlugin hands its call to
 * the plugin the host registered, if any.
 */
public class Extend {
    private static final Extend INSTANCE = new Extend();
    private Plugin plugin;

    /** A host plugin that adapters can call. */
    public interface Plugin {
        void call(Activity activity, int code, Object... args);
    }

    public static Extend getInstance() {
        return INSTANCE;
    }

    public void setPlugin(Plugin plugin) {
        this.plugin = plugin;
    }

    public void callPlugin(Activity activity, int code, Object... args) {
        if (plugin != null) {
            plugin.call(activity, code, args);
        }
    }
}
