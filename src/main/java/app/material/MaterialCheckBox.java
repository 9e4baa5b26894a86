/*
 * Checkbox that can tint its box from the Material theme instead of a fixed tint. The constructor
 * wraps the context in the theme overlay, applies any explicit buttonTint and reads the
 * useMaterialThemeColors flag. When the view is attached, theme colors are applied only if that
 * flag is set and no tint exists. getMaterialThemeColorsTintList builds a four-state tint list on
 * first use and reuses it afterwards.
 */
package app.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.material.internal.ThemeEnforcement;

import com.galrono.slideshowmaker.videomaker.R;

import com.google.android.material.color.MaterialColors;

import com.google.android.material.resources.MaterialResources;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public class MaterialCheckBox extends AppCompatCheckBox
{
    /**
     * Rows are enabled-checked, enabled-unchecked, disabled-checked and disabled-unchecked, in
     * that order; the color array in getMaterialThemeColorsTintList is indexed to match.
     */
    public static final int[][] ENABLED_CHECKED_STATES = new int[][]{
            new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};

    public ColorStateList materialThemeColorsTintList;
    public boolean useMaterialThemeColors;

    public MaterialCheckBox(Context context, AttributeSet attrs)
    {
        super(MaterialThemeOverlay.wrap(context, attrs, R.attr.checkboxStyle,
                R.style.Widget_MaterialComponents_CompoundButton_CheckBox), attrs, R.attr.checkboxStyle);
        // getContext returns the overlay-wrapped context, so the attributes below resolve against
        // the overlaid theme.
        Context themedContext = this.getContext();
        TypedArray attributes =
                ThemeEnforcement.obtainStyledAttributes(themedContext, attrs, R.styleable.MaterialCheckBox,
                        R.attr.checkboxStyle,
                        R.style.Widget_MaterialComponents_CompoundButton_CheckBox);
        // An explicit tint is applied here. Later, onAttachedToWindow skips the theme
        // colors because this tint is present.
        if (attributes.hasValue(R.styleable.MaterialCheckBox_buttonTint))
        {
            this.setButtonTintList(MaterialResources.getColorStateList(themedContext, attributes, R.styleable.MaterialCheckBox_buttonTint));
        }
        this.useMaterialThemeColors = attributes.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
        // The TypedArray has to be recycled once read; no attribute is read after this point.
        attributes.recycle();
    }

    /**
     * Each color is the theme color layered over colorSurface at a given alpha. A checked, enabled
     * box uses colorControlActivated at full strength, an unchecked, enabled box uses
     * colorOnSurface at 54%, and both disabled states use colorOnSurface at 38%.
     */
    private ColorStateList getMaterialThemeColorsTintList()
    {
        if (this.materialThemeColorsTintList == null)
        {
            int[][] states = ENABLED_CHECKED_STATES;
            int[] colors = new int[states.length];
            int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
            int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1.0F);

            colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54F);
            colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38F);
            colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38F);
            this.materialThemeColorsTintList = new ColorStateList(states, colors);
        }

        return this.materialThemeColorsTintList;
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        if (this.useMaterialThemeColors && this.getButtonTintList() == null)
        {
            this.setUseMaterialThemeColors(true);
        }

    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors)
    {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors)
        {
            this.setButtonTintList(this.getMaterialThemeColorsTintList());
        }
        else
        {
            // Turning theme colors off removes the button tint completely, including an explicit
            // tint set in XML.
            this.setButtonTintList(null);
        }

    }
}
