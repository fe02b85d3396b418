package com.tortelix.bridavik.analytics.experience;

import kotlin.text.StringsKt;

public final class ExperienceManifestCatalogKt {
    static final boolean matchesPath(String str, String path) {
        if (!StringsKt.endsWith(str, "/**", false)) {
            return str.equals(path);
        }
        // The pattern's prefix gets a "/" appended before the prefix check, so the prefix alone is
        // not matched.
        String prefix = StringsKt.substringBefore(str, "/**", str);
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append("/");
        return StringsKt.startsWith(path, sb.toString(), false);
    }
}
