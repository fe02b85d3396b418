package com.tortelix.bridavik.core.designsystem;

public final class R {
    private R() {
    }
}
