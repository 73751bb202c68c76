package com.google.android.gms.b;

import com.google.android.gms.common.internal.ae;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/** Helper methods for creating tasks. */
public final class d_2 {

    /** Creates a task that is already completed with the specified result. */
    public static <TResult> b_2<TResult> a(final TResult result) {
        final i<TResult> impl = new i<TResult>();
        impl.a(result);
        return impl;
    }

    /** Creates a task that is already completed with the specified exception. */
    public static <TResult> b_2<TResult> a(final Exception exception) {
        final i<TResult> impl = new i<TResult>();
        impl.a(exception);
        return impl;
    }

    /** Runs the callable on the executor and completes the returned task with its outcome. */
    public static <TResult> b_2<TResult> a(final Executor executor,
                                           final Callable<TResult> callback) {
        // Both arguments are checked before anything is scheduled, so a null argument fails at the
        // call site and no task is created.
        ae.a(executor, "Executor must not be null");
        ae.a(callback, "Callback must not be null");

        final i<TResult> task = new i<TResult>();
        // The task is returned at once. When the callable runs is up to the executor, so callers
        // must not assume the task is complete on return.
        executor.execute(new j(task, callback));
        return task;
    }
}
