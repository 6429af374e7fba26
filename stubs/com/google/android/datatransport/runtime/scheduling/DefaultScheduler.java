// Stand-in for Google datatransport (transport-runtime keeps these members private or names them otherwise).
// Persists an event, then schedules its upload, through the project's RequestHelperLambda0.
package com.google.android.datatransport.runtime.scheduling;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.pelmezo.cloudapp.adCore.RequestHelperLambda0;

public class DefaultScheduler {
    public final SQLiteEventStore eventStore;
    public final WorkScheduler workScheduler;

    public DefaultScheduler(SQLiteEventStore eventStore, WorkScheduler workScheduler) {
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
    }

    /**
     * Runs on the calling thread with no callback, unlike the library, which queues the work on an
     * executor.
     */
    public void schedule(TransportContext context, EventInternal event) {
        eventStore.runCriticalSection(new RequestHelperLambda0(this, context, event));
    }
}
