// Stand-in for the Google Play services task listener entry (b.e): a completion listener and the executor it runs on.
package com.google.android.gms.b;

import java.util.concurrent.Executor;

final class e<TResult> {
    private final Executor executor;
    private final a_2<TResult> listener;

    e(Executor executor, a_2<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /** Tells the listener, on its executor, that the task is complete. */
    void a(final b_2<TResult> task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.a(task);
            }
        });
    }
}
