/*
 * Abstract view binding that exposes a TabLayout and its ViewPager as final fields, set once from
 * the views the concrete binding passes in with the root view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsBindingBase extends ViewDataBinding {
    public final TabLayout tabs;
    public final ViewPager pager;

    public TabsBindingBase(View base, final TabLayout tabs, final ViewPager pager) {
        super(0, base, null);
        this.tabs = tabs;
        this.pager = pager;
    }
}
