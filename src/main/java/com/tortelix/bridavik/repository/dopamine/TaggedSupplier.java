/*
 * Each invoke calls the repository helper chosen by tag with the captured repository, and takes no
 * argument of its own.
 */
package com.tortelix.bridavik.repository.dopamine;

import kotlin.jvm.functions.Function0;

// Dispatches to one of several no-argument lambda bodies on a repository, selected by tag.
public final class TaggedSupplier implements Function0 {
    private final CustomCheckinRepository repository;
    private final int tag;

    public TaggedSupplier(CustomCheckinRepository repository, int tag) {
        this.tag = tag;
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        // Tags 0 to 2 are explicit. Tag 3 and every other value, negative ones included, call
        // createRestoration.
        switch (this.tag) {
            case 0: return CustomCheckinRepository.prefsOf(this.repository);
            case 1: return CustomCheckinRepository.createPrefs(this.repository);
            case 2: return CustomCheckinRepository.deliveryOf(this.repository);
            default: return CustomCheckinRepository.createRestoration(this.repository);
        }
    }
}
