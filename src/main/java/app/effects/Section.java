/*
 * Groups FeatureSubItem entries under one id, with a span that defaults to 1.
 */
package app.effects;

import java.util.ArrayList;
import java.util.List;

public class Section {
    public int id;
    public int span = 1;
    public List<FeatureSubItem> effects;

    public Section(final int id) {
        this.id = id;
        this.effects = new ArrayList<>();
    }
}
