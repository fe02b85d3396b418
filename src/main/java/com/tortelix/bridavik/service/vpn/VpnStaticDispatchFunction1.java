/*
 * Wraps thirty static functions in one Kotlin Function1 class, and the index fixed at construction
 * picks which function receives the argument on each invoke. The targets cover domain policy
 * sorting, native client helpers, upstream DNS address handling, browser package matching, UI
 * state updates, sync upload and restore, chart WebView setup and onboarding facts. Each branch
 * casts the argument to the type its target takes, so a non-null argument of any other type throws
 * ClassCastException.
 */
package com.tortelix.bridavik.service.vpn;

import android.content.pm.ResolveInfo;
import android.webkit.WebView;

import com.tortelix.bridavik.analytics.activation.OnboardingNavigationFact;
import com.tortelix.bridavik.database.entities.SyncUploadEntry;
import com.tortelix.bridavik.network.api.SyncIncrementalResponse;
import com.tortelix.bridavik.network.api.SyncMetaResponse;
import com.tortelix.bridavik.network.api.SyncPushResponse;
import com.tortelix.bridavik.network.api.SyncSnapshotDownloadResponse;
import com.tortelix.bridavik.sync.SyncChangeCollector;
import com.tortelix.bridavik.sync.repository.SyncPushBatchExecutor;
import com.tortelix.bridavik.sync.restore.LocalRestorePointRows;
import com.tortelix.bridavik.sync.restore.RestoreOrchestrator;
import com.tortelix.bridavik.sync.restore.RestoreStage;
import com.tortelix.bridavik.ui.components.EchartsViewKt;
import com.tortelix.bridavik.ui.components.OnboardingNavigationDiagnosticSink;

import oe.g_2;

// Shared one-argument function: the index selects which static function receives the argument.
public final class VpnStaticDispatchFunction1 implements kotlin.jvm.functions.Function1 {
    public final int index;

    public VpnStaticDispatchFunction1(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            // Indices 0 and 1 give the wildcard and domain sort keys for a NormalizedDomainRule,
            // and index 2 passes a boxed Byte to toHexByte.
            case 0:
                return DomainPolicySnapshotBuilder.wildcardSortKey((NormalizedDomainRule) obj);
            case 1:
                return DomainPolicySnapshotBuilder.domainSortKey((NormalizedDomainRule) obj);
            case 2:
                return DomainPolicySnapshotBuilder.toHexByte((Byte) obj);
            case 3:
                return FirestackNativeClient.trimString$lambda$11((String) obj);
            case 4:
                return FirestackNativeClient.isNotBlank((String) obj);
            case 5:
                return FirestackNativeClient.createNativeApi$lambda$8((ClassLoader) obj);
            case 6:
                return InMemoryFirestackTrafficClassifier.normalizeMatchedHost$lambda$4((g_2) obj);
            case 7:
                return RealFirestackTunnelStarter.createNativeApi$lambda$2((ClassLoader) obj);
            // Indices 8 to 11 expose four UpstreamDnsSelector string helpers: trimming, a
            // non-empty check, a host check and conversion to a socket address.
            case 8:
                return UpstreamDnsSelector.trimAddress((String) obj);
            case 9:
                return UpstreamDnsSelector.isNonEmpty((String) obj);
            case 10:
                return UpstreamDnsSelector.isAllowedHost((String) obj);
            case 11:
                return UpstreamDnsSelector.toDnsSocketAddress((String) obj);
            // Indices 12 and 13 both take a ResolveInfo: one tests for a web browser match, the
            // other returns its package name.
            case 12:
                return VpnRuntimeBuilderKt.isWebBrowserMatch((ResolveInfo) obj);
            case 13:
                return VpnRuntimeBuilderKt.packageNameOf((ResolveInfo) obj);
            case 14:
                return VpnRuntimeCoordinator.incrementNetworkChangeCount$lambda$2((VpnRuntimeUiState) obj);
            case 15:
                return ((SyncChangeCollector.Companion) null).logUnknownEntityType$lambda$14((String) obj);
            case 16:
                return ((SyncChangeCollector.Companion) null).logSkippedChallengeUser$lambda$7((String) obj);
            // Indices 17 to 19 serve SyncPushBatchExecutor: two map an upload entry to a client
            // change id, and one pulls the results out of a push response.
            case 17:
                return SyncPushBatchExecutor.clientChangeIdForFailure((SyncUploadEntry) obj);
            case 18:
                return SyncPushBatchExecutor.clientChangeIdOf((SyncUploadEntry) obj);
            case 19:
                return SyncPushBatchExecutor.extractResults((SyncPushResponse) obj);
            case 20:
                return LocalRestorePointRows.quoteIdentifier((String) obj);
            case 21:
                return LocalRestorePointRows.toPlaceholder((String) obj);
            case 22:
                return RestoreOrchestrator.onSnapshotDownloadResponse((SyncSnapshotDownloadResponse) obj);
            case 23:
                return RestoreOrchestrator.onIncrementalResponse((SyncIncrementalResponse) obj);
            case 24:
                return RestoreOrchestrator.onRestoreStage((RestoreStage) obj);
            case 25:
                return RestoreOrchestrator.onMetaResponse((SyncMetaResponse) obj);
            // Indices 26 and 27 are the setup and teardown pair for a chart WebView.
            case 26:
                return EchartsViewKt.configureWebView((WebView) obj);
            case 27:
                return EchartsViewKt.disposeWebView((WebView) obj);
            case 28:
                return OnboardingNavigationDiagnosticSink.ignoreFact$lambda$15((OnboardingNavigationFact) obj);
            // Any index outside 0 to 28, negative values included, reaches this branch, and its
            // argument is cast to an OnboardingNavigationFact.
            default:
                return OnboardingNavigationDiagnosticSink.ignoreUnboundFact$lambda$16((OnboardingNavigationFact) obj);
        }
    }
}
