/*
 * Packs six different callbacks into one Function1 object. Each secondary constructor stores a
 * fixed kind code and seven captured values in arg0 to arg6, and invoke switches on kind. It casts
 * the slots back and forwards them, together with the call's argument, to a lifecycle effect,
 * chart content, a permission result handler, a navigation graph builder or a transition
 * calculation. A value's slot is not always the position of its constructor parameter, so the
 * casts in invoke must mirror each constructor's assignments. The kind 5 path keeps state across
 * calls in the score store: it reads the score of one entry and writes an adjusted score for the
 * other.
 */
package com.tortelix.bridavik.ui.components

import android.content.Context

import com.tortelix.bridavik.analytics.TypedAnalyticsRecorder
import com.tortelix.bridavik.repository.UserPreferencesRepository
import com.tortelix.bridavik.ui.features.appdata.overview.AppDataScreenKt
import com.tortelix.bridavik.ui.features.echarts.screens.EchartsScreenKt
import com.tortelix.bridavik.ui.features.profile.screens.reminder.CheckinReminderScreenKt
import com.tortelix.bridavik.ui.navigation.NavigationFactory
import com.tortelix.bridavik.ui.viewmodels.PermissionManagementViewModel
import com.tortelix.bridavik.ui.viewmodels.PermissionViewModel
import com.tortelix.bridavik.ui.viewmodels.app.AppDataViewModel
import com.tortelix.bridavik.ui.viewmodels.app.AppInfoViewModel
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel
import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel

import androidx.lifecycle.LifecycleOwner
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

/**
 * The primary constructor is private, so kind is always one of 0 to 5 as set by a secondary
 * constructor; an instance keeps its seven values for its whole life and can be invoked any number
 * of times.
 */
class ScreenStateLambda private constructor(
    val kind: Int,
    val arg0: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?,
    val arg5: Any?,
    val arg6: Any?
) : Function1<Any?, Any?> {

    /**
     * Kind 3: the recorder, the e.j value, the two mutable states, the context and the two
     * callbacks are later passed to onPermissionResult, with the call argument cast to Boolean?.
     */
    constructor(
        recorder: TypedAnalyticsRecorder,
        callbackState: Function0<Unit>,
        context: Context,
        appDataState: Function0<Unit>,
        sessionOrScope: e.j,
        visibilityState: MutableState<Any?>,
        secondaryState: MutableState<Any?>
    ) : this(
        kind = 3,
        arg0 = recorder,
        arg1 = sessionOrScope,
        arg2 = visibilityState,
        arg3 = secondaryState,
        arg4 = context,
        arg5 = appDataState,
        arg6 = callbackState
    )

    /**
     * Kind 1: callbackState goes to arg6 and visibilityState to arg2, the reverse of their
     * parameter order, and invoke reads them back from those slots.
     */
    constructor(
        lifecycleOwner: LifecycleOwner,
        sessionOrScope: CoroutineScope,
        secondaryState: PermissionViewModel,
        managementState: PermissionManagementViewModel,
        appDataState: AppDataViewModel,
        callbackState: MutableState<Any?>,
        visibilityState: MutableState<Any?>
    ) : this(
        kind = 1,
        arg0 = lifecycleOwner,
        arg1 = sessionOrScope,
        arg2 = visibilityState,
        arg3 = secondaryState,
        arg4 = managementState,
        arg5 = appDataState,
        arg6 = callbackState
    )

    constructor(
        lifecycleOwner: LifecycleOwner,
        visibilityState: MutableState<Any?>,
        sessionOrScope: CoroutineScope,
        secondaryState: MutableState<Any?>,
        managementState: MutableState<Any?>,
        appDataState: MutableState<Any?>,
        callbackState: Function0<Unit>
    ) : this(
        kind = 0,
        arg0 = lifecycleOwner,
        arg1 = sessionOrScope,
        arg2 = visibilityState,
        arg3 = secondaryState,
        arg4 = managementState,
        arg5 = appDataState,
        arg6 = callbackState
    )

    constructor(
        navController: l8.z_2,
        callbackState: Function0<Unit>,
        authViewModel: AuthViewModel,
        preferences: UserPreferencesRepository,
        appDataViewModel: AppDataViewModel,
        appInfoViewModel: AppInfoViewModel,
        sessionViewModel: CloudSyncSessionViewModel
    ) : this(
        kind = 4,
        arg0 = navController,
        arg1 = sessionViewModel,
        arg2 = authViewModel,
        arg3 = preferences,
        arg4 = appDataViewModel,
        arg5 = appInfoViewModel,
        arg6 = callbackState
    )

    /**
     * Kind 5: sizeTransform is stored in arg1 and backInProgress in arg2, which the else branch of
     * invoke reads back under those slots.
     */
    constructor(
        scoreStore: r0.z_2,
        scoreHolder: m8.i_2,
        enterTransition: Function1<Any?, Any?>,
        exitTransition: Function1<Any?, Any?>,
        sizeTransform: Function1<Any?, Any?>,
        visibleEntries: State<List<*>>,
        backInProgress: MutableState<Boolean>
    ) : this(
        kind = 5,
        arg0 = scoreStore,
        arg1 = sizeTransform,
        arg2 = backInProgress,
        arg3 = scoreHolder,
        arg4 = enterTransition,
        arg5 = exitTransition,
        arg6 = visibleEntries
    )

    /**
     * Kind 2: every parameter is a MutableState; the first goes to arg0 and is handed to
     * echartsContent first, while sessionOrScope moves to arg1 and becomes the sixth argument
     * there.
     */
    constructor(
        lifecycleOwner: MutableState<Any?>,
        visibilityState: MutableState<Any?>,
        secondaryState: MutableState<Any?>,
        managementState: MutableState<Any?>,
        appDataState: MutableState<Any?>,
        sessionOrScope: MutableState<Any?>,
        callbackState: MutableState<Any?>
    ) : this(
        kind = 2,
        arg0 = lifecycleOwner,
        arg1 = sessionOrScope,
        arg2 = visibilityState,
        arg3 = secondaryState,
        arg4 = managementState,
        arg5 = appDataState,
        arg6 = callbackState
    )

    // 按 kind 将调用转发给对应的处理函数
    override fun invoke(p: Any?): Any? {
        // Every cast follows the slot layout of the matching constructor; a wrong layout for a
        // kind fails with ClassCastException only when the object is invoked, not when it is
        // built.
        return when (kind) {
            0 -> RecommendationVisibilityKt.recommendationLifecycleEffect(
                arg0 as LifecycleOwner,
                arg2 as MutableState<Any?>,
                arg1 as CoroutineScope,
                arg3 as MutableState<Any?>,
                arg4 as MutableState<Any?>,
                arg5 as MutableState<Any?>,
                arg6 as Function0<Unit>,
                p as x1.e0_2
            )
            // arg6, stored as a MutableState, is passed where a State is expected, and arg2 fills
            // the seventh position rather than the second.
            1 -> AppDataScreenKt.appDataLifecycleEffect(
                arg0 as LifecycleOwner,
                arg1 as CoroutineScope,
                arg3 as PermissionViewModel,
                arg4 as PermissionManagementViewModel,
                arg5 as AppDataViewModel,
                arg6 as State<Any?>,
                arg2 as MutableState<Any?>,
                p as x1.e0_2
            )
            2 -> EchartsScreenKt.echartsContent(
                arg0 as State<Any?>,
                arg2 as State<Any?>,
                arg3 as State<Any?>,
                arg4 as State<Any?>,
                arg5 as State<Any?>,
                arg1 as State<Any?>,
                arg6 as State<Any?>,
                p as b1.x_2
            )
            3 -> CheckinReminderScreenKt.onPermissionResult(
                arg0 as TypedAnalyticsRecorder,
                arg6 as Function0<Unit>,
                arg4 as Context,
                arg5 as Function0<Unit>,
                arg1 as e.j,
                arg2 as MutableState<Any?>,
                arg3 as MutableState<Any?>,
                p as Boolean?
            )
            4 -> NavigationFactory.buildNavGraph(
                arg0 as l8.z_2,
                arg6 as Function0<Unit>,
                arg2 as AuthViewModel,
                arg3 as UserPreferencesRepository,
                arg4 as AppDataViewModel,
                arg5 as AppInfoViewModel,
                arg1 as CloudSyncSessionViewModel,
                p as l8.x_2
            )
            else -> {
                // Reached only for kind 5, since no constructor sets a kind outside 0 to 5.
                val store = arg0 as r0.z_2
                val scoreHolder = arg3 as m8.i_2
                val enterTransition = arg4 as Function1<Any?, Any?>
                val exitTransition = arg5 as Function1<Any?, Any?>
                val sizeTransform = arg1 as Function1<Any?, Any?>
                val visibleEntries = arg6 as State<List<*>>
                val backInProgress = arg2 as MutableState<Boolean>
                // p must be a t0.l_2 that is also a t0.p_2; the second cast allows a() and c() to
                // be called on it.
                val context = (p as t0.l_2) as t0.p_2
                // A score is computed only while the entry returned by a() is still in
                // visibleEntries; otherwise the store is left untouched.
                if (visibleEntries.value.contains(context.a())) {
                    // 目标条目的层级在起始条目基础上加一或减一
                    val currentRoute = (context.a() as l8.j).f
                    // A non-negative index means the route already has a score in the store's
                    // array; a negative one seeds the route with 0.0f and uses 0 as the starting
                    // score.
                    val index = store.c(currentRoute)
                    val score = if (index >= 0) store.c[index] else run {
                        store.e(currentRoute, 0.0f)
                        0.0f
                    }
                    // When c() and a() carry the same route f, the score is carried over
                    // unchanged.
                    val isSecondEntry = (context.c() as l8.j).f != (context.a() as l8.j).f
                    val updated = if (isSecondEntry) {
                        // Example: with a starting score of 2.0, the target gets 3.0 if the
                        // boolean in scoreHolder.c is false and no back gesture is in progress,
                        // and 1.0 in every other case.
                        if (!((scoreHolder.c as x1.b2_2).value as Boolean) && !backInProgress.value) score + 1.0f else score - 1.0f
                    } else {
                        score
                    }
                    // The result is stored under the route of c(), so a later call that starts
                    // from that entry reads it back as its starting score.
                    store.e((context.c() as l8.j).f, updated)
                    // Each transition function is called with the same context, and t0.y combines
                    // their results with the updated score.
                    t0.y(
                        enterTransition(context) as t0.l0_2,
                        exitTransition(context) as t0.n0_2,
                        updated,
                        sizeTransform(context) as t0.v0_2
                    )
                } else {
                    // For an entry not in visibleEntries, the a fields of t0.l0_2 and t0.n0_2 are
                    // passed to nd.k.v instead.
                    nd.k.v(t0.l0_2.a, t0.n0_2.a)
                }
            }
        }
    }
}
