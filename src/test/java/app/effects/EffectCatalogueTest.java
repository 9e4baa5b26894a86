/*
 * Robolectric tests of EffectBuilder's catalogue. The catalogue helper builds each type's
 * sections, checks each section's single item against the section and its type, and renders the
 * sections as a compact string that the tests compare whole. The other tests write preference keys
 * and rebuild the catalogue to see locks and badges change.
 */
package app.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.util.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The catalogue the editor shows for each EffectType, as EffectBuilder builds it on a fresh
 * install: section ids in order, "/n" for a span other than 1, "*" for a locked item.
 */
@RunWith(RobolectricTestRunner.class)
public class EffectCatalogueTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private String catalogue(EffectType type) {
        StringBuilder out = new StringBuilder();
        for (Section section : new EffectBuilder(context, type).sections) {
            // Every section holds exactly one item, whose pack id is the type's code and whose
            // position is the section id.
            assertEquals(1, section.effects.size());
            FeatureSubItem item = section.effects.get(0);
            assertEquals(type.code, item.packId);
            assertEquals(section.id, item.itemPosition);
            // An icon of -1 means the item has none; any other id must resolve to a drawable, and
            // the item key names the failure.
            if (item.iconRes != -1) {
                assertNotNull(item.itemKey, context.getDrawable(item.iconRes));
            }
            // A section with id 6, span 4 and a locked item would read 6/4*, with a space before
            // every section but the first.
            out.append(out.length() == 0 ? "" : " ").append(section.id)
                    .append(section.span == 1 ? "" : "/" + section.span).append(item.isLocked ? "*" : "");
        }
        return out.toString();
    }

    @Test
    public void listsEveryTypeWithItsLockedItems() {
        assertEquals("-50 0 7 15 8 6/4 20 17* 2/4 19* 9* 25* 10* 18 11* 14* 3 12/4 13* 21* 22* 16 23* 24*",
                catalogue(EffectType.ANIMATION));
        assertEquals("0 1 4* 2 6* 17* 3* 19* 20 10* 8 21* 12 13* 23* 26* 27*", catalogue(EffectType.PARTICLE));
        assertEquals("0 4 1 2 17 3 18 7/3 19 20 8/2 21 15 16 14/5 22 23 24 25", catalogue(EffectType.FRAME));
        assertEquals("0 1 2 3* 4* 5 6 8* 9 10 11* 12* 13* 14 25* 15* 16 26* 17* 19* 20 21* 22 23 24 27* 28* 30* 31* 32*"
                + " 33* 34 35* 29*", catalogue(EffectType.FILTER));
        assertEquals("1 2 0", catalogue(EffectType.MUSIC));
        // Speed and motion have no sections, so their catalogues are empty.
        assertEquals("", catalogue(EffectType.SPEED));
        assertEquals("", catalogue(EffectType.MOTION));
        assertEquals("MNone", new EffectBuilder(context, EffectType.MUSIC).sections.get(0).effects.get(0).itemKey);
    }

    /** A purchased pack unlocks its own type only; only this test's own call writes that key. */
    @Test
    public void purchasedPackUnlocksItsTypeOnly() {
        PrefsStore prefs = new PrefsStore(context);
        // The key is the purchase prefix plus the type's code; commit writes it before the builder
        // reads it.
        prefs.editor.putBoolean("store_pack_purchased_" + EffectType.PARTICLE.code, true).commit();
        assertFalse(catalogue(EffectType.PARTICLE).contains("*"));
        assertTrue(catalogue(EffectType.FILTER).contains("3*"));
    }

    /** "New" badges show only while the global flag allows them and the item's own flag is unset. */
    @Test
    public void newBadgesFollowTheGlobalFlag() {
        // Index 6 of the animation sections is id 20, the Window item.
        FeatureSubItem window = new EffectBuilder(context, EffectType.ANIMATION).sections.get(6).effects.get(0);
        assertEquals("Window", window.itemKey);
        assertFalse(window.isNew);

        PrefsStore prefs = new PrefsStore(context);
        prefs.editor.putBoolean("feature_sub_item_can_be_new", true).commit();
        // There is still no badge: the global flag alone is not enough.
        assertFalse(new EffectBuilder(context, EffectType.ANIMATION).sections.get(6).effects.get(0).isNew);
        // With the global flag on, removing the item's own key is what lets the badge show.
        prefs.editor.remove("feature_sub_item_is_new-329200").commit();
        assertTrue(new EffectBuilder(context, EffectType.ANIMATION).sections.get(6).effects.get(0).isNew);
        // Another animation item stays without a badge under the same global flag.
        assertFalse(new EffectBuilder(context, EffectType.ANIMATION).sections.get(1).effects.get(0).isNew);
    }
}
