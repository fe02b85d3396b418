/*
 * Maps one ContentItem value to the composable that draws it, wrapped in an AnimatedVisibility
 * whose enter transition is delayed in proportion to the item's position. The caller supplies the
 * index, a shared visible flag and a preformatted date string. The index alone sets when each
 * piece starts, so items sharing one flag appear one after another rather than together. Each
 * branch builds its own fade, scale or vertical slide tweens, all with the same computed delay.
 * Only the date card and habits branches read formattedDate.
 */
package com.tortelix.bridavik.ui.features.auth.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.animation.slideInVertically
import androidx.compose.runtime.Composable

/**
 * Dispatch table routing a ContentItem to its composable with staggered entrance animation.
 */
@Composable
fun ContentItemComposable(
    item: ContentItem,
    visible: Boolean,
    formattedDate: String,
    index: Int
) {
    // The stagger step is 200 ms per position: index 0 starts at once and index 3 waits 600 ms.
    // With an 800 ms tween, index 5 finishes at 1000 + 800 = 1800 ms. The value is kept as a Long
    // and narrowed with toInt() where tween needs an Int delay.
    val delay = index * 200L
    // The enter spec plays only when visible changes from false to true after first composition.
    // If visible is already true when this composable first appears, AnimatedVisibility shows the
    // content without the entrance, so the stagger needs the flag to start false and then flip.
    when (item) {
        // The check icon grows from zero scale while fading in, both over 600 ms. LinearEasing
        // gives the growth a steady rate, unlike the decelerating 800 ms branches.
        ContentItem.CheckIcon -> AnimatedVisibility(
            visible = visible,
            enter = scaleIn(
                animationSpec = tween(durationMillis = 600, delayMillis = delay.toInt(), easing = LinearEasing)
            ) + fadeIn(animationSpec = tween(durationMillis = 600, delayMillis = delay.toInt()))
        ) { CheckIconItem() }

        // The title fades in while sliding down; the negative offset starts it 50 px above its
        // resting spot. The lambda ignores the full height it receives, so the distance stays
        // fixed whatever the title's size.
        ContentItem.MainTitle -> AnimatedVisibility(
            visible = visible,
            enter = fadeIn(animationSpec = tween(durationMillis = 800, delayMillis = delay.toInt())) +
                    slideInVertically(
                        initialOffsetY = { -50 },
                        animationSpec = tween(durationMillis = 800, delayMillis = delay.toInt(), easing = FastOutSlowInEasing)
                    )
        ) { MainTitleItem() }

        // A positive offset starts the date card 50 px below and slides it up. formattedDate is
        // forwarded unchanged, so any formatting happens before this call.
        ContentItem.DateCard -> AnimatedVisibility(
            visible = visible,
            enter = fadeIn(animationSpec = tween(durationMillis = 800, delayMillis = delay.toInt())) +
                    slideInVertically(
                        initialOffsetY = { 50 },
                        animationSpec = tween(durationMillis = 800, delayMillis = delay.toInt(), easing = FastOutSlowInEasing)
                    )
        ) { DateCardSection(formattedDate) }

        // The divider grows from zero scale and fades in over 800 ms. The two specs joined by +
        // run together from the same delay, so they finish at the same moment.
        ContentItem.DividerLine -> AnimatedVisibility(
            visible = visible,
            enter = scaleIn(
                animationSpec = tween(durationMillis = 800, delayMillis = delay.toInt(), easing = FastOutSlowInEasing)
            ) + fadeIn(animationSpec = tween(durationMillis = 800, delayMillis = delay.toInt()))
        ) { DividerItem() }

        // This branch uses scale only, with no fade, so the icons are fully opaque while they
        // grow, over 600 ms with linear easing.
        ContentItem.DecorativeIcons -> AnimatedVisibility(
            visible = visible,
            enter = scaleIn(
                animationSpec = tween(durationMillis = 600, delayMillis = delay.toInt(), easing = LinearEasing)
            )
        ) { DecorativeIconsItem() }

        // The slogan uses the same fade and 50 px upward slide as the date card; only its index
        // sets its start time.
        ContentItem.Slogan -> AnimatedVisibility(
            visible = visible,
            enter = fadeIn(animationSpec = tween(durationMillis = 800, delayMillis = delay.toInt())) +
                    slideInVertically(
                        initialOffsetY = { 50 },
                        animationSpec = tween(durationMillis = 800, delayMillis = delay.toInt(), easing = FastOutSlowInEasing)
                    )
        ) { SloganItem() }

        // Benefit tags start 100 px below, twice the distance of the other upward slides, so they
        // move faster within the same 800 ms.
        ContentItem.BenefitTags -> AnimatedVisibility(
            visible = visible,
            enter = fadeIn(animationSpec = tween(durationMillis = 800, delayMillis = delay.toInt())) +
                    slideInVertically(
                        initialOffsetY = { 100 },
                        animationSpec = tween(durationMillis = 800, delayMillis = delay.toInt(), easing = FastOutSlowInEasing)
                    )
        ) { BenefitTagsItem() }

        // This branch has the same spec and content as DividerLine; the two differ only by the
        // index the caller passes.
        ContentItem.BottomDivider -> AnimatedVisibility(
            visible = visible,
            enter = scaleIn(
                animationSpec = tween(durationMillis = 800, delayMillis = delay.toInt(), easing = FastOutSlowInEasing)
            ) + fadeIn(animationSpec = tween(durationMillis = 800, delayMillis = delay.toInt()))
        ) { DividerItem() }

        // Every non-divider branch from here to the end uses the 800 ms fade plus a 50 px upward
        // slide, so a change to that entrance has to be repeated in each branch.
        ContentItem.ConquerSection -> AnimatedVisibility(
            visible = visible,
            enter = fadeIn(animationSpec = tween(durationMillis = 800, delayMillis = delay.toInt())) +
                    slideInVertically(
                        initialOffsetY = { 50 },
                        animationSpec = tween(durationMillis = 800, delayMillis = delay.toInt(), easing = FastOutSlowInEasing)
                    )
        ) { ConquerYourselfItem() }

        // This branch shows FakeReviewItem1; the later testimonial branches call items 2, 3 and 4
        // the same way.
        ContentItem.TestimonialSection -> AnimatedVisibility(
            visible = visible,
            enter = fadeIn(animationSpec = tween(durationMillis = 800, delayMillis = delay.toInt())) +
                    slideInVertically(
                        initialOffsetY = { 50 },
                        animationSpec = tween(durationMillis = 800, delayMillis = delay.toInt(), easing = FastOutSlowInEasing)
                    )
        ) { FakeReviewItem1() }

        // This is another DividerItem with the shared scale-and-fade spec; its place in the
        // sequence comes only from index.
        ContentItem.SecondDivider -> AnimatedVisibility(
            visible = visible,
            enter = scaleIn(
                animationSpec = tween(durationMillis = 800, delayMillis = delay.toInt(), easing = FastOutSlowInEasing)
            ) + fadeIn(animationSpec = tween(durationMillis = 800, delayMillis = delay.toInt()))
        ) { DividerItem() }

        // The relationships block uses the same entrance as the sections around it.
        ContentItem.RelationshipsSection -> AnimatedVisibility(
            visible = visible,
            enter = fadeIn(animationSpec = tween(durationMillis = 800, delayMillis = delay.toInt())) +
                    slideInVertically(
                        initialOffsetY = { 50 },
                        animationSpec = tween(durationMillis = 800, delayMillis = delay.toInt(), easing = FastOutSlowInEasing)
                    )
        ) { RelationshipsItem() }

        // The second testimonial's timing depends on where the caller puts it, at index × 200 ms.
        ContentItem.SecondTestimonialSection -> AnimatedVisibility(
            visible = visible,
            enter = fadeIn(animationSpec = tween(durationMillis = 800, delayMillis = delay.toInt())) +
                    slideInVertically(
                        initialOffsetY = { 50 },
                        animationSpec = tween(durationMillis = 800, delayMillis = delay.toInt(), easing = FastOutSlowInEasing)
                    )
        ) { FakeReviewItem2() }

        // The third divider copies the earlier divider spec; keep these five branches in step when
        // tuning dividers.
        ContentItem.ThirdDivider -> AnimatedVisibility(
            visible = visible,
            enter = scaleIn(
                animationSpec = tween(durationMillis = 800, delayMillis = delay.toInt(), easing = FastOutSlowInEasing)
            ) + fadeIn(animationSpec = tween(durationMillis = 800, delayMillis = delay.toInt()))
        ) { DividerItem() }

        // HabitsSection is the second consumer of formattedDate besides the date card, and both
        // receive the same string.
        ContentItem.HabitsSection -> AnimatedVisibility(
            visible = visible,
            enter = fadeIn(animationSpec = tween(durationMillis = 800, delayMillis = delay.toInt())) +
                    slideInVertically(
                        initialOffsetY = { 50 },
                        animationSpec = tween(durationMillis = 800, delayMillis = delay.toInt(), easing = FastOutSlowInEasing)
                    )
        ) { HabitsSection(formattedDate) }

        // The fourth divider's scale and fade share duration and delay.
        ContentItem.FourthDivider -> AnimatedVisibility(
            visible = visible,
            enter = scaleIn(
                animationSpec = tween(durationMillis = 800, delayMillis = delay.toInt(), easing = FastOutSlowInEasing)
            ) + fadeIn(animationSpec = tween(durationMillis = 800, delayMillis = delay.toInt()))
        ) { DividerItem() }

        // This section uses the standard section entrance: fade with a 50 px rise over 800 ms.
        ContentItem.SexDriveSection -> AnimatedVisibility(
            visible = visible,
            enter = fadeIn(animationSpec = tween(durationMillis = 800, delayMillis = delay.toInt())) +
                    slideInVertically(
                        initialOffsetY = { 50 },
                        animationSpec = tween(durationMillis = 800, delayMillis = delay.toInt(), easing = FastOutSlowInEasing)
                    )
        ) { SexDriveItem() }

        // FakeReviewItem3 gets the same entrance as the other testimonials.
        ContentItem.ThirdTestimonialSection -> AnimatedVisibility(
            visible = visible,
            enter = fadeIn(animationSpec = tween(durationMillis = 800, delayMillis = delay.toInt())) +
                    slideInVertically(
                        initialOffsetY = { 50 },
                        animationSpec = tween(durationMillis = 800, delayMillis = delay.toInt(), easing = FastOutSlowInEasing)
                    )
        ) { FakeReviewItem3() }

        // The fifth divider repeats the divider scale-and-fade pattern.
        ContentItem.FifthDivider -> AnimatedVisibility(
            visible = visible,
            enter = scaleIn(
                animationSpec = tween(durationMillis = 800, delayMillis = delay.toInt(), easing = FastOutSlowInEasing)
            ) + fadeIn(animationSpec = tween(durationMillis = 800, delayMillis = delay.toInt()))
        ) { DividerItem() }

        // The control block uses the section entrance, delayed by index × 200 ms.
        ContentItem.ControlSection -> AnimatedVisibility(
            visible = visible,
            enter = fadeIn(animationSpec = tween(durationMillis = 800, delayMillis = delay.toInt())) +
                    slideInVertically(
                        initialOffsetY = { 50 },
                        animationSpec = tween(durationMillis = 800, delayMillis = delay.toInt(), easing = FastOutSlowInEasing)
                    )
        ) { ControlItem() }

        // The fourth testimonial closes the mapping. At index i it begins after i × 200 ms and is
        // fully in place 800 ms later.
        ContentItem.FourthTestimonialSection -> AnimatedVisibility(
            visible = visible,
            enter = fadeIn(animationSpec = tween(durationMillis = 800, delayMillis = delay.toInt())) +
                    slideInVertically(
                        initialOffsetY = { 50 },
                        animationSpec = tween(durationMillis = 800, delayMillis = delay.toInt(), easing = FastOutSlowInEasing)
                    )
        ) { FakeReviewItem4() }
    }
}
