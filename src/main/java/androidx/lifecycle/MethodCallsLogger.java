/*
 * Implements four callback interfaces through one field whose type depends on the constructor, and
 * each method casts that field to the type it needs. Kind 1 gives a Set for getRegisteredVersions.
 * The other constructors store a zzi for the timing callbacks, a zzv for the failure and success
 * callbacks, a zzr for the task continuation, a zzha for loading a cursor into a map, or a zzfv
 * for the logging check.
 */
package androidx.lifecycle;

import android.database.Cursor;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzi;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.nonagon.signalgeneration.zzah;
import com.google.android.gms.ads.nonagon.signalgeneration.zzv;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.internal.ads.zzcar;
import com.google.android.gms.internal.ads.zzcge;
import com.google.android.gms.internal.ads.zzfjl;
import com.google.android.gms.internal.ads.zzfrz;
import com.google.android.gms.internal.appset.zzr;
import com.google.android.gms.internal.measurement.zzha;
import com.google.android.gms.internal.measurement.zzhd;
import com.google.android.gms.measurement.internal.zzfv;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.platforminfo.LibraryVersion;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MethodCallsLogger implements zzfjl, zzfrz, Continuation, zzhd {
   /**
    * volatile, so a reference written by one thread is seen by threads reading the shared
    * instance.
    */
   public static volatile MethodCallsLogger INSTANCE$com$google$firebase$platforminfo$GlobalLibraryVersionRegistrar;
   public Object mCalledMethods;

   public MethodCallsLogger(int kind) {
      // Kind 1 makes the HashSet that getRegisteredVersions reads. Any other kind makes a HashMap.
      if (kind != 1) {
         this.mCalledMethods = new HashMap();
      } else {
         this.mCalledMethods = new HashSet();
      }
   }

   public MethodCallsLogger(zzfv target) {
      this.mCalledMethods = target;
   }

   public MethodCallsLogger(zzi target) {
      this.mCalledMethods = target;
   }

   public MethodCallsLogger(zzv target) {
      this.mCalledMethods = target;
   }

   public MethodCallsLogger(zzha target) {
      this.mCalledMethods = target;
   }

   public MethodCallsLogger(zzr target) {
      this.mCalledMethods = target;
   }

   public Set<LibraryVersion> getRegisteredVersions() {
      // Locks on the set itself. The result is a read-only view, so later changes to the set show
      // through it.
      synchronized ((Set)this.mCalledMethods) {
         return Collections.unmodifiableSet((Set)this.mCalledMethods);
      }
   }

   @Override
   public void zzb(int event, long startTime, String label) {
      zzi owner = (zzi)this.mCalledMethods;
      long now = System.currentTimeMillis();
      // Elapsed time is now minus startTime in milliseconds. It is passed with the event and
      // label, and the remaining arguments are null.
      owner.zzi.zzh(event, now - startTime, null, null, null, label);
   }

   @Override
   public void zza(int event, long startTime) {
      zzi owner = (zzi)this.mCalledMethods;
      long now = System.currentTimeMillis();
      // Same elapsed-time computation as the labelled variant, but without a label.
      owner.zzi.zzb(event, now - startTime);
   }

   @Override
   public void zza(Throwable error) {
      zzv generator = (zzv)this.mCalledMethods;
      zzcge info = zzt.zza.zzh;
      // The failure is reported with a fixed context string, then passed to zzv.zzy with the keys
      // "sgf" and "sgf_reason" and the error message, and finally logged.
      zzcar.zzb(info.zze_2, info.zzf).zzd(error, "SignalGeneratorImpl.initializeWebViewForSignalCollection");
      zzv.zzy(generator, "sgf", "sgf_reason", error.getMessage());
      zze.zzg("Failed to initialize webview for loading SDKCore. ", error);
   }

   @Override
   public void zzb(Object result) {
      zzah signals = (zzah)result;
      // On success only a log line is written.
      zze.zzd("Initialized webview successfully for SDKCore.");
   }

   @Override
   public Object then(Task task) {
      zzr client = (zzr)this.mCalledMethods;
      // Successful or canceled tasks, and failures not caused by ApiException, are returned
      // unchanged.
      if (!task.isSuccessful() && !task.isCanceled()) {
         Exception exception = task.getException();
         if (!(exception instanceof ApiException)) {
            return task;
         }

         int statusCode = ((ApiException)exception).mStatus.zzc;
         if (statusCode == 43001 || statusCode == 43002 || statusCode == 43003 || statusCode == 17) {
            // Status codes 43001, 43002, 43003 and 17 start a new getAppSetIdInfo request on the
            // client.
            return client.zzb.getAppSetIdInfo();
         }

         // Codes 43000 and 15 become failed tasks with fixed messages. Any other code falls
         // through and the original task is returned.
         if (statusCode == 43000) {
            return Tasks.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
         }

         if (statusCode == 15) {
            return Tasks.forException(new Exception("The operation to get app set ID timed out. Please try again later."));
         }
      }

      return task;
   }

   @Override
   public Object zza() {
      zzha source = (zzha)this.mCalledMethods;
      // A null cursor means nothing to load, so an empty, immutable map is returned.
      Cursor cursor = source.zzc.query(source.zzd, zzha.zza, (String)null, (String[])null, (String)null);
      if (cursor == null) {
         return Collections.emptyMap();
      }
      try {
         int count = cursor.getCount();
         if (count == 0) {
            return Collections.emptyMap();
         }

         Map map;
         // Up to 256 rows use an ArrayMap. Larger results use a HashMap with load factor 1.0, so
         // 300 rows give HashMap(300, 1.0).
         if (count <= 256) {
            map = new ArrayMap(count);
         } else {
            map = new HashMap(count, 1.0F);
         }
         while (cursor.moveToNext()) {
            // Column 0 is the key and column 1 the value. A duplicate key keeps the value from the
            // last row.
            map.put(cursor.getString(0), cursor.getString(1));
         }
         return map;
      } finally {
         // Runs on every exit, including the early return for zero rows.
         cursor.close();
      }
   }

   public boolean zza_3() {
      zzfv state = (zzfv)this.mCalledMethods;
      // True only when state.zzL() holds and the tag from zzay().zzq() is loggable at level 3,
      // which is Log.DEBUG.
      return state.zzL() && Log.isLoggable(state.zzay().zzq(), 3);
   }
}
