package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import q2.s_2
import x3.l_2

@Composable
fun RowScope.nextPageButton() = Text("下一页", color = s_2.e, fontSize = 18.sp, fontWeight = l_2.g)

/**
 * Secondary to nextPageButton: 14.sp against 18.sp, no weight override, and its colour is derived
 * from the same s_2.e.
 */
@Composable
fun RowScope.reviewWeekButton() = Text(
    "查看本周回顾",
    color = s_2.c(0.90f, s_2.e),
    fontSize = 14.sp,
)
