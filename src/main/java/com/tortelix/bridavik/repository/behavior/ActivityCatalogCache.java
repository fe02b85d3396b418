package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.domain.behavior.ActivityCatalog;

import rd.q_2;

public interface ActivityCatalogCache {
    Object loadCurrent(vd.d_2<? super ActivityCatalog> continuation);

    /**
     * Loads a stored catalog by its version number, apart from the current one.
     */
    Object loadVersion(int version, vd.d_2<? super ActivityCatalog> continuation);

    Object save(ActivityCatalog activityCatalog, vd.d_2<? super q_2> continuation);
}
