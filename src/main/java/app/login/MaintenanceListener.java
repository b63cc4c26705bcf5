/*
 * Callback that can receive a maintenance status from LoginCompletionHandler instead of plain
 * success or failure.
 */
package app.login;

import io.lorrerel.common.AppStatusResult;

public interface MaintenanceListener<T> extends CancellableCallback<T> {

    void onMaintenance(AppStatusResult resultPayload);
    void onMaintenanceDetail(AppStatusResult resultPayload);

}
