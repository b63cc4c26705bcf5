package io.lorrerel.common;

import android.content.Context;

/**
 * Per-project setup that runs once initialize has succeeded: the server log output (PureeLogger)
 * is started against the API domain, keyed by the project id.
 */
final class ProjectSetup {
    private ProjectSetup() {
    }

    static void apply(Context context, String projectId) {
        String domain = SharedPrefsUtils.getString2(context, "name_gamepotdevice", "key_domain", "");
        PureeLogger.setup(context, domain, projectId);
    }
}
