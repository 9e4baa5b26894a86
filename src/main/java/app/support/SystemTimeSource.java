package app.support;

import android.os.SystemClock;

/**
 * elapsedRealtime and nanoTime only move forward; currentTimeMillis is wall-clock time and jumps
 * when the clock is set.
 */
public class SystemTimeSource implements TimeSource
{
    public static final SystemTimeSource instance = new SystemTimeSource();

    @Override
    public final long elapsedRealtime()
    {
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
}
