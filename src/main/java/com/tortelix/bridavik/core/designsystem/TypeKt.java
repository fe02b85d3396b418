package com.tortelix.bridavik.core.designsystem;

import d0.e_2;

import app.coroutines.bb_2;

import t3.m0_2;

import x3.l_2;

public final class TypeKt {
    private static final bb_2 Typography;

    public static final bb_2 getTypography() {
        return Typography;
    }

    static {
        l_2 fontWeight = l_2.d;
        // Size 16 and line height 24 keep a 1.5 ratio, so resize both together to preserve it.
        long fontSize = e_2.B(16);
        long lineHeight = e_2.B(24);
        long letterSpacing = e_2.A(0.5);
        Typography = new bb_2(new m0_2(0L, fontSize, fontWeight, letterSpacing, 0, lineHeight, 16645977), 32255);
    }
}
