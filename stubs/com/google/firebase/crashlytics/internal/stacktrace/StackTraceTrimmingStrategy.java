// Stand-in for Crashlytics' stack trace trimming (Crashlytics is not served at a usable version).
package com.google.firebase.crashlytics.internal.stacktrace;

public interface StackTraceTrimmingStrategy {
    StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] stacktrace);
}
