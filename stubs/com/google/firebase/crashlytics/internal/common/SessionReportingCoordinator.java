// Stand-in for Crashlytics' report coordinator (Crashlytics is not served at a usable version).
package com.google.firebase.crashlytics.internal.common;

public class SessionReportingCoordinator {
}
