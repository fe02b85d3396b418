/*
 * Holds small private composables that each take no arguments and emit one fixed piece of content.
 * Most wrap a Text with a literal string, and two wrap Material icons. Keeping the literals here
 * lets screens in this package reuse one label per function. Any change to a literal shows up
 * wherever that function is called.
 */
package com.tortelix.bridavik.ui.features.profile.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear

@Composable
private fun NicknameLabelIcon() = Text("\u6635\u79f0 *")

@Composable
private fun AgeLabelIcon() = Text("\u5e74\u9f84")

@Composable
private fun OwnerOnlyLabelIcon() = Text("\u4ec5\u672c\u4eba\u53ef\u89c1")

/**
 * The auto-mirrored arrow flips in right-to-left layouts, and contentDescription gives screen
 * readers a label for the icon.
 */
@Composable
private fun BackIcon() = Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "\u8fd4\u56de")

@Composable
private fun RegionLabelIcon() = Text("\u5730\u533a")

/**
 * The RowScope receiver means this can only be called from Row-scoped content, such as a button's
 * content lambda.
 */
@Composable
private fun RowScope.SaveButtonIcon() = Text("\u4fdd\u5b58")

@Composable
private fun ProfileTitleIcon() = Text("\u4e2a\u4eba\u8d44\u6599")

@Composable
private fun IntroLabelIcon() = Text("\u7b80\u4ecb")

/**
 * Uses the same literal as OwnerOnlyLabelIcon and OwnerOnlyHint, so editing one text leaves the
 * other two unchanged.
 */
@Composable
private fun OwnerOnlyOption() = Text("\u4ec5\u672c\u4eba\u53ef\u89c1")

@Composable
private fun OwnerOnlyHint() = Text("\u4ec5\u672c\u4eba\u53ef\u89c1")

@Composable
private fun UserIdLabelIcon() = Text("\u7528\u6237ID")

@Composable
private fun ServerUserIdLabelIcon() = Text("\u670d\u52a1\u5668\u7528\u6237ID")

@Composable
private fun RequiredPublicLabelIcon() = Text("\u5fc5\u586b\uff0c\u516c\u5f00\u5c55\u793a")

@Composable
private fun RowScope.EditLabelIcon() = Text("\u7f16\u8f91")

@Composable
private fun RowScope.RetryLabelIcon() = Text("\u91cd\u8bd5")

/**
 * Unlike the Text labels, this icon has no visible text, so its contentDescription is its only
 * accessible label.
 */
@Composable
private fun ClearAgeIcon() = Icon(imageVector = Icons.Filled.Clear, contentDescription = "\u6e05\u9664\u5e74\u9f84")
