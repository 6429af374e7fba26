// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.internal.ads;

import android.database.sqlite.SQLiteDatabase;

public class zzedq {
    public static void zzi(SQLiteDatabase db, String query) {
        db.execSQL(query);
    }

    public static void zzj(SQLiteDatabase db, zzcgy delegate) {
        delegate.zza(db);
    }
}
