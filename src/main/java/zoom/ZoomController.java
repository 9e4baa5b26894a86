/*
 * Holds the zoom state the renderer drives for each page: the view to scale, its size, the start
 * scale and position, the target and the progress counters. The constructor only finds the slides'
 * layer and takes its size from the container's layout params, so those params must be set before
 * it runs.
 */
package zoom;

import android.view.View;
import android.view.ViewGroup;

import com.galrono.slideshowmaker.videomaker.R;

import model.ZoomTarget;

/**
 * The motion (Ken Burns) state of the slideshow. The zoomed view is the slides' layer inside the
 * container, so the particles, the frame and the watermark keep still, and the container's draw,
 * which the export captures, shows the layer's scale and position. The renderer sets the start
 * values and the target of each page and moves the view between them.
 */
public class ZoomController {
    public View view;
    public float viewWidth;
    public float viewHeight;
    public float startScaleX;
    public float startScaleY;
    public float startX;
    public float startY;
    public ZoomTarget target;
    /**
     * The progress summed over the page's two phases, 0 to 2.
     */
    public float elapsed;
    /**
     * The phase progress at the previous frame.
     */
    public float lastFraction;
    /**
     * The page's zoom progress, 0 to 1.
     */
    public float progress;

    public ZoomController(ViewGroup container) {
        view = container.findViewById(R.id.slide_layer);
        viewWidth = container.getLayoutParams().width;
        viewHeight = container.getLayoutParams().height;
    }
}
