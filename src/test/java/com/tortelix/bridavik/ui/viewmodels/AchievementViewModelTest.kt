/*
 * Tests the achievements view model under Robolectric. A test server supplies the signed-in user
 * to the user manager, and an in-memory DAO emits nothing until the test sets its rows. The test
 * hands on a health value first, then publishes the rows, and reads the state straight away. Only
 * the list read is implemented, so a call to any other DAO method fails the test.
 */
package com.tortelix.bridavik.ui.viewmodels

import com.tortelix.bridavik.database.dao.AchievementDao
import com.tortelix.bridavik.database.entities.Achievement
import com.tortelix.bridavik.repository.AchievementRepository
import com.tortelix.bridavik.repository.UserPreferencesRepository
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.utils.AchievementConfigs
import com.tortelix.bridavik.utils.AchievementUnlockRules
import com.tortelix.bridavik.utils.UserManager
import com.tortelix.bridavik.utils.preferences.AppPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The achievements page's list and the health value the page hands on. */
@RunWith(RobolectricTestRunner::class)
class AchievementViewModelTest {
    @get:Rule
    val main = MainDispatcherRule()
    /**
     * Backs sign-in and the preferences that UserManager reads; it is closed after each test.
     */
    private val net = TestServer()

    @After
    fun tearDown() = net.close()

    /** User 42's stored achievements, null until the first read answers (as Room's query does). */
    private val rows = MutableStateFlow<List<Achievement>?>(null)
    /**
     * Every member except getAllAchievements throws through error(), so the view model reaching
     * any other DAO call on this path fails the test.
     */
    private val dao = object : AchievementDao {
        // filterNotNull holds back the initial null, so collectors get no list until rows is set,
        // like a first query that has not answered yet.
        override fun getAllAchievements(userId: String) = rows.filterNotNull()
        override suspend fun getAchievementById(userId: String, id: Int) = error("not on this path")
        override suspend fun getUnlockedAchievementsCount(userId: String) = error("not on this path")
        override suspend fun getTotalAchievementsCount(userId: String) = error("not on this path")
        override suspend fun insertAchievement(achievement: Achievement) = error("not on this path")
        override suspend fun insertAchievements(achievements: List<Achievement>) = error("not on this path")
        override suspend fun updateAchievement(achievement: Achievement) = error("not on this path")
        override suspend fun updateAchievementUnlockStatus(userId: String, id: Int, isUnlocked: Boolean, unlockedAt: Long) =
            error("not on this path")
        override suspend fun deleteAllAchievements(userId: String) = error("not on this path")
    }

    @Test
    fun aHealthValueHandedOnBeforeTheListIsReadKeepsTheListThatArrives() {
        // Signs in as user 42, the same user that the rows below are stored under.
        net.signIn(userId = "42")
        val app = RuntimeEnvironment.getApplication()
        val vm = AchievementViewModel(
            AchievementRepository(dao, AppPreferences(app)),
            UserManager(UserPreferencesRepository(net.prefs, AppPreferences(app)))
        )

        // The page hands today's value on while the stored list is still being read.
        vm.updateCurrentHealthValue(0)
        // Sets one row per configured achievement, each unlocked by the app's own rule at health
        // 0. The health value was handed on before this, and the state has to reflect both.
        rows.value = AchievementConfigs.allConfigs.map {
            Achievement(it.id, "42", it.name, it.daysRequired, it.description,
                isUnlocked = AchievementUnlockRules.shouldUnlockByHealth(it.id, it.daysRequired, 0))
        }

        // Read without waiting, so the view model has to take up the list as soon as rows is set.
        val state = vm.uiState.value
        // Loading has ended, every configured achievement is listed, and the health value handed
        // on earlier is still 0.
        assertFalse(state.isLoading)
        assertEquals(AchievementConfigs.allConfigs.size, state.achievements.size)
        assertEquals(0, state.currentHealth)
    }
}
