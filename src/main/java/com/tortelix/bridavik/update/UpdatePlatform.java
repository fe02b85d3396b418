/*
 * Declares the platform side of updating. It decides whether a release needs mobile data
 * confirmation and runs a suspending download that reports progress as two longs. The artifact
 * that download returns is what verify and install both take. Other methods open installer
 * permission or network settings, or exit the app.
 */
package com.tortelix.bridavik.update;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface UpdatePlatform {
    boolean requiresMobileDataConfirmation(UpdateRelease release);

    abstract Object download(UpdateRelease release, Function2<? super Long, ? super Long, Unit> progress, Continuation<? super DownloadedUpdateArtifact> continuation);

    abstract Object verify(DownloadedUpdateArtifact artifact, UpdateRelease release, Continuation<? super Unit> continuation);

    abstract Object install(DownloadedUpdateArtifact artifact, UpdateRelease release, Function0<Unit> commitBeforeInstaller, Continuation<? super UpdateInstallResult> continuation);

    void openInstallerPermission();

    void openNetworkSettings();

    void exitApp();
}
