package app.frame;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Boxed fields use null for "not set", which is distinct from zero. Primitive fields always hold a
 * value, for example visible starts at true.
 */
public class TextElement
{
    public boolean editable = false;
    public String fontFamilyName = null;
    public Integer backgroundColor = null;
    public String fontFamily;
    public boolean visible = true;
    public PointF anchor;
    public int maxLines;
    public float scale;
    public String text;
    public int gravity;
    public Float shadowRadius;
    public Integer strokeWidth;
    public Float letterSpacing;
    public Float opacity;
    public boolean locked = false;
    public RectF bounds;
    public Float rotation = null;
    public String tag = null;
    public Integer shadowColor;
    public Integer shadowRadiusValue = null;
    public String alignment = null;
    public Integer strokeColor = null;
    public int layer;
    public Integer pivot = null;
    public int zIndex;
    public int textColor;
    public boolean italic = false;
}
