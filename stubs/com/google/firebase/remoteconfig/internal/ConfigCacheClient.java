// Stand-in for Firebase Remote Config's cached values (its server is out of reach): the file's
// content, kept in memory once read or written.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigCacheClient {
    public final ConfigStorageClient storageClient;
    public Task<ConfigContainer> cachedContainerTask;

    public ConfigCacheClient(ConfigStorageClient storageClient) {
        this.storageClient = storageClient;
    }

    /**
     * Reads the file on the calling thread and returns an already finished task, whereas
     * Firebase's client reads through an executor.
     */
    public synchronized Task<ConfigContainer> get() {
        if (cachedContainerTask == null || cachedContainerTask.getResult() == null) {
            try {
                cachedContainerTask = Tasks.forResult(storageClient.read());
            } catch (Exception e) {
                return Tasks.forException(e);
            }
        }
        return cachedContainerTask;
    }

    public synchronized Task<ConfigContainer> put(ConfigContainer container) {
        try {
            storageClient.write(container);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        cachedContainerTask = Tasks.forResult(container);
        return cachedContainerTask;
    }
}
