package j;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import p.h_2;

/**
 * Caches one wrapper per wrappable menu item or sub-menu, keyed by the wrapped object, so repeated
 * lookups return the same wrapper instance.
 */
public abstract class b_2 {
    public h_2<e0.b_2, MenuItem> b;
    public h_2<e0.c, SubMenu> c;
    public final Context a;

    public b_2(Context a) {
        this.a = a;
    }

    // Returns the cached wrapper for a wrappable item, creating it on first use; other items pass through
    public final MenuItem c(MenuItem item) {
        if (item instanceof e0.b_2) {
            e0.b_2 wrappedItem = (e0.b_2) item;
            // Each cache is created on first use and stays null until a wrappable item arrives.
            if (b == null) {
                b = new h_2<>();
            }
            // A non-null result means a wrapper already exists, and it is returned in place of the
            // original item.
            item = b.getOrDefault(item, null);
            if (item == null) {
                item = new c(a, wrappedItem);
                b.put(wrappedItem, item);
            }
        }
        return item;
    }

    // Returns the cached wrapper for a wrappable sub-menu, creating it on first use; other sub-menus pass through
    public final SubMenu d(SubMenu menu) {
        if (menu instanceof e0.c) {
            e0.c wrappedMenu = (e0.c) menu;
            if (c == null) {
                c = new h_2<>();
            }
            SubMenu wrapper = c.getOrDefault(wrappedMenu, null);
            if (wrapper == null) {
                wrapper = new g(a, wrappedMenu);
                c.put(wrappedMenu, wrapper);
            }
            return wrapper;
        }
        return menu;
    }
}
