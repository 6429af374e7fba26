/*
 * Declares top-level extensions, compiled into ExceptionsKt, that attach a suppressed throwable
 * and read or write typed Bundle entries; the Suppress annotation allows reaching the internal
 * IMPLEMENTATIONS object.
 */
@file:JvmName("ExceptionsKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlin

import android.os.Bundle

import kotlin.internal.IMPLEMENTATIONS

public fun Throwable.addSuppressed(exception: Throwable) {
    // Java's Throwable.addSuppressed throws IllegalArgumentException on self-suppression, so that
    // case is skipped.
    if (this !== exception) {
        IMPLEMENTATIONS.addSuppressed(this, exception)
    }
}

// Reads a bundle entry of the expected type, falling back to the default when absent
public fun <T> Bundle.getValueOfType(key: String?, classType: Class<T>, default: T): T {
    val value: Any? = this.get(key)
    if (value == null) {
        return default
    } else if (classType.isAssignableFrom(value.javaClass)) {
        return value as T
    } else {
        val expectedTypeName: String? = classType.canonicalName
        val actualTypeName: String? = value.javaClass.canonicalName
        throw IllegalStateException(
            String.format(
                "Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
                key,
                expectedTypeName,
                actualTypeName
            )
        )
    }
}

public fun Bundle.putValue(value: Any) {
    // Only Double and Long keep their type; an Int 3 becomes the String "3". The key is always
    // "value", so a later call overwrites an earlier one.
    if (value is Double) {
        this.putDouble("value", value.toDouble())
    } else if (value is Long) {
        this.putLong("value", value.toLong())
    } else {
        this.putString("value", value.toString())
    }

}
