/*
 * Builds the catalogue of choices for one effect category as an ordered list of Section objects,
 * each holding exactly one FeatureSubItem tagged with the category's code. The constructor picks
 * the catalogue from the EffectType. ANIMATION, PARTICLE and MUSIC are filled inline, FILTER and
 * FRAME are filled by initFilters and initFrames, and SPEED and MOTION match no branch, so their
 * list stays empty. Every entry repeats the same steps on shared fields: set effectId, create
 * currentSection with that id, add one item, set span, append to sections. effectId and
 * currentSection are scratch state overwritten per entry, and sections holds the result.
 */
package app.effects;

import android.content.Context;

import com.galrono.slideshowmaker.videomaker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The list order is the order of the add calls, not the order of the ids. For ANIMATION, index 2
 * holds id 7, so an id must be matched against Section.id and never used as a list position.
 * Within each category's list every id occurs once, which the literal values below bear out case
 * by case.
 */
public class EffectBuilder {
    /**
     * Kept so initFilters and initFrames can pass it to each FeatureSubItem after the constructor
     * has stored it.
     */
    public Context context;
    /**
     * A cursor reused for every entry: each block assigns it and then passes it both to the
     * Section and to its FeatureSubItem, so the two always carry the same id. After construction
     * it holds the last value assigned: -100 for ANIMATION and FILTER, 27 for PARTICLE, 25 for
     * FRAME, 0 for MUSIC, and the default 0 for SPEED and MOTION.
     */
    public int effectId;
    /**
     * Holds effectType.code rather than the enum, and is passed as the second argument to every
     * FeatureSubItem built here. For example, an ANIMATION builder stamps -329 on all 24 of its
     * items.
     */
    public int type;
    /**
     * Scratch reference to the section being filled. Once the constructor returns it is null for
     * SPEED and MOTION, a detached section with id -100 for ANIMATION and FILTER, and the last
     * appended section for PARTICLE, FRAME and MUSIC.
     */
    public Section currentSection;
    /**
     * Filled only by appending, and never cleared or sorted, so running a fill step twice on the
     * same builder would duplicate every entry.
     */
    public List<Section> sections = new ArrayList<>();

    /**
     * Stores the context and the code before any branch runs, because every FeatureSubItem built
     * in the branches or in the two init methods reads both fields. Exactly one branch runs per
     * call, chosen by identity comparison of the enum constant.
     */
    public EffectBuilder(final Context context, final EffectType effectType) {
        this.context = context;
        type = effectType.code;
        // Builds 24 slide entries. Their ids run from -50 through 25 with 1, 4 and 5 absent, and
        // three of them get span 4 while the rest get span 1.
        if (effectType == EffectType.ANIMATION) {
            // The first entry uses the negative id -50, so it sorts apart from the non-negative
            // ids used by all other slide entries.
            effectId = -50;
            currentSection = new Section(effectId);
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Random", R.drawable.icon_mixed_1, false, false));
            currentSection.span = 1;
            sections.add(currentSection);

            // Setting span to 1 explicitly matches the Section default; it is kept so every block
            // follows the same four steps.
            effectId = 0;
            currentSection = new Section(effectId);
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Fade", R.drawable.slide_fade, false, false));
            currentSection.span = 1;
            sections.add(currentSection);

            effectId = 7;
            currentSection = new Section(effectId);
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Heart", R.drawable.slide_heart, false, false));
            currentSection.span = 1;
            sections.add(currentSection);

            effectId = 15;
            currentSection = new Section(effectId);
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Slice", R.drawable.slide_slice, false, false));
            currentSection.span = 1;
            sections.add(currentSection);

            effectId = 8;
            currentSection = new Section(effectId);
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Twins", R.drawable.slide_twins, false, false));
            currentSection.span = 1;
            sections.add(currentSection);

            // Unlike its neighbours, this entry passes -150 as the fourth FeatureSubItem argument
            // and sets span to 4. Only Colors, Skew and Grid combine these two values.
            effectId = 6;
            currentSection = new Section(effectId);
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, -150, "Colors", R.drawable.slide_colors, false, false));
            currentSection.span = 4;
            sections.add(currentSection);

            // The two trailing booleans differ from entry to entry (here true, false) and are
            // forwarded to FeatureSubItem unchanged; nothing in this class reads them back.
            effectId = 20;
            currentSection = new Section(effectId);
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Window", R.drawable.slide_window, true, false));
            currentSection.span = 1;
            sections.add(currentSection);

            effectId = 17;
            currentSection = new Section(effectId);
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Devour", R.drawable.slide_devour, false, true));
            currentSection.span = 1;
            sections.add(currentSection);

            // The second of the three entries with -150 and span 4.
            effectId = 2;
            currentSection = new Section(effectId);
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, -150, "Skew", R.drawable.slide_skew, false, false));
            currentSection.span = 4;
            sections.add(currentSection);

            effectId = 19;
            currentSection = new Section(effectId);
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Jigsaw", R.drawable.slide_jigsaw, false, true));
            currentSection.span = 1;
            sections.add(currentSection);

            effectId = 9;
            currentSection = new Section(effectId);
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Midst", R.drawable.slide_midst, false, true));
            currentSection.span = 1;
            sections.add(currentSection);

            effectId = 25;
            currentSection = new Section(effectId);
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Surge", R.drawable.slide_surge, true, true));
            currentSection.span = 1;
            sections.add(currentSection);

            effectId = 10;
            currentSection = new Section(effectId);
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Wave", R.drawable.slide_wave, false, true));
            currentSection.span = 1;
            sections.add(currentSection);

            effectId = 18;
            currentSection = new Section(effectId);
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Split", R.drawable.slide_split, false, false));
            currentSection.span = 1;
            sections.add(currentSection);

            effectId = 11;
            currentSection = new Section(effectId);
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Arrow", R.drawable.slide_arrow, false, true));
            currentSection.span = 1;
            sections.add(currentSection);

            effectId = 14;
            currentSection = new Section(effectId);
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Flash", R.drawable.slide_flash, false, true));
            currentSection.span = 1;
            sections.add(currentSection);

            effectId = 3;
            currentSection = new Section(effectId);
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Twist", R.drawable.slide_twist, false, false));
            currentSection.span = 1;
            sections.add(currentSection);

            // The last of the three entries with -150 and span 4.
            effectId = 12;
            currentSection = new Section(effectId);
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, -150, "Grid", R.drawable.slide_grid, false, false));
            currentSection.span = 4;
            sections.add(currentSection);

            effectId = 13;
            currentSection = new Section(effectId);
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Pixel", R.drawable.slide_pixel, false, true));
            currentSection.span = 1;
            sections.add(currentSection);

            effectId = 21;
            currentSection = new Section(effectId);
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Wink", R.drawable.slide_wink, true, true));
            currentSection.span = 1;
            sections.add(currentSection);

            effectId = 22;
            currentSection = new Section(effectId);
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Harmony", R.drawable.slide_harmony, true, true));
            currentSection.span = 1;
            sections.add(currentSection);

            effectId = 16;
            currentSection = new Section(effectId);
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Shutter", R.drawable.slide_shutter, false, false));
            currentSection.span = 1;
            sections.add(currentSection);

            effectId = 23;
            currentSection = new Section(effectId);
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Curtain", R.drawable.slide_curtain, true, true));
            currentSection.span = 1;
            sections.add(currentSection);

            // The final appended slide entry, so sections ends here with 24 items.
            effectId = 24;
            currentSection = new Section(effectId);
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Holography", R.drawable.slide_halography, true, true));
            currentSection.span = 1;
            sections.add(currentSection);

            // This reassigns the cursor and currentSection after the last append but never adds
            // the new section. The list therefore stays at 24 entries, and only currentSection and
            // effectId reflect -100.
            effectId = -100;
            currentSection = new Section(effectId);
        } else if (effectType == EffectType.PARTICLE) {
            effectId = 0;
            currentSection = new Section(effectId);
            // The only particle entry with a non-empty label; all later particle entries pass an
            // empty string and differ only by id, drawable and flags.
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "None", R.drawable.ic_thumb_none, false, false));
            currentSection.span = 1;
            sections.add(currentSection);
            effectId = 1;
            currentSection = new Section(effectId);
            // An empty label, not null, is passed for each of these entries.
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "", R.drawable.star1, false, false));
            currentSection.span = 1;
            sections.add(currentSection);
            effectId = 4;
            currentSection = new Section(effectId);
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "", R.drawable.star2, false, true));
            currentSection.span = 1;
            sections.add(currentSection);
            effectId = 2;
            currentSection = new Section(effectId);
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "", R.drawable.bubble, false, false));
            currentSection.span = 1;
            sections.add(currentSection);
            effectId = 6;
            currentSection = new Section(effectId);
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "", R.drawable.petals, false, true));
            currentSection.span = 1;
            sections.add(currentSection);
            effectId = 17;
            currentSection = new Section(effectId);
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "", R.drawable.heart1, true, true));
            currentSection.span = 1;
            sections.add(currentSection);
            effectId = 3;
            currentSection = new Section(effectId);
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "", R.drawable.love2, false, true));
            currentSection.span = 1;
            sections.add(currentSection);
            effectId = 19;
            currentSection = new Section(effectId);
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "", R.drawable.love3, true, true));
            currentSection.span = 1;
            sections.add(currentSection);
            effectId = 20;
            currentSection = new Section(effectId);
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "", R.drawable.love1, true, false));
            currentSection.span = 1;
            sections.add(currentSection);
            effectId = 10;
            currentSection = new Section(effectId);
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "", R.drawable.automn, false, true));
            currentSection.span = 1;
            sections.add(currentSection);
            effectId = 8;
            currentSection = new Section(effectId);
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "", R.drawable.snow, false, false));
            currentSection.span = 1;
            sections.add(currentSection);
            effectId = 21;
            currentSection = new Section(effectId);
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "", R.drawable.snowflake, true, true));
            currentSection.span = 1;
            sections.add(currentSection);
            effectId = 12;
            currentSection = new Section(effectId);
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "", R.drawable.emo, false, false));
            currentSection.span = 1;
            sections.add(currentSection);
            effectId = 13;
            currentSection = new Section(effectId);
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "", R.drawable.birthday, false, true));
            currentSection.span = 1;
            sections.add(currentSection);
            effectId = 23;
            currentSection = new Section(effectId);
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "", R.drawable.pollen, true, true));
            currentSection.span = 1;
            sections.add(currentSection);
            effectId = 26;
            currentSection = new Section(effectId);
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "", R.drawable.farina, true, true));
            currentSection.span = 1;
            sections.add(currentSection);
            effectId = 27;
            currentSection = new Section(effectId);
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "", R.drawable.firefly, true, true));
            currentSection.span = 1;
            sections.add(currentSection);
        } else if (effectType == EffectType.FRAME) {
            initFrames();
        } else if (effectType == EffectType.FILTER) {
            initFilters();
        } else if (effectType == EffectType.MUSIC) {
            effectId = 1;
            currentSection = new Section(effectId);
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "MNone", R.drawable.ic_thumb_none, false, false));
            // No span is assigned in this branch, so each music section keeps the Section field
            // default of 1, which gives the same value the other branches set by hand.
            sections.add(currentSection);
            effectId = 2;
            currentSection = new Section(effectId);
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Default", R.drawable.ic_default_music, false, false));
            sections.add(currentSection);
            // After this block currentSection points at this id-0 section, which is also in
            // sections, because the branch has no trailing detached section.
            effectId = 0;
            currentSection = new Section(effectId);
            currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "My Music", R.drawable.ic_my_music, false, false));
            sections.add(currentSection);
        }
    }

    /**
     * Appends 34 filter entries to sections, ids 0 through 35 with 7 and 18 absent. Every entry
     * passes -1 where the other categories pass a drawable resource id. It appends without
     * clearing, so it must run once per builder; the constructor calls it only for FILTER.
     */
    public final void initFilters() {
        effectId = 0;
        currentSection = new Section(effectId);
        // -1 is passed in the drawable position for every filter entry, unlike every other
        // category here.
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "None", -1, false, false));
        currentSection.span = 1;
        sections.add(currentSection);
        effectId = 1;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Aglow", -1, false, false));
        currentSection.span = 1;
        sections.add(currentSection);
        effectId = 2;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Zesty", -1, false, false));
        currentSection.span = 1;
        sections.add(currentSection);
        effectId = 3;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Tepid", -1, false, true));
        currentSection.span = 1;
        sections.add(currentSection);
        effectId = 4;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Charm", -1, false, true));
        currentSection.span = 1;
        sections.add(currentSection);
        effectId = 5;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Vintage", -1, false, false));
        currentSection.span = 1;
        sections.add(currentSection);
        effectId = 6;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Fade", -1, false, false));
        currentSection.span = 1;
        sections.add(currentSection);
        // Id 7 is skipped: the sequence goes from 6 straight to 8.
        effectId = 8;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Polar", -1, false, true));
        currentSection.span = 1;
        sections.add(currentSection);
        effectId = 9;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Wintry", -1, false, false));
        currentSection.span = 1;
        sections.add(currentSection);
        effectId = 10;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Retro", -1, false, false));
        currentSection.span = 1;
        sections.add(currentSection);
        effectId = 11;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Fiery", -1, false, true));
        currentSection.span = 1;
        sections.add(currentSection);
        effectId = 12;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Dazzle", -1, false, true));
        currentSection.span = 1;
        sections.add(currentSection);
        effectId = 13;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Lucid", -1, false, true));
        currentSection.span = 1;
        sections.add(currentSection);
        effectId = 14;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Moon", -1, false, false));
        currentSection.span = 1;
        sections.add(currentSection);
        // Ids are not appended in numeric order: 25 comes between 14 and 15, and 26 between 16 and
        // 17. An entry's list position is therefore not derived from its id.
        effectId = 25;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Neopan", -1, true, true));
        currentSection.span = 1;
        sections.add(currentSection);
        effectId = 15;
        currentSection = new Section(effectId);
        // Labels are plain strings; "1914" and "1971" are text, not numbers.
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "1914", -1, false, true));
        currentSection.span = 1;
        sections.add(currentSection);
        effectId = 16;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "1971", -1, false, false));
        currentSection.span = 1;
        sections.add(currentSection);
        effectId = 26;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Beauty", -1, true, true));
        currentSection.span = 1;
        sections.add(currentSection);
        effectId = 17;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Candid", -1, false, true));
        currentSection.span = 1;
        sections.add(currentSection);
        effectId = 19;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Beryl", -1, false, true));
        currentSection.span = 1;
        sections.add(currentSection);
        effectId = 20;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Cloudy", -1, false, false));
        currentSection.span = 1;
        sections.add(currentSection);
        effectId = 21;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Gloom", -1, false, true));
        currentSection.span = 1;
        sections.add(currentSection);
        effectId = 22;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Sunset", -1, false, false));
        currentSection.span = 1;
        sections.add(currentSection);
        effectId = 23;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Eclipse", -1, false, false));
        currentSection.span = 1;
        sections.add(currentSection);
        effectId = 24;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Vivid", -1, false, false));
        currentSection.span = 1;
        sections.add(currentSection);
        effectId = 27;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Duotone", -1, true, true));
        currentSection.span = 1;
        sections.add(currentSection);
        effectId = 28;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Perpetua", -1, true, true));
        currentSection.span = 1;
        sections.add(currentSection);
        effectId = 30;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Hipster", -1, true, true));
        currentSection.span = 1;
        sections.add(currentSection);
        effectId = 31;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Pastel", -1, true, true));
        currentSection.span = 1;
        sections.add(currentSection);
        effectId = 32;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Mellow", -1, true, true));
        currentSection.span = 1;
        sections.add(currentSection);
        effectId = 33;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Expose", -1, true, true));
        currentSection.span = 1;
        sections.add(currentSection);
        effectId = 34;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Bright", -1, true, false));
        currentSection.span = 1;
        sections.add(currentSection);
        effectId = 35;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Forest", -1, true, true));
        currentSection.span = 1;
        sections.add(currentSection);
        // Id 29 is appended last, after 30 through 35, so it ends up at index 33 of the 34 filter
        // entries.
        effectId = 29;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Mountain", -1, true, true));
        currentSection.span = 1;
        sections.add(currentSection);
        // Same trailing step as the ANIMATION branch: the -100 section is created but not
        // appended, so the filter list ends with Mountain.
        effectId = -100;

        currentSection = new Section(effectId);
    }

    /**
     * Appends 19 frame entries. Unlike the other categories, the fourth FeatureSubItem argument
     * varies here (0 to 11), and three entries set span above 1. It appends without clearing and
     * ends on a real entry, so currentSection afterwards is the id-25 section already in the list.
     */
    public final void initFrames() {
        effectId = 0;
        currentSection = new Section(effectId);
        // The first frame entry has id 0 and passes 0 as the fourth argument.
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "None", R.drawable.ic_thumb_none, false, false));
        currentSection.span = 1;
        sections.add(currentSection);

        effectId = 4;
        currentSection = new Section(effectId);
        // Id 4 sits at index 1, ahead of ids 1, 2 and 3, so list order again does not follow the
        // ids.
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 3, "", R.drawable.frame_love_7, false, false));
        currentSection.span = 1;
        sections.add(currentSection);

        effectId = 1;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 1, "Celebration", R.drawable.frame_celebration_1, false, false));
        currentSection.span = 1;
        sections.add(currentSection);

        effectId = 2;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 2, "", R.drawable.frame_birthday_2, false, false));
        currentSection.span = 1;
        sections.add(currentSection);

        effectId = 17;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 3, "", R.drawable.frame_birthday_3, false, false));
        currentSection.span = 1;
        sections.add(currentSection);

        effectId = 3;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 4, "", R.drawable.frame_food_4, false, false));
        currentSection.span = 1;
        sections.add(currentSection);

        effectId = 18;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 1, "", R.drawable.frame_food_1, false, false));
        currentSection.span = 1;
        sections.add(currentSection);

        // Span 3 matches the three consecutive "Travel" entries (ids 7, 19, 20), of which this is
        // the first. The two that follow keep span 1.
        effectId = 7;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 6, "Travel", R.drawable.frame_travel_1, false, false));
        currentSection.span = 3;
        sections.add(currentSection);

        effectId = 19;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 11, "Travel", R.drawable.frame_travel_7, false, false));
        currentSection.span = 1;
        sections.add(currentSection);

        effectId = 20;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 8, "Travel", R.drawable.frame_travel_8, false, false));
        currentSection.span = 1;
        sections.add(currentSection);

        // Span 2 matches the two consecutive "Vintage" entries, ids 8 and 21.
        effectId = 8;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 2, "Vintage", R.drawable.frame_vintage_2, false, false));
        currentSection.span = 2;
        sections.add(currentSection);

        effectId = 21;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 1, "Vintage", R.drawable.frame_vintage_1, false, false));
        currentSection.span = 1;
        sections.add(currentSection);

        effectId = 15;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 5, "Moment", R.drawable.frame_moment_5, false, false));
        currentSection.span = 1;
        sections.add(currentSection);

        // Both "Moment" entries (ids 15 and 16) keep span 1, so span is not derived from the group
        // size. Each value here is set by hand.
        effectId = 16;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 0, "Moment", R.drawable.frame_moment_9, false, false));
        currentSection.span = 1;
        sections.add(currentSection);

        // Span 5 matches the five consecutive "Special" entries that start here: ids 14, 22, 23,
        // 24 and 25.
        effectId = 14;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 3, "Special", R.drawable.frame_special_3, false, false));
        currentSection.span = 5;
        sections.add(currentSection);

        effectId = 22;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 7, "Special", R.drawable.frame_special_7, false, false));
        currentSection.span = 1;
        sections.add(currentSection);

        effectId = 23;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 9, "Special", R.drawable.frame_special_9, false, false));
        currentSection.span = 1;
        sections.add(currentSection);

        effectId = 24;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 10, "Special", R.drawable.frame_special_10, false, false));
        currentSection.span = 1;
        sections.add(currentSection);

        // This is the final frame entry. No detached section follows it, so currentSection and
        // effectId end at 25.
        effectId = 25;
        currentSection = new Section(effectId);
        currentSection.effects.add(new FeatureSubItem(context, type, effectId, 8, "Special", R.drawable.frame_special_8, false, false));
        currentSection.span = 1;
        sections.add(currentSection);
    }
}
