// Stand-in for the Google Play services task runner (b.j): runs the callable and completes the task with its outcome.
package com.google.android.gms.b;

import java.util.concurrent.Callable;

final class j<TResult> implements Runnable {
    private final i<TResult> task;
    private final Callable<TResult> callable;

    j(i<TResult> task, Callable<TResult> callable) {
        this.task = task;
        this.callable = callable;
    }

    @Override
    public void run() {
        TResult result;
        try {
            result = callable.call();
        } catch (Exception exception) {
            task.a(exception);
            return;
        }
        task.a(result);
    }
}
