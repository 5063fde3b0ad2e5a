/*
 * Checkbox that can tint its button from theme colors. The constructor reads an explicit tint and
 * a use-theme-colors flag from styled attributes. When the flag is set and no tint exists yet,
 * attaching to a window builds a four-entry ColorStateList from the theme and caches it.
 */
package app.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.quamemex.mmgplus.R;

import internal.TypedArrayUtils;

import resources.MaterialResources;

import theme.ThemeWrapper;

import util.CurrencyFormatter;

public final class MaterialCheckBox extends AppCompatCheckBox {
    /**
     * Each row pairs two state ids, where a positive id means required and a negative id means
     * absent; together the rows cover all four combinations, in the same order as the colors
     * array.
     */
    public static final int[][] STATE_SETS = new int[][]{{16842910, 16842912}, {16842910, -16842912}, {-16842910, 16842912}, {-16842910, -16842912}};
    public ColorStateList themeTintList;
    public boolean useMaterialThemeColors;

    public MaterialCheckBox(Context context, AttributeSet attributeSet) {
        // The context is wrapped with the default style before super runs, so getContext below
        // resolves attributes through that wrapper.
        super(ThemeWrapper.wrap(context, attributeSet, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox), attributeSet, R.attr.checkboxStyle);
        Context themedContext = getContext();
        TypedArray attributes = TypedArrayUtils.obtainStyledAttributes(themedContext, attributeSet, CurrencyFormatter.CHECKBOX_STYLEABLE, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox);
        if (attributes.hasValue(0)) {
            setButtonTintList(MaterialResources.getColorStateList(themedContext, attributes, 0));
        }
        // Index 1 holds the theme-colors flag, which is false when unset; the TypedArray must be
        // recycled after its last read.
        this.useMaterialThemeColors = attributes.getBoolean(1, false);
        attributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (themeTintList == null) {
            int[] colors = new int[4];
            int colorControlActivated = CurrencyFormatter.resolveColor(this, R.attr.colorControlActivated);
            int colorSurface = CurrencyFormatter.resolveColor(this, R.attr.colorSurface);
            int colorOnSurface = CurrencyFormatter.resolveColor(this, R.attr.colorOnSurface);
            // Row 0 uses colorControlActivated at factor 1.0, and the other rows pass
            // colorOnSurface with colorSurface at factor 0.54 or 0.38.
            colors[0] = CurrencyFormatter.compositeColors(1.0f, colorSurface, colorControlActivated);
            colors[1] = CurrencyFormatter.compositeColors(0.54f, colorSurface, colorOnSurface);
            colors[2] = CurrencyFormatter.compositeColors(0.38f, colorSurface, colorOnSurface);
            colors[3] = CurrencyFormatter.compositeColors(0.38f, colorSurface, colorOnSurface);
            themeTintList = new ColorStateList(STATE_SETS, colors);
        }
        return themeTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An explicit tint, whether from the attribute or a setter, takes precedence over theme
        // colors.
        if (useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            setButtonTintList(null);
        }
    }
}
