/*
 * Creates threads from the platform default factory, wrapping each runnable in RunnableWrapper and
 * giving every thread the same fixed name.
 */
package app.threads;

import app.concurrent.RunnableWrapper;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {
  public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
  public final String name;

  public NamedThreadFactory(String name) {
    // A null name is rejected at construction rather than when the first thread is created.
    Preconditions.checkNotNull(name, "Name must not be null");
    this.name = name;
  }

  @Override
  public final Thread newThread(Runnable r) {
    Thread thread = defaultFactory.newThread(new RunnableWrapper(r));
    thread.setName(name);
    return thread;
  }
}
