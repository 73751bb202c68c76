// Stand-in for the Google Play services task listener queue (b.h): each queued listener is told once.
package com.google.android.gms.b;

import java.util.ArrayDeque;
import java.util.Queue;

final class h<TResult> {
    private final Object lock = new Object();
    private final Queue<e<TResult>> queue = new ArrayDeque<e<TResult>>();

    void a(e<TResult> listener) {
        synchronized (lock) {
            queue.add(listener);
        }
    }

    /** Takes every queued listener off the queue and tells it that the task is complete. */
    void a(b_2<TResult> task) {
        while (true) {
            e<TResult> next;
            synchronized (lock) {
                next = queue.poll();
            }
            if (next == null) {
                return;
            }
            next.a(task);
        }
    }
}
