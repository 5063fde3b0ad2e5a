/*
 * Android content provider whose onCreate, when its context is an Application, stores it in
 * h_2.c_4 and then passes it to every callback held in f_2.a, in iteration order.
 */
package com.obsez.android.lib.filechooser.provider;

import android.app.Application;
import android.content.Context;

import f.e.b.v.h_2;
import f.i.a.a.a.g0.f_2;
import f.i.a.a.a.g0.g_2;

import i.j_2;
import i.n.b.b;

import java.util.Iterator;

public final class AppContextProvider extends g_2 {
    @Override
    public boolean onCreate() {
        Context context = getContext();
        if (context instanceof Application) {
            Application application = (Application) context;
            h_2.c_4 = application;
            if (application != null) {
                // Hand the application to every registered callback
                Iterator<b<Application, j_2>> iterator = f_2.a.iterator();
                while (iterator.hasNext()) {
                    iterator.next().a(application);
                }
            }
        }
        // True is returned even when the context was not an Application and no callback ran.
        return true;
    }
}
