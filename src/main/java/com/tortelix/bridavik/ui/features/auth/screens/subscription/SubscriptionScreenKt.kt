/*
 * Renders the paywall: a scrolling pitch with timeline cards over a gradient, a fixed footer, top
 * actions, an optional back button, an achievement preview overlay and a modal plan-selection
 * sheet. The route entry, the signup session's paywall entry and the paywall reason are resolved
 * once into an entry policy. That policy decides whether back navigation is gated, whether
 * long-term analytics fire and whether renewal is allowed. The sheet opens only from the preview's
 * start action; effects keyed on the sheet flag and billing state then load tiers, freeze the
 * offer or record a price-load failure. Confirming a tier creates an order, and the billing-state
 * effect passes raw state holders to SubscriptionScreenPayFlow so it can close the sheet, set the
 * footer message and track the incident attempt itself.
 */
package com.tortelix.bridavik.ui.features.auth.screens.subscription

import android.util.Log
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavController
import com.tortelix.bridavik.analytics.CheckoutAnalyticsRequest
import com.tortelix.bridavik.analytics.PaywallAction
import com.tortelix.bridavik.analytics.PaywallActionAnalyticsRequest
import com.tortelix.bridavik.analytics.PaywallType
import com.tortelix.bridavik.analytics.activation.PaywallPriceLoadError
import com.tortelix.bridavik.analytics.billingPeriodForMonths
import com.tortelix.bridavik.incident.IncidentAttempt
import com.tortelix.bridavik.incident.IncidentEvidenceEntryPoints
import com.tortelix.bridavik.ui.components.rememberBillingPaidActivationAdapter
import com.tortelix.bridavik.ui.components.rememberTypedAnalyticsRecorder
import com.tortelix.bridavik.ui.navigation.NavigationRoutes
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel
import com.tortelix.bridavik.ui.viewmodels.auth.SignupFlowSessionViewModel
import com.tortelix.bridavik.ui.viewmodels.auth.hasValidSession
import com.tortelix.bridavik.ui.viewmodels.billing.BillingState
import com.tortelix.bridavik.ui.viewmodels.billing.BillingViewModel
import com.tortelix.bridavik.ui.viewmodels.billing.CouponUiState
import kotlinx.coroutines.launch

/**
 * 180,000 ms is three minutes.
 */
private const val WECHAT_PAY_RESULT_TIMEOUT_MS = 180_000L

/**
 * 付费墙主界面
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscriptionScreen(
    navController: NavController,
    entry: String? = null,
    paywallReason: String? = null,
    authViewModel: AuthViewModel = hiltViewModel(),
    billingViewModel: BillingViewModel = hiltViewModel(),
    signupFlowSessionViewModel: SignupFlowSessionViewModel = hiltViewModel()
) {
    val gradientColors = listOf(
        PaywallPalette.BackgroundTop,
        PaywallPalette.BackgroundBottom
    )
    val scrollState = rememberScrollState()
    // Remembered without keys, so the timeline list is built once per composition lifetime and
    // never rebuilt on recomposition.
    val timelineEntries = remember { getTimelineEntries() }

    // Bottom Sheet 和 Dialog 状态
    val showBottomSheetState = rememberSaveable { mutableStateOf(false) }
    // The holder itself is saveable, so the sheet flag survives recreation. It is also handed to
    // the pay flow, which can close the sheet by writing to it; this delegate is only the local
    // view.
    var showBottomSheet by showBottomSheetState
    // Saveable like the sheet flag, so an open preview reappears after recreation.
    var showAchievementPreview by rememberSaveable { mutableStateOf(false) }
    // 每次打开套餐 Sheet 时递增
    var planSheetSessionKey by remember { mutableIntStateOf(0) }
    // Skipping the partial state makes the sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // ViewModel 状态
    val billingStateHolder = billingViewModel.billingState.collectAsState()
    // The State holder is kept alongside the delegate so the pay flow can read the current billing
    // state at any time, not the value captured when the effect launched.
    val billingState by billingStateHolder
    val couponCode by billingViewModel.couponCode.collectAsState()
    val couponState by billingViewModel.couponState.collectAsState()
    val authState by authViewModel.authState.collectAsState()
    val signupSession by signupFlowSessionViewModel.session.collectAsState()
    // Null when there is no signup session; the entry policy then relies on the route entry and
    // reason.
    val sessionPaywallEntry = signupSession?.paywallEntry

    val context = LocalContext.current
    val analytics = rememberTypedAnalyticsRecorder()
    val billingActivationAdapter = rememberBillingPaidActivationAdapter()
    val coroutineScope = rememberCoroutineScope()
    // Keyed on context, so the reporter is recreated only if the context instance changes.
    val incidentEvidenceReporter = remember(context) {
        IncidentEvidenceEntryPoints.fromApplication(context)
    }

    // 底部按钮下方展示的提示文案
    val footerMessageState = remember { mutableStateOf<String?>(null) }
    // Shared with the pay flow through its holder; plain remember means the message is lost on
    // recreation, unlike paymentResultPending.
    var footerMessage by footerMessageState
    // Saveable so a pending result survives recreation; the billing-state effect clears it once
    // membership becomes active.
    var paymentResultPending by rememberSaveable { mutableStateOf(false) }
    // Set on a confirm tap when tracking is allowed and reset on every tier selection, so
    // createOrderForTier only receives the request from the most recent confirm after the last
    // selection.
    var checkoutRequest by remember { mutableStateOf<CheckoutAnalyticsRequest?>(null) }
    val incidentAttemptState = remember { mutableStateOf<IncidentAttempt?>(null) }
    var incidentAttempt by incidentAttemptState
    // Passed to the pay flow; plain remember, so it starts false in each new composition.
    val hasNavigatedHomeAfterSuccess = remember { mutableStateOf(false) }

    // Recomputed only when one of the three inputs changes, so all effects below see a stable
    // policy between changes.
    val entryPolicy = remember(entry, sessionPaywallEntry, paywallReason) {
        resolveSubscriptionEntry(entry, sessionPaywallEntry, paywallReason)
    }
    val normalizedEntry = entryPolicy.normalizedEntry
    val resolvedPaywallReason = entryPolicy.paywallReason
    val signupGateActive = entryPolicy.isSignupGateActive
    val allowLongTermTracking = entryPolicy.allowLongTermTracking

    // Resumes are not reported while the plan sheet is open; only a paywall without the sheet
    // forwards them to the billing view model.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        if (!showBottomSheet) {
            billingViewModel.onPaywallResumed(normalizedEntry)
        }
    }

    val sessionFlowId = signupSession?.flowId
    // Debug logging only; it runs once for each distinct entry, session entry and flow id
    // combination.
    LaunchedEffect(normalizedEntry, sessionPaywallEntry, sessionFlowId) {
        Log.d(
            "NavDebug",
            "SubscriptionScreen entered: entry=$entry normalized=$normalizedEntry sessionEntry=$sessionPaywallEntry session=${signupSession?.flowId} stage=${signupSession?.stage}"
        )
    }

    // 页面加载时进行支付墙浏览打点
    LaunchedEffect(allowLongTermTracking, normalizedEntry, resolvedPaywallReason) {
        // Skipped entirely when the policy disallows long-term tracking, and re-fired whenever the
        // entry or reason changes.
        if (allowLongTermTracking) {
            analytics.paywallScreenViewed(normalizedEntry, resolvedPaywallReason)
        }
    }

    LaunchedEffect(normalizedEntry, resolvedPaywallReason, allowLongTermTracking) {
        // A second view event that goes through the billing view model and is also skipped for a
        // blank entry.
        if (allowLongTermTracking && !normalizedEntry.isBlank()) {
            billingViewModel.trackPaywallViewed(normalizedEntry)
        }
    }

    LaunchedEffect(showBottomSheet) {
        // The effect reruns when the flag turns false too, but only an opening does work. Each
        // opening bumps planSheetSessionKey, e.g. first open gives 1 and second gives 2, so the
        // plan content gets a fresh key, then requests tiers and restores any saved channel
        // coupon.
        if (showBottomSheet) {
            billingActivationAdapter.diagnosePaywallPlanSheetOpened(normalizedEntry)
            planSheetSessionKey++
            billingViewModel.openSubscription(normalizedEntry, entryPolicy.allowsRenewal)
            billingViewModel.hydrateCouponFromSavedChannelCode()
        }
    }

    // Reruns on any billing, coupon or sheet change, so a coupon validated while the sheet is open
    // refreezes the offer with the new discount.
    LaunchedEffect(billingState, couponState, showBottomSheet) {
        if (!showBottomSheet) {
            return@LaunchedEffect
        }
        when (val state = billingState) {
            is BillingState.Tiers -> {
                // When the coupon is not Valid, the discount falls back to 100 and the partner
                // revision to null.
                billingActivationAdapter.freezePaywallOffer(
                    normalizedEntry,
                    state.tiers,
                    (couponState as? CouponUiState.Valid)?.discountPercent ?: 100,
                    (couponState as? CouponUiState.Valid)?.partnerOfferRevision
                )
                billingActivationAdapter.diagnosePaywallPriceLoadSucceeded(normalizedEntry)
            }

            is BillingState.Error -> {
                // Only a message containing the no-purchasable-items text maps to NoTiers; every
                // other error message counts as RequestFailed.
                val failure = if (state.message.contains("暂无可购买")) {
                    PaywallPriceLoadError.NoTiers
                } else {
                    PaywallPriceLoadError.RequestFailed
                }
                billingActivationAdapter.diagnosePaywallPriceLoadFailed(normalizedEntry, failure)
            }

            else -> Unit
        }
    }

    // 订单与支付结果处理
    LaunchedEffect(billingState) {
        // Runs before the pay flow in the same effect; only a pending payment that reaches
        // MembershipActive closes the sheet and drops the incident attempt.
        if (billingState is BillingState.MembershipActive && paymentResultPending) {
            paymentResultPending = false
            incidentAttempt = null
            showBottomSheet = false
        }
        // Launches the pay app for an order that is ready and acts on its result.
        SubscriptionScreenPayFlow(
            billingActivationAdapter, normalizedEntry, context, billingViewModel, analytics, entryPolicy, navController,
            billingStateHolder, showBottomSheetState, footerMessageState, incidentEvidenceReporter, incidentAttemptState,
            hasNavigatedHomeAfterSuccess
        )(this)
    }

    // True only when the signup gate is active and there is a screen to return to.
    val canLeavePaywall = signupGateActive && navController.previousBackStackEntry != null
    // Enabled only under the signup gate; there, back either pops or shows a toast asking the user
    // to pay before entering home, so it cannot fall through to the system default.
    BackHandler(enabled = signupGateActive) {
        if (canLeavePaywall) {
            navController.popBackStack()
        } else {
            Toast.makeText(context, "请先完成付费后进入首页", Toast.LENGTH_SHORT).show()
        }
    }
    // Composed after the gate handler, so when both are enabled this one takes precedence and back
    // first closes the preview; it stays disabled while the sheet is open.
    BackHandler(enabled = showAchievementPreview && !showBottomSheet) {
        showAchievementPreview = false
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(colors = gradientColors))
    ) {
        // ========== 可滚动内容区域 ==========
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .padding(bottom = 140.dp)
                .verticalScroll(scrollState)
                .padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The Column's 140dp bottom padding comes before verticalScroll, so it shrinks the
            // scroll viewport, while the horizontal padding after it applies inside the scrolled
            // content.
            Spacer(modifier = Modifier.height(12.dp))

            // Logo
            LogoSection(PaywallPalette.Primary)

            // 标题区域
            Spacer(modifier = Modifier.height(24.dp))
            HeadlineSection()

            // 描述区域
            Spacer(modifier = Modifier.height(24.dp))
            DescriptionSection()

            // 时间线区域
            Spacer(modifier = Modifier.height(32.dp))

            // 时间线标题
            Text(
                text = "前 7 天，你会练成这些关键动作：",
                modifier = Modifier.fillMaxWidth(),
                color = PaywallPalette.TextPrimary,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
            )

            Spacer(modifier = Modifier.height(16.dp))

            // 渲染时间线卡片
            timelineEntries.forEach { entry ->
                when (entry) {
                    is TimelineItem -> TimelineCard(entry)
                    is InsightItem -> InsightCard(entry)
                }
                // A spacer follows every entry, including the last.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }

        // ========== 底部固定区域 ==========
        FixedFooter(
            PaywallPalette.BackgroundBottom,
            PaywallPalette.Primary,
            billingState,
            footerMessage,
            { showAchievementPreview = true }
        )

        // ========== 套餐选择 Bottom Sheet ==========
        if (showBottomSheet) {
            // Dismissal records the diagnosis asynchronously but clears the flag at once, removing
            // the sheet from composition; the scrim is transparent, so the paywall stays fully
            // visible behind it.
            ModalBottomSheet(
                onDismissRequest = {
                    coroutineScope.launch {
                        diagnosePlanSheetDismissedByUser(billingActivationAdapter, normalizedEntry)
                    }
                    showBottomSheet = false
                },
                sheetState = sheetState,
                shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
                containerColor = Color(0xFFF9FAF8),
                scrimColor = Color.Transparent
            ) {
                // The first lambda reloads tiers with the same entry and renewal settings used
                // when the sheet opened.
                SubscriptionPlanContent(
                    planSheetSessionKey,
                    billingState,
                    { billingViewModel.openSubscription(normalizedEntry, entryPolicy.allowsRenewal) },
                    { tierId, payChannel ->
                        if (!authState.hasValidSession()) {
                            // Without a valid session no order is created; the footer asks the
                            // user to log in, the sheet closes and the app navigates to the
                            // welcome route.
                            footerMessage = "请先登录后再订阅"
                            coroutineScope.launch {
                                diagnosePlanSheetDismissedByAuth(billingActivationAdapter, normalizedEntry)
                            }
                            showBottomSheet = false
                            navController.navigate("welcome")
                        } else {
                            // The coupon code is sent only when its state is Valid, so a typed but
                            // unvalidated or rejected code is dropped and null is passed.
                            billingViewModel.createOrderForTier(
                                tierId,
                                if (couponState is CouponUiState.Valid) couponCode else null,
                                checkoutRequest,
                                payChannel,
                                entryPolicy.allowsRenewal
                            )
                        }
                    },
                    { option, source ->
                        checkoutRequest = null
                        // Clearing the request here means switching tiers after a confirm never
                        // carries the earlier tier's analytics request into the next order.
                        coroutineScope.launch {
                            diagnosePlanSheetTierSelected(billingActivationAdapter, normalizedEntry, option, source)
                        }
                    },
                    { option ->
                        coroutineScope.launch {
                            diagnosePaywallConfirmTapped(billingActivationAdapter, normalizedEntry, option)
                        }
                        // When tracking is disallowed the request stays null, so the order is
                        // created without analytics context.
                        if (allowLongTermTracking) {
                            val request = CheckoutAnalyticsRequest(
                                normalizedEntry,
                                option.tierId,
                                billingPeriodForMonths(option.months),
                                PaywallType.SUBSCRIPTION_SCREEN,
                                resolvedPaywallReason
                            )
                            checkoutRequest = request
                            analytics.clicked(request)
                        }
                    },
                    {
                        // Opens the service agreement in the app's web view route.
                        navController.navigate(
                            NavigationRoutes.WebView.getRoute(
                                "会员服务协议",
                                "https://docs.example/terms-of-service"
                            )
                        )
                    }
                )
            }
        }

        // launchSingleTop keeps repeated taps from stacking several profile edit screens.
        SubscriptionTopActions(
            {
                navController.navigate("profile_edit") {
                    launchSingleTop = true
                }
            },
            {
                coroutineScope.launch {
                    // The diagnosis is always recorded, while the typed analytics event fires only
                    // when long-term tracking is allowed.
                    diagnoseContactDeveloperTapped(billingActivationAdapter, normalizedEntry)
                }
                if (allowLongTermTracking) {
                    analytics.clicked(
                        PaywallActionAnalyticsRequest(
                            PaywallAction.CONTACT_DEVELOPER,
                            normalizedEntry,
                            PaywallType.SUBSCRIPTION_SCREEN,
                            resolvedPaywallReason
                        )
                    )
                }
                navController.navigate("home_community_help")
            }
        )

        // The back button shows for the settings entry or a leavable signup gate, but only when a
        // previous entry exists to pop; zIndex 1 draws it above the scrolling content.
        if ((normalizedEntry == "settings" || canLeavePaywall) && navController.previousBackStackEntry != null) {
            IconButton(
                onClick = { navController.popBackStack() },
                modifier = Modifier
                    .zIndex(1f)
                    .align(Alignment.TopStart)
                    .statusBarsPadding()
                    .padding(12.dp)
                    .size(44.dp)
                    .background(PaywallPalette.Surface, CircleShape)
                    .border(1.dp, PaywallPalette.CardBorder, CircleShape)
            ) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        }

        if (showAchievementPreview) {
            // zIndex 2 draws the preview above the back button; its button label switches to the
            // renewal text while membership is active.
            SubscriptionAchievementPreview(
                if (billingState is BillingState.MembershipActive) "续费延长会员" else "从现在起重启我的人生",
                { showAchievementPreview = false },
                {
                    if (allowLongTermTracking) {
                        analytics.clicked(
                            PaywallActionAnalyticsRequest(
                                PaywallAction.START_JOURNEY,
                                normalizedEntry,
                                PaywallType.SUBSCRIPTION_SCREEN,
                                resolvedPaywallReason
                            )
                        )
                    }
                    // The only place here that opens the plan sheet; the preview is left open
                    // underneath, and its back handler stays disabled while the sheet shows.
                    showBottomSheet = true
                },
                Modifier.zIndex(2f)
            )
        }
    }
}
