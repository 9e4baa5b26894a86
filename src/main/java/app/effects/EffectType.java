/*
 * Lists the effect categories, each with a distinct code that EffectBuilder passes to every item,
 * a short label, a plural title and an icon resource.
 */
package app.effects;

import com.galrono.slideshowmaker.videomaker.R;

public enum EffectType {
    ANIMATION(-329, "Slide", "Slides", R.drawable.ic_bottom_slide),
    MUSIC(-607, "Music", "Music", R.drawable.ic_bottom_music),
    PARTICLE(-263, "Particle", "Particle", R.drawable.ic_bottom_particle),
    FILTER(147, "Filter", "Filters", R.drawable.ic_bottom_filter),
    FRAME(-958, "Frame", "Frames", R.drawable.ic_bottom_frame),
    SPEED(321, "Speed", "Speeds", R.drawable.ic_bottom_speed),
    MOTION(536, "Motion", "Motions", R.drawable.ic_bottom_motion);

    /**
     * The fields are public and not final, so they can be reassigned at run time.
     */
    public int code;
    public String label;
    public String title;
    public int iconRes;
    EffectType(final int code, final String label, final String title, final int iconRes) {
        this.code = code;
        this.label = label;
        this.title = title;
        this.iconRes = iconRes;
    }
}
