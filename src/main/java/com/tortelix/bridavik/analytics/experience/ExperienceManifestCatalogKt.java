package com.tortelix.bridavik.analytics.experience;

import oe.n_2;
import oe.u_2;

public final class ExperienceManifestCatalogKt {
    static final boolean matchesPath(String str, String path) {
        if (!u_2.D(str, "/**", false)) {
            return str.equals(path);
        }
        // The pattern's prefix gets a "/" appended before the prefix check, so the prefix alone is
        // not matched.
        String prefix = n_2.g0(str, "/**");
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append("/");
        return u_2.K(path, sb.toString(), false);
    }
}
