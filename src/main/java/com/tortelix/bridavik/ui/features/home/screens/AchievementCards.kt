/*
 * Draws achievements in three layouts: a small circular item with a progress count, a tall card,
 * and a wide row card. All three share the private badge composable, passing their own sizes for
 * the unlocked and locked states. Every visual choice (container tint, text alpha, which label
 * appears) branches on isUnlocked. Where progress is shown for a locked achievement, it is clamped
 * at zero but not above, and it is paired with daysRequired.
 */
package com.tortelix.bridavik.ui.features.home.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.database.entities.Achievement
import com.tortelix.bridavik.ui.features.home.achievement.AchievementMedalImage

// Shows the medal when the achievement is unlocked, otherwise a lock icon.
@Composable
private fun AchievementBadge(
    achievement: Achievement,
    size: Dp,
    medalSize: Dp,
    lockedSize: Dp,
    lockTextSize: Dp,
) {
    // The unlocked branch sizes its circle with size, and the locked branch uses lockedSize, so
    // the two states can occupy different footprints. In the tall card, for example, the medal
    // circle is 112dp but the lock circle is only 56dp.
    if (achievement.isUnlocked) {
        Box(
            modifier = Modifier
                .size(size)
                .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.14f), CircleShape)
                .border(
                    width = 1.dp,
                    color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.08f),
                    shape = CircleShape,
                ),
            contentAlignment = Alignment.Center,
        ) {
            // medalSize is passed smaller than size by each caller, so a ring of the tinted circle
            // shows around the medal. With 112dp and 104dp, that leaves 4dp on each side.
            AchievementMedalImage(
                achievement.id,
                achievement.name,
                Modifier.size(medalSize),
            )
        }
    } else {
        // The locked circle has a background but no border, unlike the unlocked one. lockTextSize
        // sets the icon's size, not any text.
        Box(
            modifier = Modifier
                .size(lockedSize)
                .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = Icons.Filled.Lock,
                contentDescription = "锁定",
                modifier = Modifier.size(lockTextSize),
                tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.42f),
            )
        }
    }
}

/**
 * Stacks a fixed 80dp circular card holding the badge, then the name, then a count line. The outer
 * padding applies to the whole column, so callers laying items side by side get 8dp of spacing on
 * each side of every item.
 */
@Composable
fun AchievementItem(
    achievement: Achievement,
    progress: Int,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(horizontal = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only the container colour depends on unlock state here. The shape and the 80dp size stay
        // the same, so locked and unlocked items line up.
        Card(
            modifier = Modifier.size(80.dp),
            shape = CircleShape,
            colors = CardDefaults.cardColors(
                containerColor = if (achievement.isUnlocked) {
                    MaterialTheme.colorScheme.primary.copy(alpha = 0.20f)
                } else {
                    MaterialTheme.colorScheme.surface
                },
            ),
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                // This requests an 88dp unlocked circle inside an 80dp card. Because Modifier.size
                // respects incoming constraints, the circle is held to the card's 80dp, the same
                // as the locked circle.
                AchievementBadge(
                    achievement = achievement,
                    size = 88.dp,
                    medalSize = 62.dp,
                    lockedSize = 80.dp,
                    lockTextSize = 24.dp,
                )
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        Text(
            text = achievement.name,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            color = if (achievement.isUnlocked) {
                MaterialTheme.colorScheme.onBackground
            } else {
                MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f)
            },
        )

        Spacer(modifier = Modifier.height(4.dp))

        // When unlocked, the stored progress is ignored and both sides show daysRequired, for
        // example "7/7". When locked, negative progress becomes 0, so -3 with 7 required shows
        // "0/7". Larger values pass through unchanged, so 9 would show "9/7".
        Text(
            text = if (achievement.isUnlocked) {
                "${achievement.daysRequired}/${achievement.daysRequired}"
            } else {
                "${progress.coerceAtLeast(0)}/${achievement.daysRequired}"
            },
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            color = if (achievement.isUnlocked) {
                MaterialTheme.colorScheme.primary
            } else {
                MaterialTheme.colorScheme.onBackground.copy(alpha = 0.4f)
            },
        )
    }
}

/**
 * Fixed at 252dp tall, with SpaceEvenly spreading the badge and three text blocks over that
 * height. Cards with short and long text therefore keep the same outer size, and only the gaps
 * change.
 */
@Composable
fun RealmAchievementCard(
    achievement: Achievement,
    progress: Int,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier.height(252.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (achievement.isUnlocked) {
                MaterialTheme.colorScheme.primary.copy(alpha = 0.10f)
            } else {
                MaterialTheme.colorScheme.surface
            }
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 12.dp, vertical = 14.dp),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AchievementBadge(
                achievement = achievement,
                size = 112.dp,
                medalSize = 104.dp,
                lockedSize = 56.dp,
                lockTextSize = 22.dp,
            )
            // Setting minLines and maxLines both to 2 makes every card reserve exactly two lines
            // for the name. A one-word name takes the same space as a long one, and anything
            // longer is cut with an ellipsis.
            Text(
                text = achievement.name,
                fontSize = 14.sp,
                lineHeight = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = 2,
                color = if (achievement.isUnlocked) MaterialTheme.colorScheme.onBackground else MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f)
            )
            // The description is capped at three lines with an ellipsis so it cannot push the
            // other blocks outside the fixed card height.
            Text(
                text = achievement.description,
                fontSize = 11.sp,
                lineHeight = 14.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                color = if (achievement.isUnlocked) MaterialTheme.colorScheme.onBackground.copy(alpha = 0.8f) else MaterialTheme.colorScheme.onBackground.copy(alpha = 0.4f)
            )
            // An unlocked card replaces the count with a fixed label. A locked card shows progress
            // clamped at zero against daysRequired, the same way as the circular item.
            Text(
                text = if (achievement.isUnlocked) {
                    "已达成"
                } else {
                    "${progress.coerceAtLeast(0)}/${achievement.daysRequired}"
                },
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                color = if (achievement.isUnlocked) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onBackground.copy(alpha = 0.4f)
            )
        }
    }
}

/**
 * A 104dp row card with no progress input: badge on the left, text column in the middle, status
 * label on the right. Unlocked styling uses the error colour role, in place of primary as the
 * other layouts use.
 */
@Composable
fun SpecialAchievementCard(
    achievement: Achievement,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier.height(104.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (achievement.isUnlocked) {
                MaterialTheme.colorScheme.error.copy(alpha = 0.10f)
            } else {
                MaterialTheme.colorScheme.surface
            }
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 14.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AchievementBadge(
                achievement = achievement,
                size = 72.dp,
                medalSize = 68.dp,
                lockedSize = 44.dp,
                lockTextSize = 18.dp,
            )
            Spacer(modifier = Modifier.width(12.dp))
            // weight(1f) gives the text column all width left after the badge, the spacer and the
            // status label. This keeps the label at the row's end and makes long descriptions
            // ellipsize instead of pushing the label off.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = achievement.name,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    color = if (achievement.isUnlocked) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f)
                )
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = achievement.description,
                    fontSize = 11.sp,
                    lineHeight = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    color = if (achievement.isUnlocked) MaterialTheme.colorScheme.onBackground.copy(alpha = 0.8f) else MaterialTheme.colorScheme.onBackground.copy(alpha = 0.4f)
                )
            }
            // The when checks run in order, so ids 17 and 18 always get their own fixed labels
            // whatever their unlock state. Only other ids fall through to the unlocked or inactive
            // label. The colour below still follows isUnlocked for all ids, including 17 and 18.
            Text(
                text = when {
                    achievement.id == 17 -> "堕落状态"
                    achievement.id == 18 -> "重新开始"
                    achievement.isUnlocked -> "已达成"
                    else -> "未激活"
                },
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                color = if (achievement.isUnlocked) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onBackground.copy(alpha = 0.4f)
            )
        }
    }
}
