/*
 * Wraps a colour-matrix intrinsic behind a script-like interface. setVar stores the amount,
 * invokePrepare builds a 3x3 saturation matrix from it, and forEachRoot applies that matrix.
 * invokePrepare must run after setVar and before forEachRoot, because the intrinsic keeps whatever
 * matrix was last set.
 */
package imaging;

import android.renderscript.Allocation;
import android.renderscript.Matrix3f;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicColorMatrix;

/**
 * The colour-adjust script: var 0 is the amount by which colours grow more saturated, in percent
 * (50 makes them one and a half times as strong); prepare turns it into a colour matrix and root
 * applies that to each pixel. It runs on RenderScript's colour-matrix intrinsic.
 */
public class AdjustScript {
    /**
     * Rec. 601 weights of red, green and blue in a pixel's grey level.
     */
    public static final float[] LUMA = {0.299f, 0.587f, 0.114f};

    public final ScriptIntrinsicColorMatrix colorMatrix;
    public float amount;

    public AdjustScript(RenderScript renderScript) {
        this.colorMatrix = ScriptIntrinsicColorMatrix.create(renderScript);
    }

    /**
     * Sets var 0, the amount.
     */
    public void setVar(int index, float value) {
        this.amount = value;
    }

    /**
     * Mixes each channel away from the pixel's grey level by the amount.
     */
    public void invokePrepare() {
        // An amount of 0 gives a saturation of 1 and the identity matrix. An amount of -100 gives
        // 0, which sets every entry to its input channel's luma weight.
        float saturation = 1 + amount / 100f;
        Matrix3f matrix = new Matrix3f();
        for (int in = 0; in < 3; in++) {
            for (int out = 0; out < 3; out++) {
                // Each entry is (1 - s) times the input channel's weight, plus s on the diagonal.
                // For an amount of 50, s is 1.5, the red diagonal is 1.5 - 0.5 * 0.299 = 1.3505,
                // and red's other two entries are -0.1495.
                matrix.set(in, out, (1 - saturation) * LUMA[in] + (in == out ? saturation : 0));
            }
        }
        colorMatrix.setColorMatrix(matrix);
    }

    public void forEachRoot(Allocation in, Allocation out) {
        colorMatrix.forEach(in, out);
    }

    public void destroy() {
        colorMatrix.destroy();
    }
}
