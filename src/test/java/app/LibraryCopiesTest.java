/*
 * Robolectric tests of the app's thread factories, set factory, app-ops package check,
 * swipe-dismiss helper and material check box. Each test drives the app class against the real
 * library classes on the classpath, then checks thread names, set types, view positions or tint
 * colours.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Process;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.collection.ArraySet;

import app.material.MaterialCheckBox;
import app.support.AppOpsChecks;
import app.support.SetFactory;
import app.threads.CountingThreadFactory;
import app.threads.NamedThreadFactory;

import com.galrono.slideshowmaker.videomaker.R;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.color.MaterialColors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import swipe.SwipeDismissHelper;

/** The own rules of the copies of library internals, checked against the served libraries. */
@RunWith(RobolectricTestRunner.class)
public class LibraryCopiesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void threadFactoriesNameThreadsAndRunTheTask() throws Exception {
        // Each thread from one factory gets the next number in brackets, starting at 0.
        CountingThreadFactory counting = new CountingThreadFactory("render");
        assertEquals("render[0]", counting.newThread(() -> { }).getName());
        assertEquals("render[1]", counting.newThread(() -> { }).getName());
        AtomicBoolean ran = new AtomicBoolean();
        Thread named = new NamedThreadFactory("music").newThread(() -> ran.set(true));
        assertEquals("music", named.getName());
        // Joining before the check makes sure the task has run on the new thread.
        named.start();
        named.join();
        assertTrue(ran.get());
    }

    @Test
    public void setFactoryKeepsSmallSetsCompact() {
        // Below some size between 128 and 200 the small ArraySet is used. With the flag set, a
        // HashSet is used above that size; without it, ArraySet is kept.
        assertTrue(SetFactory.createSet(128, true) instanceof ArraySet);
        assertTrue(SetFactory.createSet(200, true) instanceof HashSet);
        assertTrue(SetFactory.createSet(200, false) instanceof ArraySet);
    }

    @Test
    public void appOpsConfirmOnlyTheUidsOwnPackage() {
        // The app's own uid owns its package, so the check passes; any other package name fails
        // for that uid.
        assertTrue(AppOpsChecks.isPackageChecked(context, Process.myUid(), context.getPackageName()));
        assertFalse(AppOpsChecks.isPackageChecked(context, Process.myUid(), "com.example.other"));
    }

    @Test
    public void swipeDismissShiftsAwayAlongTheBehaviorsDirection() {
        SwipeDismissBehavior<View> behavior = new SwipeDismissBehavior<>();
        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START);
        View[] dismissed = new View[1];
        behavior.setListener(new SwipeDismissBehavior.OnDismissListener() {
            @Override
            public void onDismiss(View view) {
                dismissed[0] = view;
            }

            @Override
            public void onDragStateChanged(int state) {
            }
        });
        View view = new View(context);
        view.layout(0, 0, 100, 40);
        // With end-to-start, the 100-pixel-wide view moves left by its width to -100, becomes
        // transparent, and is handed to the listener.
        assertTrue(new SwipeDismissHelper(behavior).perform(view, null));
        assertEquals(-100, view.getLeft());
        assertEquals(0f, view.getAlpha(), 0f);
        assertSame(view, dismissed[0]);
        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
        // Start-to-end moves the view right by its width, from -100 back to 0.
        new SwipeDismissHelper(behavior).perform(view, null);
        assertEquals(0, view.getLeft());
    }

    /** An explicit tint wins; otherwise the theme's colours tint the box once it is attached. */
    @Test
    public void checkBoxTakesItsTintFromXmlOrTheTheme() {
        // A MaterialComponents theme supplies the colours that the untinted box resolves.
        Context themed = new ContextThemeWrapper(context, R.style.Theme_MaterialComponents_Light);
        AttributeSet tinted = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.buttonTint, "#FFFF0000").addAttribute(R.attr.useMaterialThemeColors, "true").build();
        MaterialCheckBox red = new MaterialCheckBox(themed, tinted);
        AttributeSet themeColors = Robolectric.buildAttributeSet().addAttribute(R.attr.useMaterialThemeColors, "true").build();
        MaterialCheckBox box = new MaterialCheckBox(themed, themeColors);
        FrameLayout parent = new FrameLayout(themed);
        parent.addView(red);
        parent.addView(box);
        // Setting the content of a real activity attaches both boxes, which the theme-coloured box
        // needs before it takes its tint.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(parent);

        assertEquals(Color.RED, red.getButtonTintList().getDefaultColor());
        int[] checked = {android.R.attr.state_enabled, android.R.attr.state_checked};
        // The checked, enabled state takes the theme's colorControlActivated as resolved for the
        // box.
        assertEquals(MaterialColors.getColor(box, R.attr.colorControlActivated),
                box.getButtonTintList().getColorForState(checked, 0));
    }
}
