/*
 * Colors the text of a TabLayout's tabs by selection state. When a tab is selected, every TextView
 * directly inside its tab view gets one fixed color; when it is unselected, they get another, and
 * reselection does nothing. The tab view is reached through the TabLayout's first child, indexed
 * by tab position.
 */
package com.quamemex.mmgplus.views.fragments;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.databinding.TabsBindingBase;

import com.google.android.material.tabs.TabLayout;

// Recolors the text views of a tab when its selection state changes
public final class TabColorListener implements TabLayout.OnTabSelectedListener {
    public final TabsBindingBase tabsBinding;

    public TabColorListener(TabsBindingBase tabsBinding){this.tabsBinding = tabsBinding;}

    @Override
    public final void onTabSelected(final TabLayout.Tab tab) {
        // Expects the first child to be a ViewGroup holding the tab views in position order; the
        // casts throw ClassCastException otherwise.
        ViewGroup tabLayout = (ViewGroup) tabsBinding.tabs.getChildAt(0);
        ViewGroup tabView = (ViewGroup) tabLayout.getChildAt(tab.getPosition());
        // Only direct children are checked, so a TextView nested deeper inside the tab view keeps
        // its color.
        for (int i = 0, count = tabView.getChildCount(); i < count; i++) {
            View child = tabView.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(Color.parseColor(
                        "#157145"
                ));
            }
        }
    }

    @Override
    public final void onTabUnselected(final TabLayout.Tab tab) {
        ViewGroup tabLayout = (ViewGroup) tabsBinding.tabs.getChildAt(0);
        ViewGroup tabView = (ViewGroup) tabLayout.getChildAt(tab.getPosition());
        for (int i = 0, count = tabView.getChildCount(); i < count; i++) {
            View child = tabView.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(Color.parseColor(
                        "#80184466"
                ));
            }
        }
    }

    @Override
    public final void onTabReselected(final TabLayout.Tab tab) {

    }
}
