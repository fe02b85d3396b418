package com.tortelix.bridavik.feature.appearance;

public final class R {
    private R() {
        super();
    }
}
