/*
 * Wraps a task so that its thread first sets itself to the default priority, whatever the creating
 * thread had, and then runs the task.
 */
package app.concurrent;

import android.os.Process;

/**
 * Runs a thread factory's task at the default thread priority, as the play-services thread
 * factories do through their own wrapper, which the library keeps package-private.
 */
public final class RunnableWrapper implements Runnable {
    private final Runnable task;

    public RunnableWrapper(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The one-argument setThreadPriority changes the calling thread, so this call only affects
        // the new thread because it runs inside run().
        Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
        task.run();
    }
}
