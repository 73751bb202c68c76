package com.google.android.gms.b;

import com.google.android.gms.common.internal.ae;

import java.util.concurrent.Executor;

/** The implementation of a task. */
final class i<TResult> extends b_2<TResult> {
    /** Lock for internal state. */
    private final Object a = new Object();

    /** Holds all completion listeners. */
    private final h<TResult> b = new h<TResult>();

    /** Whether the task is complete or not. */
    private boolean c;

    /** Result of the task, if one was provided. */
    private TResult d;

    /** Failure cause for the task, if one occurred. */
    private Exception e;

    @Override
    public final b_2<TResult> a(final Executor executor,
            final a_2<TResult> listener) {
        // The listener is stored before the completion check, so a listener added after the task
        // has completed is still notified through d().
        this.b.a(new e(executor, listener));

        this.d();

        return this;
    }

    /** Sets the failure cause for this task. */
    public final void a(final Exception exception) {
        ae.a(exception, "Exception must not be null");

        synchronized (this.a) {
            // Completing twice through a(...) throws, while the b(...) variants report a second
            // completion by returning false.
            this.c();
            this.c = true;
            this.e = exception;
        }

        // Listeners are notified outside the lock, so their callbacks never run while it is held.
        this.b.a(this);
    }

    /** Sets the result of the task. */
    public final void a(final TResult result) {
        synchronized (this.a) {
            this.c();
            this.c = true;
            this.d = result;
        }

        this.b.a(this);
    }

    @Override
    public final boolean a() {
        synchronized (this.a) {
            // Success means complete with no exception. A null result still counts as success.
            return this.c && this.e == null;
        }
    }

    /** Gets the failure cause for this task. */
    @Override
    public final Exception b() {
        synchronized (this.a) {
            return this.e;
        }
    }

    /**
     * Tries to set the failure cause for this task. This is a no-op for an already
     * completed task.
     *
     * @return whether the exception was successfully set.
     */
    public final boolean b(final Exception exception) {
        // A null exception is rejected even here, so a failed task always has a non-null cause
        // from b().
        ae.a(exception, "Exception must not be null");

        synchronized (this.a) {
            if (this.c) {
                return false;
            }

            this.c = true;
            this.e = exception;
        }

        this.b.a(this);
        return true;
    }

    /**
     * Tries to set the result of the task. This is a no-op for an already completed
     * task.
     *
     * @return whether the result was successfully set.
     */
    public final boolean b(final TResult result) {
        synchronized (this.a) {
            // The check and the set share one lock, so when completers race exactly one of them
            // returns true.
            if (this.c) {
                return false;
            }

            this.c = true;
            this.d = result;
        }

        this.b.a(this);
        return true;
    }

    /**
     * Asserts that this task is not complete. Because completeness is a one-way state
     * transition, this helps guard against illegally changing the state of the object.
     */
    private final void c() {
        ae.a(!this.c, "Task is already complete");
    }

    /**
     * Notifies all pending listeners if the task is complete. It is a no-op if the task is not
     * complete.
     */
    private final void d() {
        // Only the flag is read under the lock. Notification happens after the lock is released,
        // matching the completion methods.
        synchronized (this.a) {
            if (!this.c) {
                return;
            }
        }

        this.b.a(this);
    }
}
