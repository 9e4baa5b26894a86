package swipe;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.lang.reflect.Field;

/**
 * Accessibility action that dismisses the view by shifting it one full width sideways and making
 * it fully transparent, then tells the behavior's dismiss listener.
 */
public class SwipeDismissHelper implements AccessibilityViewCommand {
    public final SwipeDismissBehavior behavior;

    public SwipeDismissHelper(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public boolean perform(View view, CommandArguments commandArguments) {
        if (this.behavior.canSwipeDismissView(view)) {
            boolean rtl = view.getLayoutDirection() == 1;
            SwipeDismissBehavior swipeDismissBehavior = this.behavior;
            int direction = swipeDirectionOf(swipeDismissBehavior);
            // Shift left for direction 0 under RTL or direction 1 under LTR; any other case shifts
            // right.
            rtl = ((direction == 0 && rtl) || (direction == 1 && !rtl)) ? true : false;
            int width = view.getWidth();
            if (rtl) {
                width = -width;
            }
            ViewCompat.offsetLeftAndRight(view, width);
            view.setAlpha(0.0f);
            if (swipeDismissBehavior.getListener() != null) {
                swipeDismissBehavior.getListener().onDismiss(view);
            }
            return true;
        }
        return false;
    }

    /**
     * The behavior's swipe direction, a field the library keeps package-private and offers no
     * getter for.
     */
    static int swipeDirectionOf(SwipeDismissBehavior behavior) {
        try {
            Field field = SwipeDismissBehavior.class.getDeclaredField("swipeDirection");
            field.setAccessible(true);
            return field.getInt(behavior);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
