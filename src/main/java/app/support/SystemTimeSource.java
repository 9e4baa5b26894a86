/*
 * Implements the Play services Clock by passing each call straight to the platform timers, and
 * offers one shared instance.
 */
package app.support;

import android.os.SystemClock;

import com.google.android.gms.common.util.Clock;

public class SystemTimeSource implements Clock
{
    public static final SystemTimeSource instance = new SystemTimeSource();

    @Override
    public final long elapsedRealtime()
    {
        // Counts from boot and includes deep sleep, so unlike currentTimeMillis it does not jump
        // when the wall clock is changed.
        return SystemClock.elapsedRealtime();
    }

    @Override
    public final long currentTimeMillis()
    {
        return System.currentTimeMillis();
    }

    @Override
    public final long nanoTime()
    {
        return System.nanoTime();
    }

    /** The library's clock also reads the running thread's CPU time. */
    @Override
    public final long currentThreadTimeMillis()
    {
        return SystemClock.currentThreadTimeMillis();
    }
}
