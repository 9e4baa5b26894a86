package app.frame;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Boxed fields use null for "not set", which is distinct from zero. Primitive fields always hold a
 * value, for example editable starts at true.
 */
public class TextElement
{
    public boolean showsDateTime = false;
    public String fontFamilyName = null;
    public Integer typefaceStyle = null;
    public String textPrefix;
    public boolean editable = true;
    public PointF shadowOffset;
    public int textColor;
    public float scale;
    public String text;
    public int gravity;
    public Float lineSpacing;
    public Integer strokeColor;
    public Float rotation;
    public Float shadowRadius;
    public boolean isLocation = false;
    public RectF bounds;
    public Float strokeWidth = null;
    public String tag = null;
    public Integer maxLines;
    public Integer shadowRadiusValue = null;
    public String alignment = null;
    public Integer textBackgroundColor = null;
    public int dateTimeKind;
    public Integer shadowColor = null;
    public int zIndex;
    public int maxLength;
    public boolean italic = false;
}
