// Stand-in for the Facebook SDK (facebook-core holds twins of the project's own classes and keeps these members otherwise).
// Copies the file at a URI (file: URIs on this machine) to the destination, then calls back.
package com.facebook.appevents.internal;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileDownloadTask {
    public interface Callback {
        void onComplete(File file);
    }

    private final String uriStr;
    private final File destFile;
    private final Callback onSuccess;

    public FileDownloadTask(String uriStr, File destFile, Callback onSuccess) {
        this.uriStr = uriStr;
        this.destFile = destFile;
        this.onSuccess = onSuccess;
    }

    /**
     * Copies and calls back on the calling thread, unlike the SDK's task, an AsyncTask that
     * downloads in the background.
     */
    public void execute() {
        try (InputStream input = new URL(uriStr).openStream()) {
            Files.copy(input, destFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            return;
        }
        onSuccess.onComplete(destFile);
    }
}
