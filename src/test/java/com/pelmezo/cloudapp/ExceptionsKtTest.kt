/*
 * Checks two helpers on the plain JVM. The first is addSuppressed, called by reflection on
 * kotlin.ExceptionsKt. The second is the Bundle extensions getValueOfType and putValue.
 */
package com.pelmezo.cloudapp

import android.os.Bundle
import kotlin.getValueOfType
import kotlin.putValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

// Plain JVM: the project's kotlin.ExceptionsKt loads beside the standard library, outside
// Robolectric's sandbox, so its Bundle is android-all's own.
class ExceptionsKtTest {
    @Test
    fun d7_suppressedAndBundleValues() {
        val addSuppressed = Class.forName("kotlin.ExceptionsKt").getMethod("addSuppressed", Throwable::class.java, Throwable::class.java)
        val error = IllegalStateException("a")
        // Suppressing an exception into itself records nothing; only the second, different
        // throwable ends up in suppressed.
        addSuppressed.invoke(null, error, error)
        addSuppressed.invoke(null, error, RuntimeException("b"))
        assertEquals(listOf("b"), error.suppressed.map { it.message })

        val bundle = Bundle().apply { putString("name", "x"); putLong("count", 3L) }
        assertEquals("x", bundle.getValueOfType("name", String::class.java, "default"))
        assertEquals("default", bundle.getValueOfType("missing", String::class.java, "default"))
        // A key holding a Long read as a String throws IllegalStateException instead of returning
        // the default.
        assertThrows(IllegalStateException::class.java) { bundle.getValueOfType("count", String::class.java, "default") }
        assertEquals(2.5, Bundle().apply { putValue(2.5) }.getDouble("value"), 0.0)
        assertEquals(4L, Bundle().apply { putValue(4L) }.getLong("value"))
        // putValue always writes under the key "value": a Double stays a double and a Long a long,
        // but an Int 5 is stored as the string "5".
        assertEquals("5", Bundle().apply { putValue(5) }.getString("value"))
    }
}
