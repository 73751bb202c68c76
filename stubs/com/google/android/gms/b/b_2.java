// Stand-in for the Google Play services task (b.b_2): a result that completes later.
package com.google.android.gms.b;

import java.util.concurrent.Executor;

public abstract class b_2<TResult> {

    /** Adds a listener that runs on the executor once the task is complete. */
    public abstract b_2<TResult> a(Executor executor, a_2<TResult> listener);

    /** Whether the task completed without an exception. */
    public abstract boolean a();

    /** The exception that failed the task, or null. */
    public abstract Exception b();
}
