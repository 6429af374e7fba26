// Stand-in for Google datatransport (transport-runtime keeps these members private or names them otherwise).
// Reads the start of the metrics window (the last metrics upload) and closes it at the given time.
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.google.android.datatransport.runtime.firebase.transport.TimeWindow;

public final class SQLiteEventStore$$ExternalSyntheticLambda0 implements SQLiteEventStore.Function<SQLiteDatabase, Object> {
    private final long time;

    public SQLiteEventStore$$ExternalSyntheticLambda0(long time, int kind) {
        this.time = time;
    }

    @Override
    public Object apply(SQLiteDatabase db) {
        try (Cursor cursor = db.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", null)) {
            cursor.moveToNext();
            return new TimeWindow(cursor.getLong(0), time);
        }
    }
}
