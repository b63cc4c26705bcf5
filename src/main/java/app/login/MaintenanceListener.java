package app.login;

import io.lorrerel.common.LorreRelAppStatus;

/**
 * Login callbacks implementing this receive maintenance status instead of plain success.
 */
public interface MaintenanceListener<T> extends CancellableCallback<T> {

    void onMaintenance(LorreRelAppStatus resultPayload);
    void onMaintenanceDetail(LorreRelAppStatus resultPayload);

}
