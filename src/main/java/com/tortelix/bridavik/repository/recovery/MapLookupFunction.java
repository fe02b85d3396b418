/*
 * Wraps one of three static functions as a Kotlin one-argument function, with a captured map bound
 * as their extra argument. The kind value picks the target on each invoke. Kinds 0 and 1 expect a
 * Map.Entry input, and any other kind expects a String.
 */
package com.tortelix.bridavik.repository.recovery;

import com.tortelix.bridavik.ui.viewmodels.DeepReflectionViewModel;
import com.tortelix.bridavik.utils.ThirdPartyLoginManager;

import kotlin.jvm.functions.Function1;

import java.util.Map;

/** Function over a captured map; kind selects which function is applied. */
public final class MapLookupFunction implements Function1 {
    public final Map lookup;
    public final int kind;

    public MapLookupFunction(Map lookup, int kind) {
        this.kind = kind;
        this.lookup = lookup;
    }

    @Override
    public Object invoke(Object input) {
        // The input is cast on every call, so a wrong argument type fails with ClassCastException
        // here rather than at construction.
        return switch (this.kind) {
            case 0 -> HealthForecastSummaryKt.mapForecastEntry(this.lookup, (Map.Entry)input);
            case 1 -> DeepReflectionViewModel.mapReflectionEntry(this.lookup, (Map.Entry)input);
            default -> ThirdPartyLoginManager.lookupLoginValue((String)input, this.lookup);
        };
    }
}
