// Stand-in for Firebase Remote Config's file storage (its server is out of reach).
package com.google.firebase.remoteconfig.internal;

import android.content.Context;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ConfigStorageClient {
    public final Context context;
    public final String fileName;

    /**
     * Public here, whereas Firebase keeps this constructor private and hands out one client per
     * file through getInstance.
     */
    public ConfigStorageClient(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    public synchronized void write(ConfigContainer container) throws Exception {
        Files.write(new File(context.getFilesDir(), fileName).toPath(), container.toJson().getBytes(StandardCharsets.UTF_8));
    }

    public synchronized ConfigContainer read() throws Exception {
        File file = new File(context.getFilesDir(), fileName);
        if (!file.exists()) return null;
        return ConfigContainer.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
}
