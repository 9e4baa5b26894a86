/*
 * Holds the particle layer's views, the loaded animation and its frame cursor. The constructor
 * chooses the Lottie path for export and the web view otherwise, and prepares a LottieDrawable.
 * setTotalFrames derives the loop lengths from duration, so it must run after duration is set. It
 * also resets the cursor (frameListIndex, currentFrame, segmentDone) to the start of the first
 * loop.
 */
package particle;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.airbnb.lottie.LottieDrawable;
import com.galrono.slideshowmaker.videomaker.CustomView.MyCustomWebView;
import com.galrono.slideshowmaker.videomaker.R;

/**
 * The particle layer over the slides. The editor plays a particle's html page in a web view; the
 * export draws the particle's Lottie animation, stepped one frame per video frame, into an image
 * view that the container's capture takes in. The animation loops: setTotalFrames cuts the
 * video's frames into loops of the animation's length.
 */
public class ParticleEffect {
    public Context context;
    public boolean enabled;
    public boolean useLottie;
    public MyCustomWebView webView;
    public ImageView imageView;
    public LottieDrawable lottieDrawable;
    public String folder;
    public String jsonFile;
    public String htmlFile;
    /**
     * The animation's length in seconds, 0 until one is loaded.
     */
    public float duration;
    /**
     * The frames of each loop over the whole video, the last one cut short.
     */
    public int[] frameCounts = new int[0];
    public int frameListIndex;
    public int frameCount;
    public int currentFrame;
    /**
     * True when the next frame starts a new loop.
     */
    public boolean segmentDone = true;

    public ParticleEffect(Context context, ViewGroup container, boolean exportMode) {
        this.context = context;
        this.useLottie = exportMode;
        webView = container.findViewById(R.id.particle_web_view);
        imageView = container.findViewById(R.id.particle_image_view);
        // taps go through to the preview, where a double tap toggles the motion
        webView.setTouchEnabled(false);
        webView.setBackgroundColor(Color.TRANSPARENT);
        lottieDrawable = new LottieDrawable();
    }

    /**
     * Splits the video's totalFrames into loops of the animation's length at 60 frames a second,
     * and starts again from the first loop.
     */
    public void setTotalFrames(int totalFrames) {
        // Example: a duration of 2.5 s gives 150 frames a loop; 400 total frames then give (400 +
        // 149) / 150 = 3 loops of 150, 150 and 100 frames.
        int loopFrames = Math.round(duration * 60.0f);
        // With no animation (duration 0), or one longer than the video, the whole video is one
        // loop; the minimum of 1 keeps the division below from dividing by zero.
        if (loopFrames <= 0 || loopFrames > totalFrames) {
            loopFrames = Math.max(totalFrames, 1);
        }
        int loops = (totalFrames + loopFrames - 1) / loopFrames;
        // There is at least one entry even when totalFrames is 0, and that single loop then counts
        // 1 frame.
        frameCounts = new int[Math.max(loops, 1)];
        for (int i = 0; i < frameCounts.length; i++) {
            frameCounts[i] = Math.min(loopFrames, Math.max(totalFrames - i * loopFrames, 1));
        }
        frameListIndex = 0;
        currentFrame = 1;
        segmentDone = true;
    }
}
