/*
 * Groups stateless static helpers. StringBuilder appenders write their arguments in a fixed order
 * and either mutate the builder passed in or return a new one. Logging helpers add an exception's
 * message to a message before Log.e or UMRTLog.e, or hand the exception itself to
 * android.util.Log. Protobuf size helpers add a varint length to further byte counts. Compose
 * helpers mostly emit a Spacer sized by ComposeValueCalls.height and then take one more step:
 * reading a value, closing a node or group, or opening one.
 */
package com.tortelix.bridavik;

import kotlin.KotlinNothingValueException;

import com.tortelix.bridavik.core.designsystem.ThemeKt;
import com.tortelix.bridavik.ui.features.activity.config.ActivityConfig;
import com.google.protobuf.CodedOutputStream;
import com.tencent.mm.opensdk.utils.Log;
import com.umeng.commonsdk.debug.UMLogUtils;
import com.umeng.commonsdk.debug.UMRTLog;

import androidx.compose.foundation.layout.SizeKt;

import androidx.compose.ui.unit.TextUnitKt;

import androidx.compose.ui.Modifier;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import androidx.compose.material3.MaterialTheme;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.ComposerImpl;

import androidx.compose.foundation.layout.SpacerKt;

import androidx.compose.ui.res.PainterResources_androidKt;

import androidx.compose.ui.graphics.painter.Painter;

/**
 * Shared static routines for string building, logging, size computation and compose layout calls.
 */
public abstract class BridavikHelpers {

    /**
     * The message is appended after whatever the caller already put in builder, and a null message
     * becomes the text "null"; builder keeps the appended text after the call.
     */
    public static void logException(Exception exception, StringBuilder builder, String tag) {
        builder.append(exception.getMessage());
        Log.e(tag, builder.toString());
    }

    /**
     * Unlike logException, the exception itself goes to android.util.Log.e, so its stack trace is
     * logged, and none of the caller's objects are changed.
     */
    public static void logErrorWithException(String prefix, String message, String tag, Exception exception) {
        android.util.Log.e(tag, new StringBuilder(prefix).append(message).toString(), exception);
    }

    public static void appendLongAndStrings(long value, String first, String second, StringBuilder builder) {
        builder.append(value);
        builder.append(first);
        builder.append(second);
    }

    /**
     * Opens a replace group under key, then calls endNode when flag is true or endReplaceGroup
     * otherwise; the exception is returned, not thrown, so the caller decides whether to throw it.
     */
    public static KotlinNothingValueException createBoundState(ComposerImpl composer, int key, boolean flag) {
        composer.startReplaceGroup(key);
        if (flag) composer.endNode(); else composer.endReplaceGroup();
        return (new KotlinNothingValueException());
    }

    /**
     * Appends in parameter order; for example true, " a=", false, ";" gives "true a=false;".
     */
    public static void appendBoolsAndStrings(StringBuilder builder, boolean first, String text, boolean second, String suffix) {
        builder.append(first);
        builder.append(text);
        builder.append(second);
        builder.append(suffix);
    }

    public static void appendIntAndThreeStrings(StringBuilder builder, int value, String first, String second, String third) {
        builder.append(value);
        builder.append(first);
        builder.append(second);
        builder.append(third);
    }

    /**
     * Example: an empty set has hash code 0, so offset 3 and multiplier 31 give (0 + 3) * 31 = 93;
     * the sum and the product wrap on int overflow rather than fail.
     */
    public static int hashSetCombine(Set set, int offset, int multiplier) {
        return (set.hashCode() + offset) * multiplier;
    }

    public static void appendStringBoolStringBool(StringBuilder builder, String first, boolean firstFlag, String second, boolean secondFlag) {
        builder.append(first);
        builder.append(firstFlag);
        builder.append(second);
        builder.append(secondFlag);
    }

    /**
     * Emits the spacer, then returns getSp(value); the returned long does not depend on size.
     */
    public static long computeBoxLong(Modifier modifier, float size, ComposerImpl composer, int value) {
        SpacerKt.Spacer(ComposeValueCalls.height(modifier, size), composer, 0);
        return TextUnitKt.getSp(value);
    }

    public static void applyBoxAndFlag(Modifier modifier, float size, ComposerImpl composer, boolean flag) {
        SpacerKt.Spacer(ComposeValueCalls.height(modifier, size), composer, 0);
        if (flag) composer.endNode(); else composer.endReplaceGroup();
    }

    public static void appendThreeStringsAndInt(StringBuilder builder, String first, String second, String third, int value) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(value);
    }

    /**
     * flag is written first even though it is the last parameter: "x", "y", "z" with flag true
     * give "truexyz".
     */
    public static void appendBoolAndThreeStrings(String first, String second, String third, StringBuilder builder, boolean flag) {
        builder.append(flag);
        builder.append(first);
        builder.append(second);
        builder.append(third);
    }

    /**
     * Adds the unsigned 64-bit varint length of value to three byte counts; value is
     * sign-extended, so 300 counts 2 bytes while any negative value counts 10.
     */
    public static int computeUInt64Size4(int value, int first, int second, int third) {
        return com.google.crypto.tink.shaded.protobuf.CodedOutputStream.computeUInt64SizeNoTag(value) + first + second + third;
    }

    public static StringBuilder buildStringWithTrailingLong(String prefix, String first, String second, long value) {
        return new StringBuilder(prefix).append(first).append(second).append(value);
    }

    /**
     * The order is reversed from applyBoxAndFlag: composer's node or group is closed before the
     * spacer is emitted into target, which may be a different composer.
     */
    public static void composeBoxWithFlag(ComposerImpl composer, boolean flag, Modifier modifier, float size, ComposerImpl target) {
        if (flag) composer.endNode(); else composer.endReplaceGroup();
        SpacerKt.Spacer(ComposeValueCalls.height(modifier, size), target, 0);
    }

    public static String appendUrl(String url, StringBuilder builder) {
        builder.append(UMLogUtils.makeUrl(url));
        return builder.toString();
    }

    /**
     * Follows the same pattern as logException, but accepts any Throwable and logs through
     * UMRTLog.e.
     */
    public static void logThrowable(Throwable throwable, StringBuilder builder, String tag) {
        builder.append(throwable.getMessage());
        UMRTLog.e(tag, builder.toString());
    }

    /**
     * Example: 300 needs two varint bytes, so computeUInt32Size3(300, 1, 4) returns 7; a negative
     * value is read as unsigned and counts 5 bytes.
     */
    public static int computeUInt32Size3(int value, int first, int second) {
        return com.google.crypto.tink.shaded.protobuf.CodedOutputStream.computeUInt32SizeNoTag(value) + first + second;
    }

    /**
     * Uses com.google.protobuf's CodedOutputStream, not the shaded one; explicitFieldNumber is
     * measured as a plain varint, with no tag shift applied.
     */
    public static int computeTaggedSize(int explicitFieldNumber, int fieldTypeWireType, int first, int second) {
        return second + CodedOutputStream.computeUInt32SizeNoTag(explicitFieldNumber) + fieldTypeWireType + first;
    }

    /**
     * put replaces the value of a duplicate key and keeps that key in its original position; the
     * returned set is new, empty and not linked to map.
     */
    public static LinkedHashSet putAndCreateSet(LinkedHashMap map, String key, Object payload) {
        map.put(key, payload);
        return new LinkedHashSet<>();
    }

    /**
     * A null value is appended as "null" rather than throwing.
     */
    public static String appendLongAndBuild(StringBuilder builder, Long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder buildStringWithLong(String prefix, long value, String first, String second) {
        return new StringBuilder(prefix).append(value).append(first).append(second);
    }

    /**
     * Reads textPrimary from the theme's getQuittrColors palette and applies alpha through
     * ComposeValueCalls.withAlpha.
     */
    public static long primaryTextColor(MaterialTheme theme, ComposerImpl composer, int changed, float alpha) {
        return ComposeValueCalls.withAlpha(alpha, ComposeValueCalls.textPrimary(ThemeKt.getQuittrColors(theme, composer, changed)));
    }

    /**
     * Returns a read-only Kotlin map holding the single entry first to second.
     */
    public static Map mapOfPair(String first, String second) {
        return (MapsKt.mapOf(new Pair(first, second)));
    }

    /**
     * The replace group opened under key stays open, so the caller must end it after using the
     * painter.
     */
    public static Painter createBoundItem(ComposerImpl composer, int key, Integer resourceId, ComposerImpl painterComposer, int changed) {
        composer.startReplaceGroup(key);
        return PainterResources_androidKt.painterResource(resourceId, painterComposer, changed);
    }

    public static Object rememberWithBox(Modifier modifier, float size, ComposerImpl composer, CompositionLocal localKey) {
        SpacerKt.Spacer(ComposeValueCalls.height(modifier, size), composer, 0);
        return composer.consume(localKey);
    }

    public static Object getScreenGradientColor(MaterialTheme theme, ComposerImpl composer, int changed, int index) {
        return ThemeKt.getQuittrColors(theme, composer, changed).getScreenGradient().get(index);
    }

    public static Modifier boxWithPadding(Modifier modifier, float size, ComposerImpl composer, Modifier target, float targetSize) {
        SpacerKt.Spacer(ComposeValueCalls.height(modifier, size), composer, 0);
        return SizeKt.fillMaxWidth(target, targetSize);
    }

    /**
     * Looks the score up once and stores it with updateRememberedValue before returning the same
     * object, null included.
     */
    public static Integer getActivityScoreRemembered(ActivityConfig activityConfig, String activityId, ComposerImpl composer) {
        Integer activityScore = activityConfig.getActivityScore(activityId);
        composer.updateRememberedValue(activityScore);
        return activityScore;
    }

    public static Integer getAvatarForActivity(Modifier modifier, float size, ComposerImpl composer, ActivityConfig activityConfig, String activityId) {
        SpacerKt.Spacer(ComposeValueCalls.height(modifier, size), composer, 0);
        return activityConfig.getAvatarByActivityId(activityId);
    }

    /**
     * Reads localKey after the spacer; the same call as rememberWithBox, in the form the settings
     * rows call it.
     */
    public static Object readLocal(Modifier modifier, int size, ComposerImpl composer, CompositionLocal localKey) {
        return rememberWithBox(modifier, size, composer, localKey);
    }

    /**
     * The spacer, then target filled to targetSize of the width; the same call as boxWithPadding, in
     * the form the progress rows call it.
     */
    public static Modifier spacedModifier(Modifier modifier, int size, ComposerImpl composer, Modifier target, float targetSize) {
        return boxWithPadding(modifier, size, composer, target, targetSize);
    }
}
