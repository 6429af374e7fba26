// Stand-in for Google datatransport (transport-runtime keeps these members private or names them otherwise).
// The event store's SQLite database, its schema and its dropped-event records are real; persisting
// and loading events and client metrics run through the project's RequestHelperLambda0.
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.pelmezo.cloudapp.adCore.RequestHelperLambda0;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Supplier;

public class SQLiteEventStore implements ClientHealthMetricsStore, SynchronizationGuard {
    public static final Encoding PROTOBUF_ENCODING = new Encoding("proto");
    static final String[] SCHEMA = {
        "CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL, extras TEXT)",
        "CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL, payload_encoding TEXT, payload BLOB NOT NULL, code INTEGER, num_attempts INTEGER NOT NULL, inline BOOLEAN NOT NULL DEFAULT 1)",
        "CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL)",
        "CREATE TABLE event_payloads (sequence_num INTEGER NOT NULL, event_id INTEGER NOT NULL, bytes BLOB NOT NULL, PRIMARY KEY (sequence_num, event_id))",
        "CREATE TABLE log_event_dropped (log_source VARCHAR(45) NOT NULL, reason INTEGER NOT NULL, events_dropped_count BIGINT NOT NULL, PRIMARY KEY (log_source, reason))",
        "CREATE TABLE global_log_event_state (last_metrics_upload_ms BIGINT PRIMARY KEY)",
    };

    public interface Function<T, U> {
        U apply(T input);
    }

    public final SQLiteDatabase db;
    public final EventStoreConfig config;
    public final Clock wallClock;
    public final Supplier<String> packageName;

    public SQLiteEventStore(Context context, String databaseName, EventStoreConfig config, Clock wallClock) {
        this.config = config;
        this.wallClock = wallClock;
        this.packageName = context::getPackageName;
        db = new SQLiteOpenHelper(context, databaseName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String statement : SCHEMA) db.execSQL(statement);
                db.execSQL("INSERT INTO global_log_event_state VALUES (?)", new Object[] {wallClock.getTime()});
            }

            // Empty here; the library's schema manager runs its migrations on upgrade.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    public <T> T inTransaction(Function<? super SQLiteDatabase, T> function) {
        db.beginTransaction();
        try {
            T result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public <T> T runCriticalSection(CriticalSection<T> section) {
        return inTransaction(db -> section.execute());
    }

    public Long getTransportContextId(SQLiteDatabase db, TransportContext context) {
        byte[] extras = context.getExtras();
        String where = "backend_name = ? AND priority = ? AND " + (extras == null ? "extras IS NULL" : "extras = ?");
        String[] args = extras == null
                ? new String[] {context.getBackendName(), String.valueOf(PriorityMapping.toInt(context.getPriority()))}
                : new String[] {context.getBackendName(), String.valueOf(PriorityMapping.toInt(context.getPriority())), Base64.encodeToString(extras, 0)};
        try (Cursor cursor = db.query("transport_contexts", new String[] {"_id"}, where, args, null, null, null)) {
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        }
    }

    public void recordLogEventDropped(long count, LogEventDropped.Reason reason, String logSource) {
        inTransaction(db -> {
            Object[] key = {logSource, reason.getNumber()};
            db.execSQL("INSERT OR IGNORE INTO log_event_dropped VALUES (?, ?, 0)", key);
            db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                    new Object[] {count, logSource, reason.getNumber()});
            return null;
        });
    }

    /** The new event's row id, or -1 when the store is full. */
    public long persist(TransportContext context, EventInternal event) {
        // Returns the row id itself, where the library wraps it in a persisted event and gives
        // null when the store is full.
        return (Long) inTransaction(new RequestHelperLambda0(this, event, context));
    }

    public List<AutoValue_PersistedEvent> loadBatch(TransportContext context) {
        List<Object> events = new ArrayList<>();
        inTransaction(db -> {
            Long contextId = getTransportContextId(db, context);
            if (contextId == null) return null;
            // Reads every event of the context, with no batch-size limit as the library's query
            // has.
            try (Cursor cursor = db.query("events", new String[] {"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"},
                    "context_id = ?", new String[] {contextId.toString()}, null, null, "_id")) {
                return new RequestHelperLambda0(this, events, context).apply(cursor);
            }
        });
        List<AutoValue_PersistedEvent> batch = new ArrayList<>();
        for (Object event : events) batch.add((AutoValue_PersistedEvent) event);
        return batch;
    }

    @Override
    public ClientMetrics loadClientMetrics() {
        return inTransaction(db -> {
            try (Cursor cursor = db.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", null)) {
                return (ClientMetrics) new RequestHelperLambda0(this, new HashMap<>(), ClientMetrics.newBuilder()).apply(cursor);
            }
        });
    }
}
