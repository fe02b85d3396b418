package com.tortelix.bridavik;

import androidx.media3.exoplayer.UnmatchedValidationException;

import com.tortelix.bridavik.core.designsystem.ThemeKt;
import com.tortelix.bridavik.ui.features.activity.config.ActivityConfig;
import com.google.crypto.tink.shaded.protobuf.ProtoSizeHelper;
import com.google.protobuf.CodedOutputStream;
import com.tencent.mm.opensdk.utils.Log;
import com.umeng.commonsdk.debug.UMLogUtils;
import com.umeng.commonsdk.debug.UMRTLog;

import androidx.compose.foundation.layout.PaddingHelpers;

import unit.FontSizes;

import ui.Modifier;

import ui.Modifier2;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import material3.Color2;

import tuples.Pair;

import collections.MapsKt;

import app.coroutines.MaterialTheme;

import data.Payload;

import runtime3.CompositionLocalKey;
import runtime3.ComposerImpl;

import app.dispatch2.Spacer;

import resources.PainterResources;

import graphics.Painter;

/**
 * Shared static routines for string building, logging, size computation and compose layout calls.
 */
public abstract class BridavikHelpers {

    /**
     * Mutates the caller's builder by appending the message. A null message is appended as the
     * text "null".
     */
    public static void logException(Exception exception, StringBuilder builder, String tag) {
        builder.append(exception.getMessage());
        Log.e(tag, builder.toString());
    }

    public static void logErrorWithException(String prefix, String message, String tag, Exception exception) {
        android.util.Log.e(tag, new StringBuilder(prefix).append(message).toString(), exception);
    }

    public static void appendLongAndStrings(long value, String first, String second, StringBuilder builder) {
        builder.append(value);
        builder.append(first);
        builder.append(second);
    }

    /**
     * Opens and immediately closes a group under key, then returns a new exception without
     * throwing it. The caller decides whether to throw.
     */
    public static UnmatchedValidationException createBoundState(ComposerImpl composer, int key, boolean flag) {
        composer.startGroup(key);
        composer.endGroup(flag);
        return (new UnmatchedValidationException());
    }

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
     * Computes (hash + offset) * multiplier with silent int overflow. For example, hash 3, offset
     * 1 and multiplier 31 give 124.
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
     * The spacer is rendered as a side effect. Only the sp conversion of value is returned.
     */
    public static long computeBoxLong(Modifier modifier, float size, ComposerImpl composer, int value) {
        Spacer.render(PaddingHelpers.withSpacing(modifier, size), composer);
        return FontSizes.toSp(value);
    }

    public static void applyBoxAndFlag(Modifier modifier, float size, ComposerImpl composer, boolean flag) {
        Spacer.render(PaddingHelpers.withSpacing(modifier, size), composer);
        composer.endGroup(flag);
    }

    public static void appendThreeStringsAndInt(StringBuilder builder, String first, String second, String third, int value) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(value);
    }

    /**
     * The flag is appended first even though it is the last parameter.
     */
    public static void appendBoolAndThreeStrings(String first, String second, String third, StringBuilder builder, boolean flag) {
        builder.append(flag);
        builder.append(first);
        builder.append(second);
        builder.append(third);
    }

    public static int computeUInt64Size4(int value, int first, int second, int third) {
        return ProtoSizeHelper.uint64Size(value) + first + second + third;
    }

    public static StringBuilder buildStringWithTrailingLong(String prefix, String first, String second, long value) {
        return new StringBuilder(prefix).append(first).append(second).append(value);
    }

    /**
     * Ends the group on composer before rendering into target. The two composers need not be the
     * same instance.
     */
    public static void composeBoxWithFlag(ComposerImpl composer, boolean flag, Modifier modifier, float size, ComposerImpl target) {
        composer.endGroup(flag);
        Spacer.render(PaddingHelpers.withSpacing(modifier, size), target);
    }

    public static String appendUrl(String url, StringBuilder builder) {
        builder.append(UMLogUtils.makeUrl(url));
        return builder.toString();
    }

    public static void logThrowable(Throwable throwable, StringBuilder builder, String tag) {
        builder.append(throwable.getMessage());
        UMRTLog.e(tag, builder.toString());
    }

    public static int computeUInt32Size3(int value, int first, int second) {
        return ProtoSizeHelper.uint32Size(value) + first + second;
    }

    /**
     * The first argument is sized as an untagged varint and the rest are added unchanged. For
     * example, 150 needs 2 bytes, so (150, 1, 3, 4) gives 10.
     */
    public static int computeTaggedSize(int explicitFieldNumber, int fieldTypeWireType, int first, int second) {
        return second + CodedOutputStream.computeUInt32SizeNoTag(explicitFieldNumber) + fieldTypeWireType + first;
    }

    /**
     * Replaces any existing entry for key. The returned set is new, empty and unconnected to the
     * map.
     */
    public static LinkedHashSet putAndCreateSet(LinkedHashMap map, String key, Payload payload) {
        map.put(key, payload);
        return new LinkedHashSet<>();
    }

    /**
     * A null value is appended as "null".
     */
    public static String appendLongAndBuild(StringBuilder builder, Long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder buildStringWithLong(String prefix, long value, String first, String second) {
        return new StringBuilder(prefix).append(value).append(first).append(second);
    }

    public static long primaryTextColor(MaterialTheme theme, ComposerImpl composer, int changed, float alpha) {
        return Color2.withAlpha(alpha, ThemeKt.getQuittrColors(theme, composer, changed).getTextPrimary_0d7_KjU());
    }

    public static Map mapOfPair(String first, String second) {
        return (MapsKt.mapOf(new Pair(first, second)));
    }

    /**
     * The group opened here is left open, so the caller must end it after using the painter.
     */
    public static Painter createBoundItem(ComposerImpl composer, int key, Integer resourceId, ComposerImpl painterComposer, int changed) {
        composer.startGroup(key);
        return PainterResources.painterResource(resourceId, painterComposer, changed);
    }

    public static Object rememberWithBox(Modifier modifier, float size, ComposerImpl composer, CompositionLocalKey localKey) {
        Spacer.render(PaddingHelpers.withSpacing(modifier, size), composer);
        return composer.consume(localKey);
    }

    public static Object getScreenGradientColor(MaterialTheme theme, ComposerImpl composer, int changed, int index) {
        return ThemeKt.getQuittrColors(theme, composer, changed).getScreenGradient().get(index);
    }

    public static Modifier2 boxWithPadding(Modifier modifier, float size, ComposerImpl composer, Modifier target, float targetSize) {
        Spacer.render(PaddingHelpers.withSpacing(modifier, size), composer);
        return PaddingHelpers.withExtent(target, targetSize);
    }

    /**
     * Stores the score, including null, as the composer's remembered value before returning it. It
     * must run where the composer expects a remembered value.
     */
    public static Integer getActivityScoreRemembered(ActivityConfig activityConfig, String activityId, ComposerImpl composer) {
        Integer activityScore = activityConfig.getActivityScore(activityId);
        composer.updateRememberedValue(activityScore);
        return activityScore;
    }

    /**
     * The spacer is rendered before the lookup, so it appears even when the avatar is null.
     */
    public static Integer getAvatarForActivity(Modifier modifier, float size, ComposerImpl composer, ActivityConfig activityConfig, String activityId) {
        Spacer.render(PaddingHelpers.withSpacing(modifier, size), composer);
        return activityConfig.getAvatarByActivityId(activityId);
    }
}
