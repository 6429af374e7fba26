// Stand-in for play-services-tasks (the project's own zzg and zzi replace classes the served jar runs on).
package com.google.android.gms.tasks;

public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
