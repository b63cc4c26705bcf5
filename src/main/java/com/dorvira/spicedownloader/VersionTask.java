package com.dorvira.spicedownloader;

import b.f.a.a.g.g_2;

public class VersionTask extends g_2<Integer> {

    public VersionTask() {
        super(Integer.class);
    }

    /**
     * Returns 0 until a patch version has been stored.
     */
    @Override
    public Integer o() {
        VersionDbHelper localVersionDb = PatchService.getVersionDb();

        return localVersionDb.getVersion();
    }
}
