/*
 * Returns the installed patch version from VersionDbHelper; although it runs as a RoboSpice
 * network request, it makes no network call.
 */
package com.dorvira.spicedownloader;

import com.octo.android.robospice.request.SpiceRequest;

public class VersionTask extends SpiceRequest<Integer> {

    public VersionTask() {
        super(Integer.class);
    }

    @Override
    public Integer loadDataFromNetwork() {
        VersionDbHelper localVersionDb = PatchService.getVersionDb();

        return localVersionDb.getVersion();
    }
}
