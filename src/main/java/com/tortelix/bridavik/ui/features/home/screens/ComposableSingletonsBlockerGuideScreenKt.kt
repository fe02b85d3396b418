/*
 * Holds the constant text and icon content for the blocker guide screen: two section or button
 * labels, a permission warning notice, the title and back icon, and a join-group label. The
 * warning and title pieces use TechWarning and TechTextWhite instead of theme colours, so they
 * keep those colours whatever MaterialTheme is in effect. Each lambda takes no parameters, so one
 * shared instance serves every composition.
 */
package com.tortelix.bridavik.ui.features.home.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Warning

internal object `ComposableSingletons$BlockerGuideScreenKt` {
    /**
     * Both this label and phoneAddictionLabel use the same 16 sp bold style, as does
     * joinGroupLabel. A style change meant for all of them has to be made in each one.
     */
    internal val aiBlockerLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "AI屏蔽器",
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }

    internal val phoneAddictionLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "手机成瘾",
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }

    /**
     * Content for a column container: a row padded by 12 dp with a 20 dp warning icon, an 8 dp
     * gap, then the notice text. The 2 dp top padding sits inside the icon's 20 dp box and pushes
     * the icon down to line up with the first line of text. The text uses 90% of the warning
     * colour, with a 20 sp line height for the wrapping 13 sp body.
     */
    internal val permissionWarningContent: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier.padding(12.dp)
        ) {
            Icon(
                imageVector = Icons.Default.Warning,
                contentDescription = "注意",
                modifier = Modifier.size(20.dp).padding(top = 2.dp),
                tint = TechWarning,
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = "“手机成瘾”等高级拦截功能需要较高的系统权限。因为国内手机厂商的魔改，导致部分手机上无法正常使用。如果有无法使用的，请加群联系管理员。",
                color = TechWarning.copy(alpha = 0.9f),
                fontSize = 13.sp,
                lineHeight = 20.sp,
            )
        }
    }

    internal val title: @Composable () -> Unit = {
        Text(
            text = "Blocker",
            color = TechTextWhite,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
    }

    internal val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "返回",
            tint = TechTextWhite,
        )
    }

    internal val joinGroupLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "一键加群",
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
