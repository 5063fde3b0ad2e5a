/*
 * Content provider whose onCreate passes LastActivityProvider$a.e to f_2.a and always returns
 * true.
 */
package com.obsez.android.lib.filechooser.provider;

import f.i.a.a.a.g0.f_2;
import f.i.a.a.a.g0.g_2;

public final class LastActivityProvider extends g_2 {
    @Override
    public boolean onCreate() {
        f_2.a(LastActivityProvider$a.e);
        return true;
    }
}
