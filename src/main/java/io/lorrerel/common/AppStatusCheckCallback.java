package io.lorrerel.common;

import android.text.TextUtils;

/**
 * Handles the app status response. Maintenance is checked first, then updates.
 */
class AppStatusCheckCallback implements Callback<AppStatusResponse> {
    final AppStatusRunnable appStatusRunnable;

    AppStatusCheckCallback(AppStatusRunnable appStatusRunnable) {
        this.appStatusRunnable = appStatusRunnable;
    }

    @Override
    public void onError(LorreRelError error) {
        LorrerelLog.logSystem(error.toString());
        appStatusRunnable.listener.onFailure(error);
    }

    @Override
    public void onSuccess(AppStatusResponse response) {
        AppStatusDetails status;
        String language;
        // Maintenance counts only when this store's flag is exactly "1". Empty or other values
        // mean none, and any store other than the three is never in maintenance.
        if (response.getMaintenanceApp() != null && (status = response.getMaintenanceApp().getStore()) != null) {
            boolean isMaintenance = false;
            switch (appStatusRunnable.lorreRelManager.store) {
                case GOOGLE:
                    isMaintenance = !TextUtils.isEmpty(status.getGoogle()) && status.getGoogle().equals("1");
                    break;
                case ONE:
                    isMaintenance = !TextUtils.isEmpty(status.getOne()) && status.getOne().equals("1");
                    break;
                case GALAXY:
                    isMaintenance = !TextUtils.isEmpty(status.getGalaxy()) && status.getGalaxy().equals("1");
                    break;
                default:
                    break;
            }

            if (isMaintenance) {
                // The message is chosen in order: first entry whose lang contains the device
                // language, then the entry marked default, then the built-in text.
                language = LocaleHelper.getLanguageCode(appStatusRunnable.lorreRelManager.context);
                LorrerelLog.logInfo("language - " + language);
                String message = "";
                for (AppStatusLanguage lang : response.getMaintenanceApp().getLanguages()) {
                    // Substring match: language "en" matches lang "en" or "en_US". The first match
                    // wins.
                    if (lang.getLang().contains(language)) {
                        message = lang.getValue();
                        break;
                    }
                }
                // fall back to the default-language message
                if (TextUtils.isEmpty(message)) {
                    for (AppStatusLanguage lang2 : response.getMaintenanceApp().getLanguages()) {
                        if (lang2 != null && lang2.getIsDefault() != null && lang2.getIsDefault()) {
                            message = lang2.getValue();
                            break;
                        }
                    }
                }

                message = TextUtils.isEmpty(message) ? LorreRelUtils.getString(LorreRelManager.getInstance().getContext(), ResourceIds.maintenance_default_msg) : message;
                LorreRelAppStatus s = new LorreRelAppStatus(message, response.getMaintenanceApp().getForceUpdate(), response.getMaintenanceApp().getAppVersion(), response.getMaintenanceApp().getAppVersionCode());
                // Maintenance ends the check here, and the update is not checked.
                appStatusRunnable.listener.onDetail(s);
                return;
            }
        }
        // Update info triggers the URL fetch. Without it the check passes.
        if (response.getUpdateApp() != null) {
            appStatusRunnable.lorreRelManager.apiClient.getUpdateAppUrl(appStatusRunnable.lorreRelManager.projectId, appStatusRunnable.lorreRelManager.store.name().toLowerCase(), new StatusDetailCallback(this, response));
        } else {
            appStatusRunnable.listener.onSuccess();
        }
    }
}
