// Stand-in for the Facebook SDK (facebook-core holds twins of the project's own classes and keeps these members otherwise).
package com.facebook.appevents.ml;

import java.io.File;

public final class Utils {
    public static File getMlDir() {
        // Uses the temp directory, where the SDK uses the app's files directory.
        File dir = new File(System.getProperty("java.io.tmpdir"), "facebook_ml");
        dir.mkdirs();
        return dir;
    }
}
