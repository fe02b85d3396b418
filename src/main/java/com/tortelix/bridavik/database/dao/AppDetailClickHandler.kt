/*
 * Wraps one of many unrelated calls in a single one-argument function object, picked by the
 * integer tag. Callers build it with the three values captured at a site plus that site's tag, and
 * later invoke supplies the one runtime argument: a transaction continuation, a throwable, a
 * change set, a state value or an entry. The three fields and the argument are cast to whatever
 * the chosen branch expects. Nothing is checked at construction, so a wrong pairing of tag and
 * values throws only when invoke runs. Branches 21 to 23 register an observer and return a
 * disposable holding it.
 */
package com.tortelix.bridavik.database.dao

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import collections.ObserverList
import com.tortelix.bridavik.analytics.LongTermChangeDataQuality
import com.tortelix.bridavik.analytics.TypedAnalyticsRecorder
import com.tortelix.bridavik.data.im2.realtime.Im2RealtimeCoordinator
import com.tortelix.bridavik.database.entities.DopamineReflection
import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaireQuestion
import com.tortelix.bridavik.repository.FeedbackInboxState
import com.tortelix.bridavik.repository.longtermchange.LongTermChangeProjectionOwner
import com.tortelix.bridavik.ui.app.attachIm2LifecycleDisposable
import com.tortelix.bridavik.ui.app.LifecycleEventDispatcher
import com.tortelix.bridavik.ui.components.checkActionAllowed
import com.tortelix.bridavik.ui.components.camera.updateFilter
import com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck.questionOptionsList
import com.tortelix.bridavik.ui.features.activity.screens.overview.OverviewLifecycleObserver
import com.tortelix.bridavik.ui.features.appdata.overview.openAppDetail
import com.tortelix.bridavik.ui.features.auth.components.TermsConsentRowBlock
import com.tortelix.bridavik.ui.features.auth.screens.register.handleBoxInput
import com.tortelix.bridavik.ui.features.calendar.screens.showFocusedRecordContent
import com.tortelix.bridavik.ui.features.calendar.sections.onBackfillDateSelected
import com.tortelix.bridavik.ui.features.home.screens.screenBody
import com.tortelix.bridavik.ui.features.home.sections.onArtworkSelected
import com.tortelix.bridavik.ui.features.profile.screens.feedbackListContent
import com.tortelix.bridavik.ui.features.profile.screens.recovery.correctionOpenAction
import com.tortelix.bridavik.ui.features.profile.screens.recovery.selectHorizonAction
import com.tortelix.bridavik.ui.features.profile.screens.recovery.onPermissionResult
import com.tortelix.bridavik.ui.features.profile.screens.websiteblocker.onVpnToggle
import com.tortelix.bridavik.ui.navigation.renderRelapseRecoveryReminderNavigationEffect
import com.tortelix.bridavik.ui.viewmodels.DeepReflectionViewModel
import com.tortelix.bridavik.ui.viewmodels.YearReasonViewModel
import com.tortelix.bridavik.ui.viewmodels.app.AppDataViewModel
import com.tortelix.bridavik.ui.viewmodels.app.AppInfoViewModel
import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryFlowReminderViewModel
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordDetailUiState
import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinUiState
import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinViewModel
import com.tortelix.bridavik.ui.viewmodels.home.HomeAchievementImageToSave
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermChangeViewModel
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermEvidenceCorrectionTarget
import com.tortelix.bridavik.ui.viewmodels.profile.WebsiteBlockerViewModel
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinRecordDetailActions
import com.tortelix.bridavik.ui.features.calendar.sections.CalendarMode
import com.tortelix.bridavik.ui.features.im2.components.onComposerValueChange
import concurrency.PendingJob
import concurrency.TaskScope
import disposables.LifecycleDisposable
import effects.LifecycleAction
import effects.ObserverDisposable
import focus.KeyboardState
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import jp.co.cyberagent.android.gpuimage.GPUImageView
import kotlin.jvm.internal.Ref
import launcher.ResultLauncher
import layout.ChangeSet
import observers.LifecycleObserverHolder
import owners.ObserverOwner
import platform.KeyboardController
import runtime.DiaryEntry2
import runtime.MutableObjectState
import runtime.MutableValueState
import runtime.ReadableState
import storage.TransactionContinuation
import text.AnnotatedText
import textinput.Im2Composer

// One callback class shared by many call sites; tag selects which captured call is run.
class AppDetailClickHandler(
    @JvmField val name: Any?,
    @JvmField val owner: Any?,
    @JvmField val dependency: Any?,
    @JvmField val tag: Int,
) : (Any?) -> Any? {
    /**
     * Typed constructor for the projection-completion case, fixing tag 2; it takes owner first,
     * but each value still lands in the field of the same name.
     */
    constructor(owner: LongTermChangeProjectionOwner, name: String, dependency: PendingJob) : this(name, owner, dependency, 2)

    /**
     * The result is whatever the selected call returns, so its type depends on the tag. Any tag
     * outside 0 to 23, negatives included, falls through to the composer value-change branch.
     */
    override fun invoke(p0: Any?): Any? = when (tag) {
        // Tags 0 and 1 share a shape: two Strings from name and owner, the DAO instance from
        // dependency, and the continuation passed as the argument, all handed to that DAO class's
        // static helper.
        0 -> DopamineCheckinDayDao_Impl.queryByServerId(
            name as String,
            owner as String,
            dependency as DopamineCheckinDayDao_Impl,
            p0 as TransactionContinuation,
        )
        1 -> EarlyRiseCheckinDao_Impl.runGetByServerId(
            name as String,
            owner as String,
            dependency as EarlyRiseCheckinDao_Impl,
            p0 as TransactionContinuation,
        )
        // The argument is cast to a nullable Throwable, so invoking with null passes the cast
        // here, unlike most branches, whose non-null casts throw on null.
        2 -> LongTermChangeProjectionOwner.handleProjectionCompletion(
            owner as LongTermChangeProjectionOwner,
            name as String,
            dependency as PendingJob,
            p0 as Throwable?,
        )
        3 -> attachIm2LifecycleDisposable(
            name as LifecycleOwner,
            owner as TaskScope,
            dependency as Im2RealtimeCoordinator,
            p0 as DiaryEntry2,
        )
        4 -> checkActionAllowed(
            name as Context,
            owner as ReadableState,
            dependency as ReadableState,
            p0 as String,
        )
        5 -> updateFilter(
            name as MutableValueState,
            owner as MutableValueState,
            dependency as MutableValueState,
            p0 as GPUImageView,
        )
        6 -> questionOptionsList(
            name as RelapseQuestionnaireQuestion,
            owner as CustomCheckinUiState,
            dependency as CustomCheckinViewModel,
            p0 as ChangeSet,
        )
        // The cast to Function3 is erased at runtime, so only the arity is checked here, not the
        // parameter types.
        7 -> openAppDetail(
            name as TaskScope,
            owner as AppInfoViewModel,
            dependency as Function3<Any?, Any?, Any?, kotlin.Unit>,
            p0 as AppDataViewModel.AppUsageData,
        )
        // The argument must be a boxed Int; a null or a value of another type throws at this cast.
        8 -> TermsConsentRowBlock(
            name as AnnotatedText,
            owner as Function0<kotlin.Unit>,
            dependency as Function0<kotlin.Unit>,
            p0 as kotlin.Int,
        )
        9 -> handleBoxInput(
            name as Function1<kotlin.String, kotlin.Unit>,
            owner as KeyboardState,
            dependency as KeyboardController,
            p0 as kotlin.String,
        )
        // Tags 6, 10, 12 and 14 all take a change set as the runtime argument, alongside the state
        // and callbacks captured in the fields.
        10 -> showFocusedRecordContent(
            name as CheckinRecordDetailUiState,
            owner as LocalDate,
            dependency as CheckinRecordDetailActions,
            p0 as ChangeSet,
        )
        11 -> onBackfillDateSelected(
            name as CalendarMode,
            owner as LocalDate,
            dependency as Function1<LocalDate, kotlin.Unit>,
            p0 as LocalDate,
        )
        12 -> screenBody(
            name as ReadableState,
            owner as YearReasonViewModel,
            dependency as MutableValueState,
            p0 as ChangeSet,
        )
        13 -> onArtworkSelected(
            name as ReadableState,
            owner as MutableObjectState,
            dependency as MutableValueState,
            p0 as HomeAchievementImageToSave,
        )
        14 -> feedbackListContent(
            name as FeedbackInboxState,
            owner as Function1<Any?, kotlin.Unit>,
            dependency as Function0<kotlin.Unit>,
            p0 as ChangeSet,
        )
        // Tags 15 and 16 both read an analytics recorder from owner and a data-quality value from
        // dependency; they differ in the first field and in the argument (a correction target or
        // an Int).
        15 -> correctionOpenAction(
            name as Function1<LongTermEvidenceCorrectionTarget, kotlin.Unit>,
            owner as TypedAnalyticsRecorder,
            dependency as LongTermChangeDataQuality,
            p0 as LongTermEvidenceCorrectionTarget,
        )
        16 -> selectHorizonAction(
            name as LongTermChangeViewModel,
            owner as TypedAnalyticsRecorder,
            dependency as LongTermChangeDataQuality,
            p0 as Int,
        )
        // Branches 17 and 18 receive a Boolean as the argument and throw if it is null.
        17 -> onPermissionResult(
            name as SharedPreferences,
            owner as MutableValueState,
            dependency as MutableValueState,
            p0 as Boolean,
        )
        18 -> onVpnToggle(
            name as WebsiteBlockerViewModel,
            owner as Context,
            dependency as ResultLauncher,
            p0 as Boolean,
        )
        19 -> renderRelapseRecoveryReminderNavigationEffect(
            name as LifecycleOwner,
            owner as RelapseRecoveryFlowReminderViewModel,
            dependency as Activity,
            p0 as DiaryEntry2,
        )
        // dependency only has to be a Map at runtime; the String key type is not checked by this
        // cast.
        20 -> DeepReflectionViewModel.mapReflection(
            name as DateTimeFormatter,
            owner as ZoneId,
            dependency as Map<String, *>,
            p0 as DopamineReflection,
        )
        // The dispatcher is added to the owner's lifecycle first, and the returned disposable
        // keeps both the owner and the observer so the caller can detach it later. Under androidx,
        // addObserver brings a new observer up to the current state at once, so it may receive
        // events during this call.
        21 -> {
            val owner = name as LifecycleOwner
            // The local owner above shadows the field, so the field has to be read through this.
            val event = this.owner as Lifecycle.Event
            val conditionState = dependency as MutableValueState
            val observer = LifecycleEventDispatcher(3, event, conditionState)
            owner.lifecycle.addObserver(observer)
            LifecycleDisposable(2, owner, observer)
        }
        // One new BooleanRef is handed to both the observer and the disposable, so a write by
        // either is seen by the other. Each invoke creates a fresh flag, and none is shared across
        // calls.
        22 -> {
            val owner = name as LifecycleOwner
            val action = this.owner as LifecycleAction
            val cancellation = dependency as Function1<Any?, kotlin.Unit>
            val initializedRef = Ref.BooleanRef()
            val observer = OverviewLifecycleObserver(action, initializedRef, cancellation, 1)
            owner.lifecycle.addObserver(observer)
            ObserverDisposable(owner, observer, initializedRef, 0)
        }
        // No lifecycle is involved here: the holder is appended to the captured list, and the
        // disposable gets the same list in place of the flag used in branch 22.
        23 -> {
            val registeredObservers = name as ObserverList
            val observer = owner as LifecycleObserverHolder
            // The line above still reads the field owner because this local is not yet in scope
            // there; swapping the two lines would make it refer to the local and change the
            // meaning.
            val owner = dependency as ObserverOwner
            registeredObservers.add(observer)
            ObserverDisposable(owner, observer, registeredObservers, 2)
        }
        else -> onComposerValueChange(
            name as Im2Composer,
            owner as Function2<Any?, Any?, kotlin.Unit>,
            dependency as MutableValueState,
            p0 as Im2Composer,
        )
    }
}
