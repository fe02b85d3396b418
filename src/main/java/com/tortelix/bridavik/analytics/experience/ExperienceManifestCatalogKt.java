package com.tortelix.bridavik.analytics.experience;

import kotlin.text.StringsKt;

public final class ExperienceManifestCatalogKt {
    static final boolean matchesPath(String pattern, String path) {
        if (!StringsKt.endsWith(pattern, "/**", false)) {
            return pattern.equals(path);
        }
        // The pattern's prefix gets a "/" appended before the prefix check, so the prefix alone is
        // not matched.
        String prefix = StringsKt.substringBefore(pattern, "/**", pattern);
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append("/");
        return StringsKt.startsWith(path, sb.toString(), false);
    }
}
