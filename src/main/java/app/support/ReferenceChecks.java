/*
 * Runs null checks on a context and a throwable and swallows the exception a null argument raises,
 * so callers get the same answer whatever they pass.
 */
package app.support;

import android.content.Context;

import java.util.Objects;

public final class ReferenceChecks
{
    public static boolean checkNonNull(Context context, Throwable throwable)
    {
        try
        {
            Objects.requireNonNull(context, "null reference");
            Objects.requireNonNull(throwable, "null reference");
        }
        catch (Exception ignored)
        {
        }
        // Nothing is recorded, so this always reports false
        return false;
    }
}
