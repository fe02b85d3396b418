package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.domain.behavior.ActivityCatalog;

/**
 * Network side of the catalog. It fetches only the current version.
 */
public interface ActivityCatalogRemote {
    Object fetchCurrent(vd.d_2<? super ActivityCatalog> continuation);
}
