/*
 * Two intrinsics run in turn: the greyscale matrix puts each pixel's luminance into its colour
 * channels, then the lookup maps every channel through its own 256-entry table. setVar fills those
 * tables, so it must run before forEachRoot. destroy frees both intrinsics.
 */
package imaging;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.FieldPacker;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicColorMatrix;
import android.renderscript.ScriptIntrinsicLUT;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

/**
 * The gradient-map script: each pixel's grey level picks its colour from a table of 256 entries
 * per channel. Var 0 is that table, 1024 ints: the alpha entries, then red, green and blue. It
 * runs on RenderScript's intrinsics: a greyscale colour matrix, then a per-channel lookup table.
 */
public class GradientMapScript {
    public final RenderScript renderScript;
    /**
     * The element of the table's entries.
     */
    public final Element gradientElement;
    public final ScriptIntrinsicColorMatrix greyscale;
    public final ScriptIntrinsicLUT lookup;

    public GradientMapScript(RenderScript renderScript) {
        this.renderScript = renderScript;
        this.gradientElement = Element.I32(renderScript);
        this.greyscale = ScriptIntrinsicColorMatrix.create(renderScript);
        // setGreyscale makes the matrix write the luminance into red, green and blue, so all three
        // lookups index by the same grey level.
        this.greyscale.setGreyscale();
        this.lookup = ScriptIntrinsicLUT.create(renderScript, Element.U8_4(renderScript));
    }

    /**
     * Sets the table (var 0, dims {1024}) from the packed little-endian ints.
     */
    public void setVar(int index, FieldPacker values, Element element, int[] dims) {
        // The packed bytes are read back as little-endian ints, one per table entry. Fewer than
        // 1024 ints make get throw IndexOutOfBoundsException.
        IntBuffer table = ByteBuffer.wrap(values.getData()).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
        for (int level = 0; level < 256; level++) {
            // Entries 0 to 255 are alpha for levels 0 to 255, entries 256 to 511 are red, and so
            // on. For example, entry 300 is red for level 44.
            lookup.setAlpha(level, table.get(level));
            lookup.setRed(level, table.get(256 + level));
            lookup.setGreen(level, table.get(512 + level));
            lookup.setBlue(level, table.get(768 + level));
        }
    }

    public void forEachRoot(Allocation in, Allocation out) {
        // A temporary allocation of the input's type holds the grey image between the two passes.
        // It is destroyed after the lookup, so every call allocates a new one.
        Allocation grey = Allocation.createTyped(renderScript, in.getType());
        greyscale.forEach(in, grey);
        lookup.forEach(grey, out);
        grey.destroy();
    }

    public void destroy() {
        greyscale.destroy();
        lookup.destroy();
    }
}
