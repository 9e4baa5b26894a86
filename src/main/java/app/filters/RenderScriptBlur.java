/*
 * Creates one RenderScript context when constructed and uses it to blur bitmaps with the
 * ScriptIntrinsicBlur intrinsic; the context is public so other filter code runs its own scripts
 * on it.
 */
package app.filters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

@SuppressLint({"NewApi"})
public class RenderScriptBlur {
    public final RenderScript renderScript;

    public RenderScriptBlur(Context context) {
        this.renderScript = RenderScript.create(context);
    }

    // Returns a new bitmap of the same size and config; the script and both allocations are
    // destroyed before returning. The intrinsic accepts radii in (0, 25].
    public Bitmap blur(Bitmap bitmap, float radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(this.renderScript, Element.U8_4(this.renderScript));
        blurScript.setRadius(radius);
        Allocation inputAllocation = Allocation.createFromBitmap(this.renderScript, bitmap);
        Allocation outputAllocation = Allocation.createFromBitmap(this.renderScript, output);
        blurScript.setInput(inputAllocation);
        blurScript.forEach(outputAllocation);
        outputAllocation.copyTo(output);
        blurScript.destroy();
        inputAllocation.destroy();
        outputAllocation.destroy();
        return output;
    }
}
