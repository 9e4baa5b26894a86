package com.galrono.slideshowmaker.videomaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Starts the app as a device would: the Application from the manifest, its providers, then the
 * launcher activity by name; follows every activity the app starts, and for each screen writes
 * target/screens/&lt;n&gt;-&lt;Activity&gt;.png and prints its visible texts. {@code -Dtaps=a,b}
 * clicks the views with those id names, in order, on the screen in front.
 * Run: mvn -q test -Dtest=StartApp [-Dtaps=Start,creation]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// a phone's screen, which holds the video's 640 px square
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {
    private static final long SETTLE_MILLIS = Long.getLong("settle", 12000);

    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private int shots;
    private Activity shown;

    @Test
    public void start() throws Exception {
        Application app = Host.prepare(RuntimeEnvironment.getApplication(), true);
        Host.startConfigServer(app, new File("stubs/configserver"));
        System.out.println("application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String launcher = launch.getComponent().getClassName();
        try {
            Class.forName(launcher);
        } catch (ClassNotFoundException e) {
            System.out.println("launcher " + launcher + " is not built yet");
            return;
        }
        screens.push(Host.start(launch));
        Host.settle(1000);
        show(screens.peek().get());
        settle(app);
        String taps = System.getProperty("taps", "");
        for (String tap : taps.split(",")) {
            if (tap.isEmpty()) {
                continue;
            }
            View view = Host.find(app, tap.trim());
            System.out.println("tap " + tap + (view == null ? ": no such view on screen" : ""));
            if (view != null) {
                view.performClick();
                shown = null;
                settle(app);
            }
        }
    }

    /**
     * Runs the app's delayed work until nothing new happens for the settle time, following and
     * showing each activity the app starts; then shows the screen in front.
     */
    private void settle(Application app) throws Exception {
        for (long quiet = 0; quiet < SETTLE_MILLIS; quiet += 500) {
            Host.settle(500);
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
                    System.out.println("started outside the app: " + next);
                    continue;
                }
                screens.push(Host.start(next));
                Host.settle(1000);
                show(screens.peek().get());
                quiet = 0;
            }
            while (!screens.isEmpty() && screens.peek().get().isFinishing()) {
                screens.pop();
            }
        }
        if (!screens.isEmpty() && screens.peek().get() != shown) {
            show(screens.peek().get());
        }
    }

    private void show(Activity activity) throws Exception {
        shown = activity;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        String name = activity.getClass().getSimpleName();
        System.out.println("== screen " + (++shots) + ": " + activity.getClass().getName());
        for (View window : Host.windows()) {
            int save = canvas.save();
            canvas.translate((metrics.widthPixels - window.getWidth()) / 2f, (metrics.heightPixels - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restoreToCount(save);
            for (String text : Host.texts(window)) {
                System.out.println("   " + text);
            }
        }
        File dir = new File("target/screens");
        if (shots == 1) {
            File[] old = dir.listFiles();
            for (int i = 0; old != null && i < old.length; i++) {
                old[i].delete();
            }
        }
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, shots + "-" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
