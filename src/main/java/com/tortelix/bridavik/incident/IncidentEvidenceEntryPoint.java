/*
 * Hilt entry point on the singleton component that lets code outside injection obtain the evidence
 * reporter.
 */
package com.tortelix.bridavik.incident;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * 获取事故证据 reporter 的 Hilt 入口。
 */
@EntryPoint
@InstallIn({SingletonComponent.class})
public interface IncidentEvidenceEntryPoint {
    IncidentEvidenceReporter reporter();
}
