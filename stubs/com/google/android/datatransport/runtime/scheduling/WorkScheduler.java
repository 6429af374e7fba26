// Stand-in for Google datatransport (transport-runtime keeps these members private or names them otherwise).
// Keeps the upload attempts asked for: this machine sends nothing.
package com.google.android.datatransport.runtime.scheduling;

import com.google.android.datatransport.runtime.TransportContext;
import java.util.ArrayList;
import java.util.List;

public class WorkScheduler {
    public final List<TransportContext> scheduled = new ArrayList<>();

    public void schedule(TransportContext context, int attemptNumber) {
        scheduled.add(context);
    }
}
