package com.tortelix.bridavik.database

import android.content.Context
import com.tortelix.bridavik.database.migrations.BridavikMigrations
import roomsupport.RoomBuilders

object BridavikDatabaseFactory {
    /**
     * Changing this name opens a different, empty database file.
     */
    private const val DATABASE_NAME = "bridavik_database"

    /**
     * Uses the application context so the database holds no Activity.
     */
    fun create(context: Context): BridavikDatabase =
        RoomBuilders.databaseBuilder(
            context.applicationContext,
            BridavikDatabase::class.java,
            DATABASE_NAME,
        ).a(*BridavikMigrations.ALL_MIGRATIONS)
            .c()
            .b()
}
