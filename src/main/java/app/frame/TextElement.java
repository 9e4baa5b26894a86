package app.frame;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Boxed fields use null for "not set", which is distinct from zero. Primitive fields always hold a
 * value, for example opacity starts at 1.
 */
public class TextElement
{
    public boolean editable = false;
    public String fontFamilyName = null;
    public Integer backgroundColor = null;
    public String fontFamily;
    public boolean visible = true;
    public Float anchor;
    public int maxLines;
    public float scale;
    public String text;
    public int gravity;
    public Float shadowRadius;
    public Float strokeWidth;
    public Float letterSpacing;
    public int opacity = 1;
    public boolean locked = false;
    public RectF bounds;
    public Integer rotation = null;
    public String tag = null;
    public Integer shadowColor;
    public Integer shadowRadiusValue = null;
    public Integer alignment = null;
    public Integer strokeColor = null;
    public boolean layer = false;
    public PointF pivot = null;
    public int zIndex;
}
