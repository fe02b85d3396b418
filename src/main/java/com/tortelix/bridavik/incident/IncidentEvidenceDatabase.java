/*
 * Room database exposing the evidence DAO; Room supplies the concrete subclass and DAO
 * implementation.
 */
package com.tortelix.bridavik.incident;

import androidx.room.RoomDatabase;

/**
 * 事故证据数据库。
 */
public abstract class IncidentEvidenceDatabase extends RoomDatabase {
    public static final int $stable = 8;

    public abstract IncidentEvidenceDao incidentEvidenceDao();
}
