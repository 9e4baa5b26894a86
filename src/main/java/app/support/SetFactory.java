/*
 * Chooses a set type by expected size. For example, capacity 200 gets a HashSet with load factor
 * 0.75 when memory-intensive, because 200 is above 128, and an ArraySet otherwise, because 200 is
 * within 256.
 */
package app.support;

import androidx.collection.ArraySet;

import java.util.HashSet;
import java.util.Set;

public final class SetFactory
{
    private static final float COMPACT_LOAD_FACTOR = 0.75F;

    public static <T> Set<T> createSet(int capacity, boolean isMemoryIntensive)
    {
        float loadFactor = isMemoryIntensive ? COMPACT_LOAD_FACTOR : 1.0f;
        int optimalCapacity = isMemoryIntensive ? 128 : 256;

        // Small sets use an ArraySet, larger ones a HashSet
        if (capacity <= optimalCapacity)
        {
            // The load factor is not used on this branch.
            return new ArraySet<>(capacity);
        }

        return new HashSet<>(capacity, loadFactor);
    }
}
