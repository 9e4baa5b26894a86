/*
 * A plain pair of unchecked ints. Both fields are primitives, so the object serializes for the
 * intent extra without further work.
 */
package model;

import java.io.Serializable;

/**
 * One slide of the slideshow: its transition type (an Animation item id, -200 for none) and the
 * transition's direction, 0 or -150 when the transition picks one. The editor hands the list of
 * them to the save screen as an intent extra, so it is Serializable.
 */
public class AnimationItem implements Serializable {
    public int type;
    public int direction;

    public AnimationItem(int type, int direction) {
        this.type = type;
        this.direction = direction;
    }
}
