/*
 * Builds and shows a shareable poster of the user's abstinence streak, health value, leaderboard
 * standing and relapse risk over a starry background. Five view-model state flows are collected as
 * Compose state, three LaunchedEffects start the calendar, leaderboard and prediction loads, and
 * the collected values are reduced to plain locals. Those locals feed the remembered
 * buildSharePosterUiModel, which clamps numbers and formats text through the helper functions at
 * the bottom. The resulting SharePosterUiModel is the only input PosterCard gets besides the
 * navigation callbacks.
 */
package com.tortelix.bridavik.ui.features.home.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.tortelix.bridavik.core.designsystem.BridavikTheme
import com.tortelix.bridavik.ui.components.StarryBackground
import com.tortelix.bridavik.ui.features.home.sections.rememberStreakDuration
import com.tortelix.bridavik.ui.features.home.utils.HomeUtilsKt.getBrainHealthStatusByRelapseProbability
import com.tortelix.bridavik.ui.features.home.screens.SharePosterLeaderboardTextKt.formatLeaderboardRankText
import com.tortelix.bridavik.ui.features.home.screens.SharePosterLeaderboardTextKt.formatSurpassedPercentText
import com.tortelix.bridavik.ui.viewmodels.DopamineCalendarViewModel
import com.tortelix.bridavik.ui.viewmodels.MasturbationFreeUninterruptedLeaderboardViewModel
import com.tortelix.bridavik.ui.viewmodels.RelapseProbabilityPredictionViewModel
import com.tortelix.bridavik.ui.viewmodels.profile.UserDataViewModel
import com.tortelix.bridavik.ui.viewmodels.profile.UserProfileViewModel
import com.tortelix.bridavik.utils.AchievementConfigs
import kotlinx.coroutines.CancellationException
import kotlin.math.roundToInt

/**
 * 分享海报页面
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SharePosterScreen(
    onNavigateBack: () -> Unit,
    onNavigateToLeaderboard: () -> Unit,
    onNavigateToRelapsePrediction: () -> Unit,
    onNavigateToAchievements: (Int) -> Unit,
    modifier: Modifier = Modifier,
    userDataViewModel: UserDataViewModel = viewModel(),
    userProfileViewModel: UserProfileViewModel = viewModel(),
    leaderboardViewModel: MasturbationFreeUninterruptedLeaderboardViewModel = viewModel(),
    relapsePredictionViewModel: RelapseProbabilityPredictionViewModel = viewModel(),
    calendarViewModel: DopamineCalendarViewModel = viewModel()
) {
    val context = LocalContext.current
    // The initial value is null, so until the profile flow emits, nickname is null and the poster
    // shows the default nickname text.
    val userProfile by userProfileViewModel.userProfile.collectAsState(initial = null)
    val userDataState by userDataViewModel.uiState.collectAsState()
    val leaderboardState by leaderboardViewModel.uiState.collectAsState()
    val predictionState by relapsePredictionViewModel.uiState.collectAsState()
    val calendarState by calendarViewModel.uiState.collectAsState()

    // 加载日历、排行榜和复吸预测数据
    LaunchedEffect(calendarViewModel) {
        // Only this load is wrapped, and its failures are dropped so the poster still renders with
        // whatever calendar state exists. CancellationException is rethrown first so that leaving
        // composition or a key change still cancels the coroutine instead of being swallowed as an
        // ordinary error.
        try {
            calendarViewModel.loadCheckinAbstinenceStats()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // 加载失败时忽略
        }
    }
    // Keyed on the view model instance, so the load runs when the screen enters composition or a
    // different instance is passed, not on every recomposition.
    LaunchedEffect(leaderboardViewModel) {
        leaderboardViewModel.loadLeaderboard()
    }
    // The context is part of the key, so init runs again if a different context is supplied.
    LaunchedEffect(relapsePredictionViewModel, context) {
        relapsePredictionViewModel.init(context)
    }

    // The streak is nullable. When it is absent, days falls back to 0, and a fractional day count
    // is truncated by toInt.
    val currentAbstinenceStreak = rememberStreakDuration(calendarState.checkinAbstinenceStartTimeMs)
    val currentAbstinenceDays = currentAbstinenceStreak?.days?.toInt() ?: 0
    // Both conditions must hold. A readable flag with no start time still counts as unreadable.
    val isCurrentAbstinenceReadable =
        calendarState.checkinAbstinenceReadable && calendarState.checkinAbstinenceStartTimeMs != null
    val healthValue = userDataState.healthValue
    val relapseProbabilityPercent = predictionState.relapseProbabilityPercent
    val nickname = userProfile?.nickName
    val personalRank = leaderboardState.userRank
    val totalCount = leaderboardState.totalCount
    val isLeaderboardLoading = leaderboardState.isLoading


    // The block reruns only when one of these keys changes. For example, the leaderboard finishing
    // its load flips isLeaderboardLoading and rebuilds the model with the final rank texts.
    val uiModel = remember(
        currentAbstinenceDays,
        isCurrentAbstinenceReadable,
        healthValue,
        relapseProbabilityPercent,
        nickname,
        personalRank,
        totalCount,
        isLeaderboardLoading
    ) {
        // When there is no personal rank entry, it is passed on as -1. Both leaderboard formatters
        // receive that value together with the loading flag.
        buildSharePosterUiModel(
            currentAbstinence = CurrentAbstinencePosterValue(
                days = currentAbstinenceDays,
                isReadable = isCurrentAbstinenceReadable
            ),
            healthValue = healthValue,
            relapseProbabilityPercent = relapseProbabilityPercent,
            nickName = nickname,
            rank = personalRank?.rank ?: -1,
            totalCount = leaderboardState.totalCount,
            isLoading = leaderboardState.isLoading
        )
    }

    BridavikTheme {
        Scaffold(
            modifier = modifier,
            topBar = {
                TopAppBar(
                    title = { Text(text = "分享海报") },
                    navigationIcon = {
                        IconButton(onClick = onNavigateBack) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = "返回",
                            )
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = Color.Transparent,
                        titleContentColor = MaterialTheme.colorScheme.onBackground,
                        navigationIconContentColor = MaterialTheme.colorScheme.onBackground
                    )
                )
            },
            containerColor = MaterialTheme.colorScheme.background
        ) { paddingValues ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background)
            ) {
                // 星空背景
                StarryBackground(
                    Modifier.fillMaxSize(),
                    60,
                    true
                )

                // Box draws children in order, so this gradient sits between the stars and the
                // poster column. It darkens toward the bottom from 5% to 20% surface alpha.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            brush = Brush.verticalGradient(
                                listOf(
                                    MaterialTheme.colorScheme.surface.copy(alpha = 0.05f),
                                    MaterialTheme.colorScheme.surface.copy(alpha = 0.2f)
                                )
                            )
                        )
                )

                // The Scaffold's paddingValues keep the centred poster clear of the top app bar
                // before the extra 24/16 dp margin is applied.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                        .padding(horizontal = 24.dp, vertical = 16.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The achievements callback gets the health value already clamped in the
                    // model, so a raw value of -12 is passed as 0.
                    PosterCard(
                        uiModel = uiModel,
                        onNavigateToLeaderboard = onNavigateToLeaderboard,
                        onNavigateToRelapsePrediction = onNavigateToRelapsePrediction,
                        onNavigateToAchievements = { onNavigateToAchievements(uiModel.currentHealthValue) }
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    Text(
                        text = "截图分享给好友，一起见证蜕变",
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f)
                    )
                }
            }
        }
    }
}

/**
 * A pure mapping from raw screen values to display values with no Compose dependency. Because of
 * that, it can be called outside the composable, and the screen only needs to remember its result.
 */
internal fun buildSharePosterUiModel(
    currentAbstinence: CurrentAbstinencePosterValue,
    healthValue: Int,
    relapseProbabilityPercent: Double,
    nickName: String?,
    rank: Int,
    totalCount: Int,
    isLoading: Boolean
): SharePosterUiModel {
    // The rank name below is looked up from this clamped value rather than the raw one, so
    // negative inputs resolve to the same name as 0.
    val sharePosterHealthValue = getSharePosterHealthValue(healthValue)
    // 昵称为空或空白时显示默认文案
    val displayNickName = nickName?.takeIf { it.isNotBlank() } ?: "未设置昵称"
    // Arguments are positional, so their order must match the SharePosterUiModel constructor.
    // Several neighbours share a type (Int, Boolean, String), so a swap would compile silently.
    // Worked numbers: days -3 becomes 0; probability 37.6 becomes 38, 120.0 becomes 100, and -5.0
    // becomes 0. The brain-health status, however, is computed from the unclamped probability.
    return SharePosterUiModel(
        displayNickName,
        formatLeaderboardRankText(rank, isLoading),
        currentAbstinence.days.coerceAtLeast(0),
        currentAbstinence.isReadable,
        sharePosterHealthValue,
        getSharePosterRankName(sharePosterHealthValue),
        getBrainHealthStatusByRelapseProbability(relapseProbabilityPercent),
        relapseProbabilityPercent.coerceIn(0.0, 100.0).roundToInt(),
        formatSurpassedPercentText(rank, totalCount, isLoading)
    )
}

/**
 * Negative health values are floored at 0, for example -12 → 0 and 85 → 85. There is no upper
 * bound.
 */
fun getSharePosterHealthValue(healthValue: Int): Int = healthValue.coerceAtLeast(0)

/**
 * Delegates the threshold lookup to AchievementConfigs. Callers here pass the already-clamped
 * value from getSharePosterHealthValue.
 */
fun getSharePosterRankName(healthValue: Int): String =
    AchievementConfigs.getRankNameByHealthValue(healthValue)
