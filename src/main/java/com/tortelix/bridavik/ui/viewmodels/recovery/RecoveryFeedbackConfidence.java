/*
 * Three confidence levels for recovery feedback, each pairing a short display label with a longer
 * detail sentence.
 */
package com.tortelix.bridavik.ui.viewmodels.recovery;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum RecoveryFeedbackConfidence {
    INITIAL("初步估算", "正在了解你，继续记录后会更贴近你的实际变化"),
    ACCUMULATING("数据积累中", "恢复趋势会随打卡、行动和结果反馈持续校准"),
    STABILIZING("趋于稳定", "已有较完整的周期与明确结果，仍会随新记录更新");

    /**
     * Built once from values(), so getEntries always returns the same list in declaration order:
     * INITIAL, ACCUMULATING, STABILIZING.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String label;
    private final String detail;

    RecoveryFeedbackConfidence(String label, String detail) {
        this.label = label;
        this.detail = detail;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getDetail() {
        return detail;
    }

    public final String getLabel() {
        return label;
    }
}
