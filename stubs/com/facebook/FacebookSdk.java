// Stand-in for the Facebook SDK (facebook-core holds twins of the project's own classes and keeps these members otherwise).
package com.facebook;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class FacebookSdk {
    private static final Executor executor = Executors.newCachedThreadPool();

    public static Executor getExecutor() {
        return executor;
    }
}
