/*
 * Callback that takes an Application, registers a new h_2 instance as its activity lifecycle
 * callbacks and returns j_2.a.
 */
package com.obsez.android.lib.filechooser.provider;

import android.app.Application;

import f.i.a.a.a.g0.h_2;

import i.j_2;
import i.n.b.b;
import i.n.c.f_2;
import i.n.c.g_2;

/**
 * Registers activity lifecycle callbacks on the application.
 */
public final class LastActivityProvider$a extends g_2 implements b<Application, j_2> {
    /**
     * Single shared instance of this callback.
     */
    public static final LastActivityProvider$a e = new LastActivityProvider$a();

    @Override
    public Object a(Object o) {
        Application application = (Application) o;
        if (application != null) {
            application.registerActivityLifecycleCallbacks(new h_2());
            return j_2.a;
        } else {
            // For a null argument, f_2.a is called with the parameter name, and the throw null
            // after it raises a NullPointerException if that call returns.
            f_2.a("application");
            throw null;
        }
    }

    public LastActivityProvider$a() {
        super(1);
    }
}
