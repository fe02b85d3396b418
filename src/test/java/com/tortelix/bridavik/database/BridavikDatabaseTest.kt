/*
 * Opens the app's real database through BridavikDatabaseFactory under Robolectric and checks DAO
 * reads and writes, soft-delete filtering, user-data updates and two migration paths. open()
 * stores each instance so the @After hook closes it even after a failed assert. A test that
 * reopens the database closes the earlier instance itself. The two migration tests skip the
 * factory: they build a bare version-72 SQLite schema with a framework open helper, so
 * MIGRATION_72_73 runs on its own against hand-inserted legacy rows.
 */
package com.tortelix.bridavik.database

import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.tortelix.bridavik.database.entities.DiaryEntry
import com.tortelix.bridavik.database.entities.DopamineActivityConfig
import com.tortelix.bridavik.database.entities.DopamineCheckinDay
import com.tortelix.bridavik.database.entities.DopamineReflection
import com.tortelix.bridavik.database.entities.UserData
import com.tortelix.bridavik.database.migrations.MIGRATION_72_73
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BridavikDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Nullable because the migration tests never open the factory database.
     */
    private var database: BridavikDatabase? = null

    @After
    fun close() {
        database?.close()
    }

    /**
     * Replaces the stored reference on every call, so a caller that opens twice must close the
     * first instance itself.
     */
    private fun open(): BridavikDatabase = BridavikDatabaseFactory.create(context).also { database = it }

    @Test
    fun checkinAndDiaryWritesReadBackThroughTheDaos() = runBlocking {
        val db = open()
        val day = LocalDate.of(2025, 3, 9)
        db.dopamineActivityConfigDao().insert(DopamineActivityConfig(id = "sport", userId = "u1", activityName = "运动"))
        val reflection = DopamineReflection(userId = "u1", activityId = "sport", activityDate = day, occurredAt = 5L)
        val id = db.dopamineReflectionDao().insert(reflection)
        // insert returns the generated row id. Comparing against copy(id = id) checks that every
        // other field was stored as given.
        assertEquals(listOf(reflection.copy(id = id)), db.dopamineReflectionDao().getAll("u1").first())

        db.diaryDao().insertDiary(DiaryEntry(userId = "u1", title = "old", content = "a", createdAt = 1L))
        db.diaryDao().insertDiary(DiaryEntry(userId = "u1", title = "new", content = "b", createdAt = 2L))
        db.diaryDao().insertDiary(DiaryEntry(userId = "u1", title = "gone", content = "c", createdAt = 3L, deletedAt = 4L))
        db.diaryDao().insertDiary(DiaryEntry(userId = "u2", title = "other", content = "d", createdAt = 5L))
        // Only u1's diaries come back, newest createdAt first, and the row with deletedAt set is
        // left out.
        assertEquals(listOf("new", "old"), db.diaryDao().getAllDiaries("u1").first().map { it.title })
    }

    @Test
    fun checkinDayRangeSkipsDeletedRowsAndSortsByDate() = runBlocking {
        val dao = open().dopamineCheckinDayDao()
        val first = LocalDate.of(2025, 1, 10)
        dao.insert(DopamineCheckinDay(userId = "u1", checkinDate = first.plusDays(2)))
        dao.insert(DopamineCheckinDay(userId = "u1", checkinDate = first))
        val deletedId = dao.insert(DopamineCheckinDay(userId = "u1", checkinDate = first.plusDays(1)))
        // Soft delete stamps deletedAt with 99 and keeps the row.
        dao.softDelete(deletedId, 99L)

        // Rows come back sorted by date although they were inserted out of order, and the
        // soft-deleted middle day is skipped.
        assertEquals(listOf(first, first.plusDays(2)), dao.getDatesInRange("u1", first, first.plusDays(5)))
        assertNull(dao.getByDate("u1", first.plusDays(1)))
        // The including-deleted lookup still finds the soft-deleted row and its stamp.
        assertEquals(99L, dao.getByDateIncludingDeleted("u1", first.plusDays(1))?.deletedAt)
    }

    @Test
    fun userDataFieldUpdatesReachTheNewestRow() = runBlocking {
        val dao = open().userDataDao()
        dao.upsertForAccount(UserData(userId = "u1", quittrDate = 10L))
        // The second upsert for the same account wins, so the row read back holds 20.
        dao.upsertForAccount(UserData(userId = "u1", quittrDate = 20L))
        // Writes the reason and sets syncUpdatedAt to the given 30.
        dao.updateQuitReason("u1", "health", updatedAt = 30L)

        val row = dao.getUserDataOnce("u1")!!
        assertEquals(20L, row.quittrDate)
        assertEquals("health", row.quitReason)
        assertEquals(30L, row.syncUpdatedAt)
        // An unknown user has no row, so the lookup gives null.
        assertNull(dao.getQuitReason("nobody"))
    }

    @Test
    fun aVersion110FileIsMigratedWhenTheFactoryOpensIt() = runBlocking {
        // Creates the on-disk file with one user row before it is rolled back by hand.
        open().userDataDao().insertUserData(UserData(userId = "u1"))
        database?.close()
        val file = context.getDatabasePath("bridavik_database")
        // Bypasses Room to drop makeup_edit_quota and set the file's user version to 110, leaving
        // a file at that version without the table.
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READWRITE).use {
            it.execSQL("DROP TABLE makeup_edit_quota")
            it.version = 110
        }

        // Reopening through the factory migrates the file. The user row survives, and the quota
        // DAO queries a usable table again.
        val db = open()
        assertEquals("u1", db.userDataDao().getUserDataOnce("u1")?.userId)
        db.makeupEditQuotaDao().let { quota ->
            assertEquals(0, quota.usedDates("u1", "2025-01").size)
        }
    }

    @Test
    fun blockedUrlsMoveToDnsDomainsInMigration72To73() {
        // name(null) gives an in-memory database. onCreate builds only the two tables the
        // migration touches, and onUpgrade does nothing because the version never changes.
        val helper = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context).name(null).callback(object : SupportSQLiteOpenHelper.Callback(72) {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    db.execSQL("CREATE TABLE blocked_urls (userId TEXT NOT NULL, url TEXT NOT NULL, createdAt INTEGER NOT NULL)")
                    db.execSQL("CREATE TABLE dns_blocked_domains (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, userId TEXT NOT NULL, domain TEXT NOT NULL, isWildcard INTEGER NOT NULL, isEnabled INTEGER NOT NULL, createdAt INTEGER NOT NULL)")
                    // The unique (userId, domain) index means a user can hold each domain only
                    // once.
                    db.execSQL("CREATE UNIQUE INDEX index_dns_blocked_domains_userId_domain ON dns_blocked_domains (userId, domain)")
                }

                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
            }).build(),
        )
        val db = helper.writableDatabase
        // Three legacy rows: a full URL with scheme, www prefix and path, a bare domain, and
        // localhost.
        db.execSQL("INSERT INTO blocked_urls VALUES ('u1', 'https://www.Example.com/path', 1), ('u1', 'example.com', 2), ('u1', 'localhost', 3)")

        MIGRATION_72_73.migrate(db)

        // Only one row results: the full URL and the bare domain reduce to the same domain, the
        // first row's createdAt 1 is kept, and localhost is not carried over. New rows are
        // non-wildcard and enabled.
        db.query("SELECT userId, domain, isWildcard, isEnabled, createdAt FROM dns_blocked_domains").use { cursor ->
            assertEquals(1, cursor.count)
            cursor.moveToFirst()
            assertEquals(listOf("u1", "example.com", "0", "1", "1"), (0 until 5).map(cursor::getString))
        }
        // The migration drops the legacy table.
        db.query("SELECT name FROM sqlite_master WHERE name = 'blocked_urls'").use { assertEquals(0, it.count) }
        helper.close()
    }

    /** A legacy blocked URL saved with its scheme in capitals keeps its domain through 72 -> 73. */
    @Test
    fun aBlockedUrlWithAnUpperCaseSchemeKeepsItsDomainInMigration72To73() {
        // This schema has no unique index, so the single row cannot depend on duplicate handling.
        val helper = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context).name(null).callback(object : SupportSQLiteOpenHelper.Callback(72) {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    db.execSQL("CREATE TABLE blocked_urls (userId TEXT NOT NULL, url TEXT NOT NULL, createdAt INTEGER NOT NULL)")
                    db.execSQL("CREATE TABLE dns_blocked_domains (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, userId TEXT NOT NULL, domain TEXT NOT NULL, isWildcard INTEGER NOT NULL, isEnabled INTEGER NOT NULL, createdAt INTEGER NOT NULL)")
                }

                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
            }).build(),
        )
        val db = helper.writableDatabase
        db.execSQL("INSERT INTO blocked_urls VALUES ('u1', 'HTTP://Example.com/a', 1)")

        MIGRATION_72_73.migrate(db)

        db.query("SELECT domain FROM dns_blocked_domains").use { cursor ->
            assertEquals(1, cursor.count)
            cursor.moveToFirst()
            // The stored domain is the host lowercased, with the scheme and path stripped.
            assertEquals("example.com", cursor.getString(0))
        }
        helper.close()
    }
}
