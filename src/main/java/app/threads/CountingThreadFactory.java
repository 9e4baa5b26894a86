package app.threads;

import androidx.annotation.NonNull;

import app.concurrent.RunnableWrapper;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread factory that names each thread with the given prefix followed by an index in brackets.
 * <p>
 * <p>The added index number is started at zero for each new instance of this class</p>
 */
public class CountingThreadFactory implements ThreadFactory {
  /**
   * Each instance counts from zero, so two factories with the same prefix produce duplicate names.
   */
  @NonNull public final AtomicInteger
      threadCounter = new AtomicInteger();
  @NonNull public final ThreadFactory
      defaultFactory = Executors.defaultThreadFactory();
  @NonNull public final String namePrefix;

  /**
   * The index is appended to this prefix for each created thread.
   */
  public CountingThreadFactory(@NonNull String namePrefix) {
    this.namePrefix = namePrefix;
  }

  @SuppressWarnings("NullableProblems")
  @NonNull
  @Override
  public final Thread newThread(@NonNull Runnable runnable) {
    Thread thread = defaultFactory.newThread(new RunnableWrapper(runnable));
    // getAndIncrement is atomic, so concurrent calls get distinct indices; the names are
    // "prefix[0]", "prefix[1]" and so on.
    thread.setName(namePrefix + "[" + threadCounter.getAndIncrement() + "]");
    return thread;
  }
}
