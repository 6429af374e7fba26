// Stand-in for the Facebook SDK (facebook-core holds twins of the project's own classes and keeps these members otherwise).
package com.facebook.appevents.ml;

import java.io.File;

public final class ModelManager {
    public static class TaskHandler {
        public final String useCase;
        public final int versionId;
        public final String ruleUri;
        public Model model;
        public File ruleFile;

        public TaskHandler(String useCase, int versionId, String ruleUri) {
            this.useCase = useCase;
            this.versionId = versionId;
            this.ruleUri = ruleUri;
        }
    }
}
