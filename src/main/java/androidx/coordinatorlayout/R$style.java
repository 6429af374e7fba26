/*
 * Splits MIME types to test their top-level type, looks up a string in paired arrays, and reads
 * the "google_app_id" resource through zzfn.
 */
package androidx.coordinatorlayout;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzfn;

import java.util.Objects;

public final class R$style {
   public static boolean zza(String mimeType) {
      // A null type gives false, because equals(null) is false. A type without a slash throws.
      return "audio".equals(zzc(mimeType));
   }

   public static boolean zzb(String mimeType) {
      return "video".equals(zzc(mimeType));
   }

   public static String zzc(Context context, String appId, String packageName) {
      // Throws NullPointerException with the message "null reference" when context is null.
      Objects.requireNonNull(context, "null reference");
      Resources resources = context.getResources();
      if (TextUtils.isEmpty(packageName)) {
         // An empty or null package name is replaced by zzfn.zza(context).
         packageName = zzfn.zza(context);
      }

      return zzfn.zzb("google_app_id", resources, packageName);
   }

   // Returns the value paired with the key at the same index, or null.
   public static String zzb(String key, String[] keys, String[] values) {
      // Only the shorter array's length is scanned, and the first match wins. A null key matches a
      // null entry. For keys {"a","b"} and values {"1"}, looking up "b" returns null.
      int count = Math.min(keys.length, values.length);
      for (int i = 0; i < count; i++) {
         String candidate = keys[i];
         if (key == null && candidate == null || key != null && key.equals(candidate)) {
            return values[i];
         }
      }
      return null;
   }

   public static String zzc(String mimeType) {
      if (mimeType == null) {
         return null;
      } else {
         // Character 47 is '/'. For "video/mp4" this returns "video", "/x" gives an empty string,
         // and "text" throws.
         int slashIndex = mimeType.indexOf(47);
         if (slashIndex != -1) {
            return mimeType.substring(0, slashIndex);
         } else {
            StringBuilder message = new StringBuilder("Invalid mime type: ");
            message.append(mimeType);
            throw new IllegalArgumentException(message.toString());
         }
      }
   }
}
