/*
 * Each function here is an AnimatedVisibilityScope extension that only forwards to one section
 * composable, so it can be called only where that receiver is in scope. None of them read anything
 * from the scope itself. The last four build a FakeReview from hardcoded literals and pass it to
 * FakeReviewCard.
 */
package com.tortelix.bridavik.ui.features.auth.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.tortelix.bridavik.R

@Composable
internal fun AnimatedVisibilityScope.CheckIconItem() {
    // The receiver goes unused, and the same holds for every wrapper below; it only limits where
    // this item can be called.
    CheckIconSection()
}

@Composable
internal fun AnimatedVisibilityScope.MainTitleItem() {
    MainTitleSection()
}

@Composable
internal fun AnimatedVisibilityScope.DividerItem() {
    BeautifulDivider()
}

@Composable
internal fun AnimatedVisibilityScope.DecorativeIconsItem() {
    DecorativeIconsSection()
}

@Composable
internal fun AnimatedVisibilityScope.SloganItem() {
    SloganSection()
}

@Composable
internal fun AnimatedVisibilityScope.BenefitTagsItem() {
    BenefitTagsSection()
}

@Composable
internal fun AnimatedVisibilityScope.ConquerYourselfItem() {
    ConquerYourselfSection()
}

@Composable
internal fun AnimatedVisibilityScope.RelationshipsItem() {
    RelationshipsSection()
}

@Composable
internal fun AnimatedVisibilityScope.SexDriveItem() {
    SexDriveSection()
}

@Composable
internal fun AnimatedVisibilityScope.ControlItem() {
    ControlSection()
}

@Composable
internal fun AnimatedVisibilityScope.FakeReviewItem1() {
    // Every field is a literal, so this card looks the same on each composition. The rating is a
    // Float, here 5f.
    FakeReviewCard(
        FakeReview(
            name = "酸果冻",
            avatarResId = R.drawable.avatar6,
            days = 18,
            time = "2025/08/21",
            rating = 5f,
            content = "以前总觉得自己没救了，整天浑浑噩噩。打卡18天，感觉脑子清醒了很多，也能专心做事了。兄弟们，千万别放弃，只要开始就不晚！"
        )
    )
}

@Composable
internal fun AnimatedVisibilityScope.FakeReviewItem2() {
    // The rating can be a fraction such as 4.5f, unlike the fixed five-star row in StarRatingRow.
    FakeReviewCard(
        FakeReview(
            name = "雨天",
            avatarResId = R.drawable.avatar5,
            days = 41,
            time = "2025/05/09",
            rating = 4.5f,
            content = "不知不觉坚持了40多天，以前想都不敢想。看着天数一天天增加特别有成就感，现在整个人状态都变好了，生活也终于步入正轨了。"
        )
    )
}

@Composable
internal fun AnimatedVisibilityScope.FakeReviewItem3() {
    // avatarResId names a generated R.drawable entry, so removing that drawable breaks
    // compilation, not just display.
    FakeReviewCard(
        FakeReview(
            name = "否开心",
            avatarResId = R.drawable.avatar8,
            days = 27,
            time = "2026/01/04",
            rating = 4.5f,
            content = "靠意志力硬抗真的太难了，还是得讲科学方法。这里的冥想和急救功能对我帮助很大，特别是晚上容易胡思乱想的时候，真的能静下心来。"
        )
    )
}

@Composable
internal fun AnimatedVisibilityScope.FakeReviewItem4() {
    // days and the day count written inside content are separate literals, so changing one does
    // not update the other.
    FakeReviewCard(
        FakeReview(
            name = "时镜",
            avatarResId = R.drawable.avatar7,
            days = 9,
            time = "2025/11/03",
            rating = 4.0f,
            content = "这几天坚持下来，感觉精气神都回来了点。虽然才9天，但这几天早上醒来没那么累了。为了更好的自己，这次一定要坚持到底。"
        )
    )
}
