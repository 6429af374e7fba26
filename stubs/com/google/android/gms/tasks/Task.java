// Stand-in for play-services-tasks: a completed task with a result, an exception or a
// cancellation. Listeners run at once through the project's zzi (complete) and zzg (canceled).
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public class Task<TResult> {
    private final TResult result;
    private final Exception exception;
    private final boolean canceled;

    Task(TResult result, Exception exception, boolean canceled) {
        this.result = result;
        this.exception = exception;
        this.canceled = canceled;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public boolean isSuccessful() {
        return exception == null && !canceled;
    }

    /**
     * A canceled task returns null here; play-services-tasks throws CancellationException.
     */
    public TResult getResult() {
        if (exception != null) throw new RuntimeExecutionException(exception);
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<? super TResult> listener) {
        // Runs the listener at once on this thread; play-services-tasks uses the main thread.
        return addOnCompleteListener(Runnable::run, listener);
    }

    public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<? super TResult> listener) {
        executor.execute(new zzi(new zzj(listener), this));
        return this;
    }

    public Task<TResult> addOnCanceledListener(OnCanceledListener listener) {
        if (canceled) new zzg(new zzh(listener)).run();
        return this;
    }

    public <R> Task<R> continueWith(Continuation<? super TResult, R> continuation) {
        return continueWith(Runnable::run, continuation);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <R> Task<R> continueWith(Executor executor, Continuation<? super TResult, R> continuation) {
        try {
            return Tasks.forResult((R) ((Continuation) continuation).then(this));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <R> Task<R> continueWithTask(Executor executor, Continuation<? super TResult, Task<R>> continuation) {
        try {
            return (Task<R>) ((Continuation) continuation).then(this);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public static class RuntimeExecutionException extends RuntimeException {
        public RuntimeExecutionException(Throwable cause) {
            super(cause);
        }
    }
}
