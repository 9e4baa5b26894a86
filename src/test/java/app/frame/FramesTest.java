/*
 * Drives frame templates through FrameTemplateBuilder inside a Robolectric activity and checks
 * what lands in the frame view: image children, text boxes wrapped in FrameLayouts, and the texts
 * and styling they carry. setUp builds a root holding a 640x640 container whose only child is the
 * frame view, inflates the text editing page beside it, and clears
 * FrameTemplateBuilder.stringCache before every test. Tests either load a numbered template
 * through loadTemplate or hand TextElement lists straight to builder.overlay.renderFrame, then
 * read the texts back through texts(). Texts that depend on the clock are compared against
 * readings taken both before and after the render, so a tick during the render does not fail a
 * test.
 */
package app.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galrono.slideshowmaker.videomaker.Host;
import com.galrono.slideshowmaker.videomaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

import app.views.ShadowTextView;

/** Frame templates rendered over a 640x640 slideshow container, and their text editing page. */
@RunWith(RobolectricTestRunner.class)
public class FramesTest {
    private Activity activity;
    private FrameTemplateBuilder builder;
    /**
     * The frame view's children are image views and FrameLayout boxes whose first child is a text
     * view; the tests read both kinds directly from here.
     */
    private ViewGroup frameView;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it can take a content
        // view and receive broadcasts.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        FrameLayout container = new FrameLayout(activity);
        frameView = new FrameLayout(activity);
        // The frame view carries the frame_view id and sits inside the container that is handed to
        // the builder below.
        frameView.setId(R.id.frame_view);
        container.addView(frameView);
        // Fixed at 640x640, the slideshow area; box positions such as x 50 and y 467 in the first
        // test are measured inside it.
        root.addView(container, new FrameLayout.LayoutParams(640, 640));
        // The editing page is inflated into root beside the container, so findViewById on the
        // activity reaches its views once a text is tapped.
        View.inflate(activity, R.layout.text_editing_page, root);
        activity.setContentView(root);
        builder = new FrameTemplateBuilder(activity, container, false);
        // Cleared so that strings cached by an earlier test do not show here; the editing test
        // relies on this cache to keep its edit across a reload.
        FrameTemplateBuilder.stringCache.clear();
    }

    /**
     * Collects text views in child order and skips image children, since each text is the first
     * child of a FrameLayout box; the cast fails if that first child is not a ShadowTextView.
     */
    private List<ShadowTextView> texts() {
        List<ShadowTextView> out = new ArrayList<>();
        for (int i = 0; i < frameView.getChildCount(); i++) {
            View child = frameView.getChildAt(i);
            if (child instanceof FrameLayout) {
                out.add((ShadowTextView) ((FrameLayout) child).getChildAt(0));
            }
        }
        return out;
    }

    /**
     * Formats the current moment with the default locale and time zone, the same way the expected
     * date texts are built.
     */
    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** The text as it reads at one of the two times: before or after the rendering. */
    private static void assertShownAt(Date before, Date after, Function<Date, String> reading, String shown) {
        // Passes when the shown text equals the reading at either instant; for example, with the
        // AM/PM reading and a render spanning 11:59:59 to 12:00:00, both AM and PM are accepted.
        // The shown text doubles as the failure message.
        assertTrue(shown, shown.equals(reading.apply(before)) || shown.equals(reading.apply(after)));
    }

    private static int hour(Date time) {
        // The H pattern gives the hour of the day from 0 to 23.
        return Integer.parseInt(new SimpleDateFormat("H").format(time));
    }

    @Test
    public void templateRendersItsImagesAndTextsWithTodaysDateAndBlinksThem() throws Exception {
        // Template 15, 5 yields four children: images at 0 and 2 and text boxes at 1 and 3,
        // showing the day of the month and then the weekday in capitals.
        builder.loadTemplate(15, 5);
        assertEquals(4, frameView.getChildCount());
        for (int i : new int[] {0, 2}) {
            assertNotNull(((ImageView) frameView.getChildAt(i)).getDrawable());
        }
        List<ShadowTextView> texts = texts();
        assertEquals(now("d"), texts.get(0).getText().toString());
        assertEquals(now("EEEE").toUpperCase(), texts.get(1).getText().toString());
        View box = frameView.getChildAt(1);
        assertEquals(50f, box.getX(), 0f);
        assertEquals(467f, box.getY(), 0f);
        assertEquals(105, box.getLayoutParams().width);
        // The second child of a text box is the backdrop that flashes; it starts gone at full
        // alpha.
        View backdrop = ((ViewGroup) box).getChildAt(1);
        assertEquals(View.GONE, backdrop.getVisibility());
        assertEquals(1f, backdrop.getAlpha(), 0f);
        // 1500 covers the whole flash sequence, and the two assertions below only hold once it has
        // ended.
        Host.settle(1500);
        // the flashes ran (the last fades out) and the veil is hidden again
        assertEquals(0f, backdrop.getAlpha(), 0f);
        assertEquals(View.GONE, backdrop.getVisibility());
    }

    @Test
    public void editingATextAndSavingRendersTheNewText() throws Exception {
        builder.loadTemplate(17, 3);
        // Template 17, 3 holds three texts; the third is the current month's name in capitals.
        assertEquals(Arrays.asList("QUEENS", "ARE BORN IN", now("MMMM").toUpperCase()), Host.texts(frameView));
        // Tapping a text opens the editing page, and idling the main looper runs the work that
        // opening posts.
        texts().get(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View page = activity.findViewById(R.id.text_editing_page);
        assertEquals(View.VISIBLE, page.getVisibility());
        // The scroller's first child holds one row per template text in render order, so row 1
        // belongs to the tapped text.
        LinearLayout rows = (LinearLayout) ((ViewGroup) activity.findViewById(R.id.editing_contents_scroller)).getChildAt(0);
        assertEquals(3, rows.getChildCount());
        EditText field = rows.getChildAt(1).findViewById(R.id.main_edit_text_field);
        assertEquals("ARE BORN IN", field.getText().toString());
        assertTrue(field.hasFocus());
        // The edit is typed in lower case, and the render later shows it upper-cased.
        field.setText("were born in");
        page.findViewById(R.id.editing_text_done).performClick();
        // a second tap while the page fades out
        page.findViewById(R.id.editing_text_done).performClick();
        // Waiting 500 lets the fade-out end; even after the double tap, the page must be gone and
        // the new text rendered.
        Host.settle(500);
        assertEquals(View.GONE, page.getVisibility());
        assertEquals("WERE BORN IN", texts().get(1).getText().toString());
        // Reloading the same template still shows the edit, which is why setUp has to clear the
        // cache between tests.
        builder.loadTemplate(17, 3);
        assertEquals("WERE BORN IN", texts().get(1).getText().toString());
    }

    @Test
    public void locationRowAsksForPermissionThenOffersThePlace() {
        // Location mode is switched on first, so only the missing permission stands between the
        // row and a place.
        Settings.Secure.putInt(activity.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        builder.loadTemplate(19, 11);
        // Template 19, 11 starts with a location text that reads MyPlace.
        assertEquals("MyPlace", texts().get(0).getText().toString());
        texts().get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup holder = activity.findViewById(R.id.suggestion_holder);
        // Without the fine location permission, the suggestion holder's first text is a request to
        // allow location access.
        assertEquals("Please allow Slideshow Video Maker to access location service to get your current location data.",
                Host.texts(holder).get(0));
        // Granting the permission and sending the change broadcast makes the page refresh its
        // suggestions; idling the looper lets the receiver run.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.sendBroadcast(new Intent("location_permission_change_fake_broadcast_action"));
        shadowOf(Looper.getMainLooper()).idle();
        // After the refresh, the holder's first child is a row of chips that offers exactly one
        // place.
        ViewGroup chips = (ViewGroup) holder.getChildAt(0);
        assertEquals(1, chips.getChildCount());
        chips.getChildAt(0).performClick();
        // Picking the chip puts the suggested place into the edit field.
        assertEquals("MyPlace, MyPlace", ((EditText) activity.findViewById(R.id.main_edit_text_field)).getText().toString());
    }

    /**
     * Builds a 300x40 element at z index 1 and scale 30. The sample goes into alignment and the
     * font file name goes into text, and a nonzero dateTimeKind marks the element as a date or
     * time display.
     */
    private TextElement text(String sample, int dateTimeKind) {
        TextElement element = new TextElement();
        element.zIndex = 1;
        element.bounds = new RectF(0, 0, 300, 40);
        element.alignment = sample;
        element.text = "ArialMT.ttf";
        element.scale = 30;
        element.showsDateTime = dateTimeKind != 0;
        element.dateTimeKind = dateTimeKind;
        return element;
    }

    @Test
    public void dateAndTimeKindsPrefixesPlacesAndCaps() {
        // Kinds pair up with patterns by index: 1 to 5 are single fields, 101 and 102 are dates,
        // and 201 and 202 are 24- and 12-hour clocks; 999 has no pattern and renders the word
        // Time.
        int[] kinds = {1, 2, 3, 4, 5, 101, 102, 201, 202, 999};
        String[] patterns = {"yyyy", "MMMM", "EEEE", "MMM", "d", "MMM dd yyyy", "MMMM yyyy", "HH:mm", "hh:mm", null};
        List<TextElement> elements = new ArrayList<>();
        for (int kind : kinds) {
            elements.add(text("sample", kind));
        }
        // Kind 401 with the prefix Good renders a greeting chosen by the hour.
        TextElement greeting = text("sample", 401);
        greeting.textPrefix = "Good";
        // MyPlace has 7 characters, so it replaces Paris under maxLength 7, while Rome under
        // maxLength 6 keeps its own sample.
        TextElement place = text("Paris", 0);
        place.isLocation = true;
        place.maxLength = 7;
        TextElement shortPlace = text("Rome", 0);
        shortPlace.isLocation = true;
        shortPlace.maxLength = 6;
        // Kind 301 renders the half of the day as AM or PM.
        TextElement caps = text("am or pm", 301);
        caps.italic = true;
        elements.addAll(Arrays.asList(greeting, place, shortPlace, caps));
        Date before = new Date();
        // Renders straight through the overlay with the builder's prefs, skipping template
        // loading; before and after bracket this call for the time checks.
        builder.overlay.renderFrame(builder.prefs, elements, 0, 0, false);
        Date after = new Date();
        List<ShadowTextView> texts = texts();
        // Rendered texts follow element order, so text i belongs to kinds[i], and the greeting,
        // the two places and the AM/PM text follow at 10 to 13.
        for (int i = 0; i < kinds.length; i++) {
            String pattern = patterns[i];
            String shown = texts.get(i).getText().toString();
            if (pattern == null) {
                assertEquals("Time", shown);
            } else {
                assertShownAt(before, after, time -> new SimpleDateFormat(pattern).format(time), shown);
            }
        }
        assertShownAt(before, after, time -> {
            int hour = hour(time);
            // The greeting bands are 5 to 11 Morning, 12 to 16 Afternoon, 17 to 20 Evening and
            // otherwise Night; for example, hour 16 gives Good Afternoon and hour 4 gives Good
            // Night.
            return "Good " + (hour >= 5 && hour < 12 ? "Morning" : hour >= 12 && hour < 17 ? "Afternoon" : hour >= 17 && hour < 21 ? "Evening" : "Night");
        }, texts.get(10).getText().toString());
        assertEquals("MyPlace", texts.get(11).getText().toString());
        assertEquals("Rome", texts.get(12).getText().toString());
        assertShownAt(before, after, time -> hour(time) < 12 ? "AM" : "PM", texts.get(13).getText().toString());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void textFitsItsBoxInPixelsWithItsLinesAndStyle() {
        TextElement single = text("One line", 0);
        TextElement lines = text("Three\nshort\nlines", 0);
        lines.maxLines = 3;
        TextElement spaced = text("Spaced", 0);
        spaced.lineSpacing = 4f;
        TextElement hard = text("Hard shadow", 0);
        hard.shadowColor = 0xFF112233;
        hard.shadowOffset = new PointF(2, 3);
        hard.shadowRadius = 0f;
        hard.strokeColor = 0xFF445566;
        // A negative stroke width of -3 is expected to come out as a positive 1.5.
        hard.strokeWidth = -3f;
        TextElement soft = text("Soft shadow", 0);
        soft.shadowColor = 0x80000000;
        soft.shadowOffset = new PointF(1, 1);
        soft.shadowRadius = 5f;
        builder.overlay.renderFrame(builder.prefs, Arrays.asList(single, lines, spaced, hard, soft), 0, 0, false);
        List<ShadowTextView> texts = texts();
        ShadowTextView first = texts.get(0);
        // Even at xxhdpi the size stays 30, the element's scale, so it is in pixels and not scaled
        // by density; autosizing offers 30 sizes.
        assertEquals(30f, first.getTextSize(), 0f);
        assertEquals(30, first.getAutoSizeTextAvailableSizes().length);
        // Vertical padding is equal at top and bottom and may be negative, but stays above -15,
        // which is half of size 30.
        assertTrue(first.getPaddingTop() > -15 && first.getPaddingTop() == first.getPaddingBottom());
        assertEquals(1, first.getMaxLines());
        assertEquals(3, texts.get(1).getMaxLines());
        assertEquals(4f, texts.get(2).getLineSpacingExtra(), 0f);
        ShadowTextView hardView = texts.get(3);
        assertEquals(0xFF112233, hardView.shadowColor);
        assertEquals(3f, hardView.shadowDy, 0f);
        // The hard shadow keeps its colour, its y offset of 3 and its zero radius.
        assertEquals(0f, hardView.getShadowRadius(), 0f);
        assertEquals(0xFF445566, hardView.strokeColor);
        assertEquals(1.5f, hardView.strokeWidth, 0f);
        assertEquals(5f, texts.get(4).getShadowRadius(), 0f);
        // With radius 5, the soft shadow's shadowColor field stays 0, unlike the hard shadow,
        // whose colour is recorded there.
        assertEquals(0, texts.get(4).shadowColor);
    }

    @Test
    public void everyOfferedTemplateRendersItsText() {
        // Template and variant pairs; 0,0 is checked only for its child count, because it is
        // skipped before the text checks.
        int[][] offered = {{0, 0}, {4, 3}, {1, 1}, {2, 2}, {17, 3}, {3, 4}, {18, 1}, {7, 6}, {19, 11}, {20, 8},
                {8, 2}, {21, 1}, {15, 5}, {16, 0}, {14, 3}, {22, 7}, {23, 9}, {24, 10}, {25, 8}};
        for (int[] pair : offered) {
            builder.loadTemplate(pair[0], pair[1]);
            String name = pair[0] + "," + pair[1];
            // Each loaded item becomes one child, and the count matching on every pass shows that
            // each load replaces the previous template's children.
            assertEquals(name, builder.items.size(), frameView.getChildCount());
            if (pair[0] == 0) {
                continue;
            }
            assertTrue(name, !texts().isEmpty());
            for (ShadowTextView text : texts()) {
                assertTrue(name, text.getText().length() > 0 && text.getTypeface() != null);
            }
            // Every template except 0 puts an image with a drawable in the first child.
            assertNotNull(name, ((ImageView) frameView.getChildAt(0)).getDrawable());
        }
    }
}
