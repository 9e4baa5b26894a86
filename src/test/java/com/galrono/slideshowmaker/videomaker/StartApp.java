/*
 * Runs the whole app under Robolectric as a device would and records what a user would see, for
 * use from the command line. start prepares the host, adds installed apps and saved videos,
 * launches the launcher activity and then replays the -Dtaps list. After every step, settle runs
 * the looper until nothing new happens and keeps a stack of live screens: it starts each activity
 * the app opens, closes those that finish, passes results down and answers delete requests. show
 * draws every visible window of the front screen into a PNG and prints its texts. Other tests also
 * use tap and find to act on views by id name.
 */
package com.galrono.slideshowmaker.videomaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.yandex.metrica.YandexMetrica;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Starts the app as a device would: the Application from the manifest, its providers, then the
 * launcher activity by name; follows every activity the app starts (a screen that finishes is
 * closed, and its result goes to the screen that asked for one), and for each screen writes
 * target/screens/&lt;n&gt;-&lt;Activity&gt;.png and prints its visible texts. {@code -Dtaps=a,b}
 * clicks the views with those id names, in order, on the screen in front; {@code id#n} names the
 * n-th shown view with that id (from 0, in layout order), {@code a>b} drags view a onto view b,
 * {@code back} presses Back, {@code home} presses Home and then opens the app again.
 * {@code -Dsaved=n} puts n videos in the folder the app saves to, as made by it before. The user
 * confirms the system's dialog of a MediaStore delete request.
 * Run: mvn -q test -Dtest=StartApp [-Dtaps=Start,creation] [-Dsaved=2]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// a phone's screen, which holds the video's 640 px square
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {
    /**
     * How long the app must stay quiet before settle stops, read from -Dsettle, 12 s by default.
     */
    private static final long SETTLE_MILLIS = Long.getLong("settle", 12000);

    /**
     * The live screens, with the front one on top; settle pushes a screen when the app starts it
     * and pops it when it finishes.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /**
     * The screens started for a result; when one finishes, settle passes its result to the screen
     * below.
     */
    private final List<Activity> forResult = new ArrayList<>();
    /**
     * The number of screens shown so far, used to number the PNGs from 1.
     */
    private int shots;
    /**
     * The last screen drawn; a tap sets it to null so the next settle draws the front screen
     * again, even when it is the same screen.
     */
    private Activity shown;

    @Test
    public void start() throws Exception {
        Application app = Host.prepare(RuntimeEnvironment.getApplication(), true);
        Host.startConfigServer(app, new File("stubs/configserver"));
        // the device has the apps the share buttons name, and the videos the app saved before
        Host.install(app, "com.facebook.katana", "com.instagram.android", "com.whatsapp");
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Particle_Video_Maker");
        for (int n = Integer.getInteger("saved", 0); n > 0; n--) {
            // Each name carries a time n minutes before now, so with -Dsaved=2 the first video is
            // two minutes older than the second; each video is 30 frames, or 3 s, with sound.
            Host.makeVideo(new File(saved, "Particle_Video" + (System.currentTimeMillis() - n * 60000L) + ".mp4"), 30, true);
        }
        System.out.println("application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String launcher = launch.getComponent().getClassName();
        // When the launcher class is not in the build, the run ends here without failing.
        try {
            Class.forName(launcher);
        } catch (ClassNotFoundException e) {
            System.out.println("launcher " + launcher + " is not built yet");
            return;
        }
        // The launcher is the first screen and is not added to forResult, so settle never delivers
        // a result from it.
        screens.push(Host.start(launch));
        Host.settle(1000);
        show(screens.peek().get());
        settle(app);
        String taps = System.getProperty("taps", "");
        // An empty property splits into one empty entry, which the check below skips; entries are
        // trimmed before use.
        for (String tap : taps.split(",")) {
            if (tap.isEmpty()) {
                continue;
            }
            if (tap.trim().equals("back")) {
                System.out.println("tap back");
                // Back goes to the front screen; if that screen finishes, settle closes it.
                screens.peek().get().onBackPressed();
                shown = null;
                settle(app);
                continue;
            }
            if (tap.trim().equals("home")) {
                // the device's Home button, then the return to the app: the screen in front is
                // paused and stopped (the process goes to the back), then started and resumed
                System.out.println("tap home");
                // Counts the events reported before the Home press, so that only the later ones
                // are looked at below.
                int reported = YandexMetrica.events.size();
                screens.peek().pause().stop();
                Host.settle(1000);
                screens.peek().restart().resume();
                shown = null;
                settle(app);
                List<String> ad = new ArrayList<>();
                for (String event : YandexMetrica.events.subList(reported, YandexMetrica.events.size())) {
                    // Events that start with appopen_ but not appopen_onActivity are printed as
                    // the app-open ad's.
                    if (event.startsWith("appopen_") && !event.startsWith("appopen_onActivity")) {
                        ad.add(event);
                    }
                }
                System.out.println("the app-open ad: " + ad);
                continue;
            }
            // A tap that finds no view leaves the screen as it was, so no settle is needed.
            boolean done = tap(app, tap.trim());
            System.out.println("tap " + tap + (done ? "" : ": no such view on screen"));
            if (done) {
                shown = null;
                settle(app);
            }
        }
    }

    /**
     * Does what {@code tap} names on the screen in front: clicks view {@code id} or {@code id#n}, or
     * drags view a onto view b ({@code a>b}); false when a view is not on screen.
     */
    public static boolean tap(Application app, String tap) throws Exception {
        // "a>b" splits into the dragged view and its target; a plain name gives one part, and then
        // onto is the view itself, so one null check covers both cases.
        String[] ends = tap.split(">");
        View view = find(app, ends[0]);
        View onto = ends.length > 1 ? find(app, ends[1]) : view;
        if (view == null || onto == null) {
            return false;
        }
        if (ends.length > 1) {
            drag(view, onto);
            return true;
        }
        // a finger on a view that takes no clicks clicks the row or button around it
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        return true;
    }

    /** The view that a tap names: {@code id}, or {@code id#n} in the top-most window that has one. */
    public static View find(Application app, String name) {
        // With no '#', Host.find returns the first shown view with that id.
        String[] parts = name.split("#");
        if (parts.length == 1) {
            return Host.find(app, name);
        }
        int id = app.getResources().getIdentifier(parts[0], "id", app.getPackageName());
        List<View> windows = Host.windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            List<View> found = new ArrayList<>();
            // Gathers every shown view with the id in this window, in layout order. The first
            // window from the top that has any is used, and an index past its count gives null
            // rather than a view from a lower window.
            collect(windows.get(i), id, found);
            if (!found.isEmpty()) {
                int n = Integer.parseInt(parts[1]);
                return n < found.size() ? found.get(n) : null;
            }
        }
        return null;
    }

    private static void collect(View view, int id, List<View> found) {
        // A view counts only when shown, and the descent stops at a hidden view.
        if (view.isShown() && view.getId() == id) {
            found.add(view);
        }
        for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    /** Drags {@code view} onto {@code onto} as a finger does: a long press, a move in steps, a lift. */
    private static void drag(View view, View onto) throws Exception {
        int[] from = new int[2];
        int[] to = new int[2];
        view.getLocationInWindow(from);
        onto.getLocationInWindow(to);
        // The press starts at the view's center, while the offsets below are measured between the
        // two views' top-left corners.
        float x = from[0] + view.getWidth() / 2f;
        float y = from[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Waiting past the long-press timeout lets a long press begin, which the drag needs.
        Host.settle(ViewConfiguration.getLongPressTimeout() + 200);
        // across first, then up or down, ending a little past the place it aims at
        for (int step = 1; step <= 23; step++) {
            int action = step == 23 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Steps 1–11 move across in tenths of the offset and steps 12–22 move up or down, each
            // ending at 110% of it; step 23 lifts at that place. For an offset of 200 px across, x
            // moves 20 px a step and ends 220 px from the start.
            float dx = (to[0] - from[0]) * Math.min(step, 11) / 10f;
            float dy = (to[1] - from[1]) * Math.max(0, Math.min(step - 11, 11)) / 10f;
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + dx, y + dy, 0));
            Host.settle(100);
        }
    }

    /**
     * Runs the app's delayed work until nothing new happens for the settle time, following and
     * showing each activity the app starts; then shows the screen in front.
     */
    private void settle(Application app) throws Exception {
        // Quiet time adds up in 500 ms rounds and goes back to 0 whenever something happens, so
        // the loop ends only after SETTLE_MILLIS with no new screen, result or delete request.
        for (long quiet = 0; quiet < SETTLE_MILLIS; quiet += 500) {
            Host.settle(500);
            Intent next;
            while ((next = shadowOf(app).peekNextStartedActivity()) != null) {
                // Read before the app's record is consumed, to learn whether the front screen
                // started this intent for a result.
                ShadowActivity.IntentForResult started = screens.isEmpty() ? null : shadowOf(screens.peek().get()).peekNextStartedActivityForResult();
                shadowOf(app).getNextStartedActivity();
                // Intents for other apps, or with no component, are only printed, along with the
                // intent a chooser wraps in EXTRA_INTENT.
                if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
                    Intent sent = next.getParcelableExtra(Intent.EXTRA_INTENT);
                    System.out.println("started outside the app: " + next + (sent == null ? "" : " " + sent + " " + sent.getExtras()));
                    continue;
                }
                screens.push(Host.start(next));
                // Only the same intent object with a request code of 0 or more counts as started
                // for a result; a negative code asks for no result.
                if (started != null && started.intent == next && started.requestCode >= 0) {
                    forResult.add(screens.peek().get());
                }
                Host.settle(1000);
                show(screens.peek().get());
                quiet = 0;
            }
            // Confirms a delete request the front screen has just made, as the user would.
            if (!screens.isEmpty() && Host.answerDeleteRequest(screens.peek().get(), true)) {
                System.out.println("the system's delete request: confirmed");
                quiet = 0;
            }
            // Finishing screens are popped from the top one after another, so a chain of finished
            // screens all close.
            while (!screens.isEmpty() && screens.peek().get().isFinishing()) {
                // as the system does: a finished screen is destroyed and leaves the screen, and the
                // result of one started for a result goes to the screen below
                ActivityController<? extends Activity> closed = screens.pop();
                Activity done = closed.get();
                closed.pause().stop().destroy();
                // remove returns false for a screen not started for a result, so only screens
                // started for a result hand back their result code and intent.
                if (forResult.remove(done) && !screens.isEmpty()) {
                    shadowOf(screens.peek().get()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                    quiet = 0;
                }
            }
            // a screen that finished after it started the one above it leaves as well
            for (ActivityController<? extends Activity> below : new ArrayList<>(screens)) {
                if (below != screens.peek() && below.get().isFinishing()) {
                    below.pause().stop().destroy();
                    screens.remove(below);
                }
            }
        }
        // Draws the front screen unless it is the one drawn last.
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
            // Windows are placed by their vertical gravity. On the xxhdpi 411×891 dp screen, which
            // is 1233×2673 px, a bottom sheet 900 px tall is drawn from y 1773. A window with
            // neither top nor bottom gravity is centered, and every window is centered across.
            int gravity = ((WindowManager.LayoutParams) window.getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK;
            float top = gravity == Gravity.BOTTOM ? metrics.heightPixels - window.getHeight()
                    : gravity == Gravity.TOP ? 0 : (metrics.heightPixels - window.getHeight()) / 2f;
            canvas.translate((metrics.widthPixels - window.getWidth()) / 2f, top);
            window.draw(canvas);
            // Restoring the saved state undoes the translation, so each window is placed from the
            // screen's origin.
            canvas.restoreToCount(save);
            for (String text : Host.texts(window)) {
                System.out.println("   " + text);
            }
        }
        File dir = new File("target/screens");
        // The first shot of a run empties the folder, so only this run's PNGs remain.
        if (shots == 1) {
            File[] old = dir.listFiles();
            for (int i = 0; old != null && i < old.length; i++) {
                old[i].delete();
            }
        }
        dir.mkdirs();
        // Files are named by shot number and the activity's simple name, such as
        // 3-MainActivity.png.
        try (FileOutputStream out = new FileOutputStream(new File(dir, shots + "-" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
