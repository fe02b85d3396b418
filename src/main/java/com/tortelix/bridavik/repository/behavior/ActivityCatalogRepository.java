package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.domain.behavior.ActivityCatalog;
import com.tortelix.bridavik.domain.behavior.ActivityCatalogSelection;

public interface ActivityCatalogRepository {
    Object loadCachedCurrent(vd.d_2<? super ActivityCatalog> continuation);

    /**
     * Unlike loadCachedCurrent, this gives an ActivityCatalogLoadResult rather than a bare
     * catalog.
     */
    Object loadCurrent(vd.d_2<? super ActivityCatalogLoadResult> continuation);

    Object loadVersion(int version, vd.d_2<? super ActivityCatalog> continuation);

    /**
     * This is synchronous, unlike the other members.
     */
    String resolveLegacyDisplayName(String legacyName);

    Object selectMode(int version, String modeId, vd.d_2<? super ActivityCatalogSelection> continuation);
}
