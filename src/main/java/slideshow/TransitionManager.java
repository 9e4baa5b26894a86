/*
 * Holds the per-page transitions and the cursor into them. The constructor finds the slides' layer
 * inside the render container and passes the container's layout-param width and height to
 * AnimMath.setSize for it, so transitions that read the layer's params see the container's size.
 * The list, the current transition, position, type, direction and enabled are filled in by
 * callers.
 */
package slideshow;

import android.app.Activity;
import android.view.ViewGroup;

import com.galrono.slideshowmaker.videomaker.R;
import com.galrono.slideshowmaker.videomaker.utils.AnimMath;

import java.util.ArrayList;
import java.util.List;

import app.transition.BaseTransition;

/**
 * The slideshow's transitions, one per page, and the cursor over them. The transitions draw into
 * the slides' layer of the renderer's container, which lies under the particles, the frame and
 * the watermark; the layer takes the container's pixel size, which the transitions read from its
 * layout params.
 */
public class TransitionManager {
    public Activity activity;
    public ViewGroup container;
    public List<BaseTransition> transitions = new ArrayList<>();
    public BaseTransition current;
    /**
     * The index of the next page's transition.
     */
    public int position;
    public int type;
    public int direction;
    /**
     * False when no item has a transition (type -200 only).
     */
    public boolean enabled;

    public TransitionManager(Activity activity, ViewGroup renderContainer) {
        this.activity = activity;
        container = renderContainer.findViewById(R.id.slide_layer);
        ViewGroup.LayoutParams params = renderContainer.getLayoutParams();
        AnimMath.setSize(container, params.width, params.height);
    }
}
