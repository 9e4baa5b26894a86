/*
 * Holds one effect entry's pack, row and column position, key, icon and flags. The constructor
 * adjusts isNew and isLocked from stored preferences.
 */
package app.effects;

import android.content.Context;

import app.util.PrefsStore;
import app.common.KeyBuilder;

public class FeatureSubItem {
    public int packId;
    public int itemPosition;
    public int subItemPosition;
    public String itemKey;
    public int iconRes;
    public boolean isNew;
    public boolean isLocked;
    public boolean isActive = false;
    public boolean isHighlighted = false;
    public PrefsStore prefs;

    public FeatureSubItem(Context ctx, int packId, int itemPosition, int subItemPosition, String itemKey, int iconRes, boolean isNew, boolean isLocked) {

        this.prefs = new PrefsStore(ctx);

        this.packId = packId;
        this.itemPosition = itemPosition;
        this.subItemPosition = subItemPosition;
        this.itemKey = itemKey;
        this.iconRes = iconRes;

        this.isNew = isNew;
        this.isLocked = isLocked;

        // While "feature_sub_item_can_be_new" is false, the default, the per-item flag is first
        // stored as false, so isNew ends false. Otherwise the stored per-item value applies,
        // defaulting to true.
        if (this.isNew) {
            if (!prefs.preferences.getBoolean("feature_sub_item_can_be_new", false)) {
                this.prefs.editor.putBoolean("feature_sub_item_is_new" + packId + itemPosition + subItemPosition, false);
                this.prefs.editor.commit();
            }
            this.isNew = prefs.getBoolean("feature_sub_item_is_new" + packId + itemPosition + subItemPosition, true);
        }

        // A purchased pack unlocks all of its sub items whatever isLocked was passed in.
        if (prefs.getBoolean(KeyBuilder.builderOf("store_pack_purchased_").append(Integer.toString(packId)).toString(), false)) {
            this.isLocked = false;
        }

    }
}
