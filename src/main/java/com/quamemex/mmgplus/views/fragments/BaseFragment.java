/*
 * Base fragment whose b(Bundle) sets up the host activity's screen: it calls initScreen, finds the
 * toolbar and hands it to the host's a method, then calls d(false) on the result of m() when that
 * is not null.
 */
package com.quamemex.mmgplus.views.fragments;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.quamemex.mmgplus.R;

import app.common.core.util.BaseActivity;
import e.b.k.j_2;

public class BaseFragment extends Fragment {

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        // The host must be a BaseActivity and also a j_2, otherwise these casts throw
        // ClassCastException.
        BaseActivity baseActivity = (BaseActivity) h();
        baseActivity.initScreen();
        Toolbar toolbar = h().findViewById(R.id.toolbar);
        TextView tvToolbarTitle = h().findViewById(R.id.tv_toolbarTitle);
        j_2 activity =  (j_2) h();
        activity.a(toolbar);
        if (activity.m() != null) {
            activity.m().d(false);
        }
    }
}
