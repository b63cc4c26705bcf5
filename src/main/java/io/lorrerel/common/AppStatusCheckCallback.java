/*
 * Handles the app-status response. If the current store is flagged as under maintenance, it picks
 * a maintenance message and reports it through the listener's onOpened. Otherwise it either hands
 * off to an update-URL lookup or reports plain success. Request errors are logged and passed to
 * onFailure.
 */
package io.lorrerel.common;

import android.text.TextUtils;

class AppStatusCheckCallback implements ApiCallback<CheckAppStatusQuery.Data> {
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
    public void onSuccess(CheckAppStatusQuery.Data response) {
        CheckAppStatusQuery.Store status;
        String language;
        if (response != null && response.maintenanceApp() != null && (status = response.maintenanceApp().store()) != null) {
            boolean isMaintenance = false;
            // Only the flag for the manager's store counts. A flag means maintenance only when it
            // is exactly "1", so null, empty or "0" leave isMaintenance false. Any other store
            // value also leaves it false.
            switch (appStatusRunnable.lorreRelManager.store) {
                case GOOGLE:
                    isMaintenance = !TextUtils.isEmpty(status.google()) && status.google().equals("1");
                    break;
                case ONE:
                    isMaintenance = !TextUtils.isEmpty(status.one()) && status.one().equals("1");
                    break;
                case GALAXY:
                    isMaintenance = !TextUtils.isEmpty(status.galaxy()) && status.galaxy().equals("1");
                    break;
                default:
                    break;
            }

            if (isMaintenance) {
                language = LocaleHelper.getLanguageCode(appStatusRunnable.lorreRelManager.context);
                LorrerelLog.logInfo("language - " + language);
                String message = "";
                for (CheckAppStatusQuery.Message2 lang : response.maintenanceApp().messages()) {
                    // Matching is by substring: with language "ko", an entry whose lang is "ko" or
                    // "ko-KR" matches. The first match in list order wins.
                    if (lang.lang().contains(language)) {
                        message = lang.value();
                        break;
                    }
                }
                // fall back to the default-language message
                if (TextUtils.isEmpty(message)) {
                    for (CheckAppStatusQuery.Message2 lang2 : response.maintenanceApp().messages()) {
                        if (lang2 != null && lang2.isDefault() != null && lang2.isDefault()) {
                            message = lang2.value();
                            break;
                        }
                    }
                }

                // If neither a language match nor a default entry gives text, the bundled
                // maintenance message resource is used instead.
                message = TextUtils.isEmpty(message) ? LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.maintenance_default_msg) : message;
                AppStatusResult s = new AppStatusResult(message, response.maintenanceApp().url(), response.maintenanceApp().startedAt(), response.maintenanceApp().endedAt());
                appStatusRunnable.listener.onOpened(s);
                return;
            }
        }
        // Reached when this store is not in maintenance. An updateApp block triggers a second
        // request with the lowercased store name, and StatusDetailCallback then decides between
        // update handling and onSuccess.
        if (response != null && response.updateApp() != null) {
            appStatusRunnable.lorreRelManager.apiClient.requestChannelLink(appStatusRunnable.lorreRelManager.projectId, appStatusRunnable.lorreRelManager.store.name().toLowerCase(), new StatusDetailCallback(this, response));
        } else {
            appStatusRunnable.listener.onSuccess();
        }
    }
}
