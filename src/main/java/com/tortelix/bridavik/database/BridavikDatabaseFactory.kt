/*
 * Builds the Room database under a fixed file name from the application context, so no
 * shorter-lived context is held, applying listed migrations and otherwise dropping and recreating
 * tables.
 */
package com.tortelix.bridavik.database

import android.content.Context
import com.tortelix.bridavik.database.migrations.BridavikMigrations
import androidx.room.Room

object BridavikDatabaseFactory {
    private const val DATABASE_NAME = "bridavik_database"

    fun create(context: Context): BridavikDatabase =
        Room.databaseBuilder(
            context.applicationContext,
            BridavikDatabase::class.java,
            DATABASE_NAME,
        ).addMigrations(*BridavikMigrations.INSTANCE.getALL_MIGRATIONS())
            .fallbackToDestructiveMigration()
            .build()
}
