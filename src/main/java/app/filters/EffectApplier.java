/*
 * Runs a numbered colour effect over an array of bitmaps and returns processed copies. apply
 * chooses a chain of passes for each effect number: a 3D colour lookup, a gradient map, a blend
 * back over the originals, a 3x3 sharpen, a vignette, or a noise-and-blur grain. Each pass reads
 * one array and writes new bitmaps into the shared results field at the same index, so a later
 * pass in a chain reads the earlier pass's output. All RenderScript work goes through the one
 * context held by the blur helper.
 */
package app.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.FieldPacker;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsic3DLUT;
import android.renderscript.ScriptIntrinsicConvolve3x3;
import android.renderscript.Type;

import com.galrono.slideshowmaker.videomaker.R;

import imaging.AdjustScript;
import imaging.BitmapHelper;
import imaging.GradientMapScript;

import util.IndexMath;

public class EffectApplier {
    /**
     * Holds the RenderScript context that every pass here borrows, besides running the grain blur;
     * the LUT builder also locks on this object.
     */
    public RenderScriptBlur blur;
    public BitmapHelper loader;
    /**
     * Output slots filled by index by every helper; apply allocates it to sources.length before
     * any pass runs, so calling a helper directly needs this array to hold at least as many
     * entries as its input.
     */
    public Bitmap[] results;

    public EffectApplier(Context context) {
        this.blur = new RenderScriptBlur(context);
        this.loader = new BitmapHelper(context);
    }

    /**
     * Returns one bitmap per source, in source order. For effects 0, 7 and 18 and unknown numbers
     * it returns the caller's own array.
     */
    public Bitmap[] apply(int effect, Bitmap[] sources) {
        // Allocated fresh before the switch because the helpers write into it; the pass-through
        // cases then replace it with the caller's array.
        this.results = new Bitmap[sources.length];
        switch (effect) {
            case 0:
                this.results = sources;
                break;
            case 1:
                applyLut(sources, R.drawable.lut_fuji_etarna_250_kodak_2395);
                break;
            case 2:
                applyLut(sources, R.drawable.lut_fuji_etarna_250_fuji_3510);
                break;
            case 3:
                applyLut(sources, R.drawable.lut_soft_warming_look);
                break;
            case 4:
                applyGradientMap(sources, R.drawable.grad_black_white);
                // Blends each original with its gradient-mapped copy held in results; blend reads
                // results[j] before overwriting that same slot, so reusing the array in place
                // works.
                blend(sources, this.results, PorterDuff.Mode.OVERLAY, 0.5f);
                break;
            case 5:
                applyLut(sources, R.drawable.lut_vintage);
                // vignette reads the LUT output from results and writes the darkened copies back
                // into the same slots.
                vignette(this.results, 0.3f);
                break;
            case 6:
                applyLut(sources, R.drawable.lut_faded);
                break;
            case 7:
            case 18:
                this.results = sources;
                break;
            case 8:
                applyLut(sources, R.drawable.lut_crisp_winter);
                break;
            case 9:
                applyLut(sources, R.drawable.lut_wintage);
                // Passes null as the mode, leaving its handling to BitmapBlender, and mixes the
                // LUT output with the original at 0.7 alpha.
                blend(sources, this.results, null, 0.7f);
                break;
            case 10:
                applyLut(sources, R.drawable.lut_retro_02);
                break;
            case 11:
                applyLut(sources, R.drawable.lut_retro_01);
                break;
            case 12:
                applyLut(sources, R.drawable.lut_deluts_armchair);
                break;
            case 13:
                applyGradientMap(sources, R.drawable.grad_white_ton);
                blend(sources, this.results, PorterDuff.Mode.SCREEN, 0.5f);
                break;
            case 14:
                applyGradientMap(sources, R.drawable.grad_black_white);
                break;
            case 15:
                Bitmap[] grained = new Bitmap[sources.length];
                // Noise is sized from the first source only, at half its width and height; for a
                // 1080x1920 source the array holds 540*960 pixels, later scaled back up, so every
                // source is expected to match the first one's size.
                int noiseWidth = sources[0].getWidth() / 2;
                int noiseHeight = sources[0].getHeight() / 2;
                int[] noisePixels = new int[noiseWidth * noiseHeight];
                int index = 0;
                int toggle = 0;
                // Half-size noise: every other pixel is a random grey, the rest transparent
                for (int column = 0; column < noiseWidth; column++) {
                    for (int row = 0; row < noiseHeight; row++) {
                        // toggle is never reset between columns, so opaque grey and transparent
                        // entries alternate one by one through the whole flat array.
                        if (toggle == 0) {
                            int grey = (int) (Math.random() * 256.0d);
                            noisePixels[index] = Color.argb(255, grey, grey, grey);
                            toggle = 1;
                        } else {
                            noisePixels[index] = 0;
                            toggle = 0;
                        }
                        index++;
                    }
                }
                Bitmap noise = Bitmap.createBitmap(noisePixels, noiseWidth, noiseHeight, Bitmap.Config.ARGB_8888);
                Bitmap scaledNoise = Bitmap.createScaledBitmap(noise, sources[0].getWidth(), sources[0].getHeight(), true);
                // createScaledBitmap can hand back its input when the size already matches, so the
                // half-size bitmap is recycled only when a new one was made.
                if (noise != scaledNoise) {
                    noise.recycle();
                }
                for (int j = 0; j < grained.length; j++) {
                    // The same scaled noise is laid over every source at 0.2 alpha, which is why
                    // it is recycled only after this loop ends.
                    grained[j] = BitmapBlender.blend(sources[j], scaledNoise, PorterDuff.Mode.OVERLAY, 0.2f);
                }
                scaledNoise.recycle();
                for (int j = 0; j < grained.length; j++) {
                    // Each blurred bitmap is a new object that replaces the entry in grained
                    // before the greyscale pass reads it.
                    grained[j] = this.blur.blur(grained[j], 1.2f);
                }
                for (int j = 0; j < grained.length; j++) {
                    Bitmap source = grained[j];
                    Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
                    Canvas canvas = new Canvas(output);
                    Paint paint = new Paint();
                    // Greyscale with a slight brightness lift
                    paint.setColorFilter(new ColorMatrixColorFilter(new float[]{0.33f, 0.33f, 0.33f, 0.0f, 40.0f, 0.33f, 0.33f, 0.33f, 0.0f, 40.0f, 0.33f, 0.33f, 0.33f, 0.0f, 40.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f}));
                    canvas.drawBitmap(source, 0.0f, 0.0f, paint);
                    // The greyscale pass writes straight into results, so case 15 ends with one
                    // new bitmap per source there.
                    this.results[j] = output;
                }
                break;
            case 16:
                applyGradientMap(sources, R.drawable.grad_1971);
                blend(sources, this.results, null, 0.6f);
                break;
            case 17:
                applyGradientMap(sources, R.drawable.grad_fashion);
                blend(sources, this.results, PorterDuff.Mode.OVERLAY, 0.6f);
                break;
            case 19:
                applyLut(sources, R.drawable.lut_japanese_50);
                blend(sources, this.results, null, 0.5f);
                break;
            case 20:
                applyLut(sources, R.drawable.lut_foggynight);
                break;
            case 21:
                applyLut(sources, R.drawable.lut_futuristic);
                break;
            case 22:
                applyLut(sources, R.drawable.lut_late_sunset);
                break;
            case 23:
                applyLut(sources, R.drawable.lut_moonlight);
                blend(sources, this.results, null, 0.8f);
                break;
            case 24:
                for (int j = 0; j < sources.length; j++) {
                    Bitmap[] targets = this.results;
                    RenderScriptBlur renderScriptBlur = this.blur;
                    Bitmap output = Bitmap.createBitmap(sources[j].getWidth(), sources[j].getHeight(), sources[j].getConfig());
                    // A new AdjustScript and pair of allocations are made for each image and
                    // destroyed after copying back, so nothing is held between images.
                    AdjustScript adjustScript = new AdjustScript(renderScriptBlur.renderScript);
                    Allocation inputAllocation = Allocation.createFromBitmap(renderScriptBlur.renderScript, sources[j]);
                    Allocation outputAllocation = Allocation.createFromBitmap(renderScriptBlur.renderScript, output);
                    synchronized (adjustScript) {
                        // Script variable slot 0 is set to 50 before invokePrepare and forEachRoot
                        // run, in that order.
                        adjustScript.setVar(0, 50.0f);
                    }
                    adjustScript.invokePrepare();
                    adjustScript.forEachRoot(inputAllocation, outputAllocation);
                    outputAllocation.copyTo(output);
                    adjustScript.destroy();
                    inputAllocation.destroy();
                    outputAllocation.destroy();
                    targets[j] = output;
                }
                break;
            case 25:
                applyLut(sources, R.drawable.lut_fuji_neopan_1600);
                sharpen(this.results, 0.15f);
                break;
            case 26:
                applyLut(sources, R.drawable.lut_face_and_color_correction);
                break;
            case 27:
                applyGradientMap(sources, R.drawable.grad_duotone);
                break;
            case 28:
                // The gradient is resized to the first source's size when it differs, and that one
                // bitmap then serves as the overlay for every source.
                Bitmap gradient = this.loader.load(R.drawable.lut_perpetua_grad);
                if (sources[0].getWidth() != gradient.getWidth() || sources[0].getHeight() != gradient.getHeight()) {
                    Bitmap scaledGradient = Bitmap.createScaledBitmap(gradient, sources[0].getWidth(), sources[0].getHeight(), true);
                    if (scaledGradient != gradient) {
                        gradient.recycle();
                    }
                    gradient = scaledGradient;
                }
                // A one-element overlay array makes blend wrap back to index 0 for every source.
                blend(sources, new Bitmap[]{gradient}, PorterDuff.Mode.OVERLAY, 0.3f);
                // Recycled only after blend has produced new bitmaps from it.
                gradient.recycle();
                // applyLut reads from results and writes back into it; each slot is read before it
                // is overwritten at the same index, so the in-place pass works.
                applyLut(this.results, R.drawable.lut_perpetua);
                break;
            case 29:
                applyLut(sources, R.drawable.lut_mountain);
                sharpen(this.results, 0.15f);
                vignette(this.results, 0.5f);
                break;
            case 30:
                applyLut(sources, R.drawable.lut_hipster);
                sharpen(this.results, 0.15f);
                break;
            case 31:
                applyLut(sources, R.drawable.lut_pastel_v2);
                break;
            case 32:
                applyLut(sources, R.drawable.lut_mellow);
                break;
            case 33:
                applyLut(sources, R.drawable.lut_light_and_dark);
                break;
            case 34:
                applyLut(sources, R.drawable.lut_bright_white);
                sharpen(this.results, 0.15f);
                break;
            case 35:
                applyLut(sources, R.drawable.lut_forest);
                sharpen(this.results, 0.15f);
                break;
            default:
                this.results = sources;
                break;
        }
        return this.results;
    }

    /**
     * Builds one 64x64x64 colour cube from a LUT image and runs ScriptIntrinsic3DLUT with it over
     * each source, storing new bitmaps in results at the same index. The cube and LUT bitmap are
     * made once per call, shared by every image, and released after the loop.
     */
    public final void applyLut(Bitmap[] sources, int lutRes) {
        Bitmap lutBitmap = this.loader.load(lutRes);
        Allocation colorCube;
        // Unpack the LUT image (64x64 tiles, eight per row) into a 64x64x64 cube, swapping red and blue
        synchronized (this.blur) {
            RenderScript renderScript = this.blur.renderScript;
            Type.Builder builder = new Type.Builder(renderScript, Element.U8_4(renderScript));
            builder.setX(64);
            builder.setY(64);
            builder.setZ(64);
            colorCube = Allocation.createTyped(this.blur.renderScript, builder.create());
            int width = lutBitmap.getWidth();
            int height = lutBitmap.getHeight();
            int pixelCount = width * height;
            int[] cube = new int[pixelCount];
            int[] pixels = new int[pixelCount];
            lutBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            for (int z = 0; z < 64; z++) {
                for (int y = 0; y < 64; y++) {
                    for (int x = 0; x < 64; x++) {
                        int sourceIndex;
                        try {
                            // Slice z sits in tile column z % 8 and tile row z / 8; for z = 10 the
                            // base offset is one tile row down (width * 64) plus two tiles across
                            // (128). An index that throws skips that entry, leaving it zero.
                            sourceIndex = IndexMath.offset(y, width, ((z / 8) * width * 64) + ((z % 8) * 64), x);
                        } catch (Exception e) {
                            e.toString();
                            continue;
                        }
                        int pixel = pixels[sourceIndex];
                        int cubeIndex = IndexMath.offset(y, 64, z * 64 * 64, x);
                        // ORing -16777216 fills the top byte, so the cube entry's alpha is 255
                        // whatever the LUT pixel held.
                        int color = -16777216 | ((pixel & 255) << 16) | (((pixel >> 8) & 255) << 8) | ((pixel >> 16) & 255);
                        try {
                            cube[cubeIndex] = color;
                        } catch (Exception e) {
                            e.toString();
                        }
                    }
                }
            }
            try {
                // Any failure while loading the cube is swallowed and filtering still runs with
                // the allocation as it stands.
                colorCube.copyFromUnchecked(cube);
            } catch (Exception ignored) {
            }
        }
        for (int j = 0; j < sources.length; j++) {
            Bitmap[] targets = this.results;
            RenderScriptBlur renderScriptBlur = this.blur;
            Bitmap output = Bitmap.createBitmap(sources[j].getWidth(), sources[j].getHeight(), sources[j].getConfig());
            // A new intrinsic and pair of allocations are made for each image and destroyed after
            // copying back; only the cube is shared across images.
            ScriptIntrinsic3DLUT lutScript = ScriptIntrinsic3DLUT.create(renderScriptBlur.renderScript, Element.RGBA_8888(renderScriptBlur.renderScript));
            lutScript.setLUT(colorCube);
            Allocation inputAllocation = Allocation.createFromBitmap(renderScriptBlur.renderScript, sources[j]);
            Allocation outputAllocation = Allocation.createFromBitmap(renderScriptBlur.renderScript, output);
            lutScript.forEach(inputAllocation, outputAllocation);
            outputAllocation.copyTo(output);
            lutScript.destroy();
            inputAllocation.destroy();
            outputAllocation.destroy();
            targets[j] = output;
        }
        // Released only after every image has been filtered, since each script reads the cube.
        lutBitmap.recycle();
        colorCube.destroy();
    }

    /**
     * Blends each source with an overlay into results[j]; the overlay index wraps to zero at
     * overlays.length, so with 3 sources and 2 overlays the indices run 0, 1, 0, and a one-element
     * array serves every source. An empty overlays array throws on the first read.
     */
    public final void blend(Bitmap[] sources, Bitmap[] overlays, PorterDuff.Mode mode, float alpha) {
        int overlayIndex = 0;
        for (int j = 0; j < sources.length; j++) {
            this.results[j] = BitmapBlender.blend(sources[j], overlays[overlayIndex], mode, alpha);
            overlayIndex++;
            if (overlayIndex == overlays.length) {
                overlayIndex = 0;
            }
        }
    }

    /**
     * Reads the gradient image into four 256-entry channel tables and hands them to
     * GradientMapScript for each source. Gradient pixel j fills slot j of every table, so the
     * image must hold at most 256 pixels or the writes run past the 1024-entry array.
     */
    public final void applyGradientMap(Bitmap[] sources, int gradientRes) {
        Bitmap gradient = this.loader.load(gradientRes);
        int width = gradient.getWidth();
        int height = gradient.getHeight();
        // Channel tables: alpha, red, green and blue, 256 entries each
        int[] table = new int[1024];
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        gradient.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int j = 0; j < pixelCount; j++) {
            int pixel = pixels[j];
            table[j + 0] = Color.alpha(pixel);
            table[j + 256] = Color.red(pixel);
            table[j + 512] = Color.green(pixel);
            table[j + 768] = Color.blue(pixel);
        }
        for (int j = 0; j < sources.length; j++) {
            Bitmap[] targets = this.results;
            RenderScriptBlur renderScriptBlur = this.blur;
            Bitmap output = Bitmap.createBitmap(sources[j].getWidth(), sources[j].getHeight(), sources[j].getConfig());
            GradientMapScript gradientScript = new GradientMapScript(renderScriptBlur.renderScript);
            synchronized (gradientScript) {
                // 1024 ints at 4 bytes each fill the 4096-byte packer exactly.
                FieldPacker fieldPacker = new FieldPacker(4096);
                for (int k = 0; k < 1024; k++) {
                    fieldPacker.addI32(table[k]);
                }
                // The packed tables go into script variable slot 0 as a 1024-element array.
                gradientScript.setVar(0, fieldPacker, gradientScript.gradientElement, new int[]{1024});
            }
            Allocation inputAllocation = Allocation.createFromBitmap(renderScriptBlur.renderScript, sources[j]);
            Allocation outputAllocation = Allocation.createFromBitmap(renderScriptBlur.renderScript, output);
            gradientScript.forEachRoot(inputAllocation, outputAllocation);
            outputAllocation.copyTo(output);
            gradientScript.destroy();
            inputAllocation.destroy();
            outputAllocation.destroy();
            targets[j] = output;
        }
        gradient.recycle();
    }

    /**
     * Kernel weights sum to one: eight neighbours at -amount plus a centre of 1 + 8*amount. With
     * amount 0.15 the centre is 2.2 and each neighbour -0.15, so flat areas keep their colour
     * while edges gain contrast.
     */
    public final void sharpen(Bitmap[] sources, float amount) {
        for (int j = 0; j < sources.length; j++) {
            Bitmap[] targets = this.results;
            RenderScriptBlur renderScriptBlur = this.blur;
            float edge = -amount;
            float[] coefficients = {edge, edge, edge, edge, 1.0f + (8.0f * amount), edge, edge, edge, edge};
            Bitmap output = Bitmap.createBitmap(sources[j].getWidth(), sources[j].getHeight(), sources[j].getConfig());
            ScriptIntrinsicConvolve3x3 convolveScript = ScriptIntrinsicConvolve3x3.create(renderScriptBlur.renderScript, Element.U8_4(renderScriptBlur.renderScript));
            convolveScript.setCoefficients(coefficients);
            Allocation inputAllocation = Allocation.createFromBitmap(renderScriptBlur.renderScript, sources[j]);
            Allocation outputAllocation = Allocation.createFromBitmap(renderScriptBlur.renderScript, output);
            convolveScript.setInput(inputAllocation);
            convolveScript.forEach(outputAllocation);
            outputAllocation.copyTo(output);
            convolveScript.destroy();
            inputAllocation.destroy();
            outputAllocation.destroy();
            targets[j] = output;
        }
    }

    /**
     * Draws each source onto a fresh bitmap, then paints a radial gradient from transparent at the
     * centre to black at the radius over it. Paint alpha is strength times 255 truncated, so 0.3
     * gives 76 and 0.5 gives 127.
     */
    public final void vignette(Bitmap[] sources, float strength) {
        for (int j = 0; j < sources.length; j++) {
            Bitmap[] targets = this.results;
            int width = sources[j].getWidth();
            int height = sources[j].getHeight();
            Bitmap output = Bitmap.createBitmap(width, height, sources[j].getConfig());
            Canvas canvas = new Canvas(output);
            canvas.drawBitmap(sources[j], 0.0f, 0.0f, new Paint());
            // The subtracted term is multiplied by zero, so radius is the longer side; for
            // 1080x1920 it is 1920, and even the corners, about 1101 from the centre, stay well
            // short of full black.
            int radius = width < height ? height - ((((height * 2) / 100) * 0) / 3) : width - ((((width * 2) / 100) * 0) / 3);
            Rect rect = new Rect(0, 0, width, height);
            RectF rectF = new RectF(rect);
            RadialGradient radialGradient = new RadialGradient(rect.centerX(), rect.centerY(), radius, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP);
            Paint paint = new Paint();
            paint.setShader(radialGradient);
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setAlpha((int) (strength * 255.0f));
            canvas.drawRect(rectF, paint);
            targets[j] = output;
        }
    }
}
