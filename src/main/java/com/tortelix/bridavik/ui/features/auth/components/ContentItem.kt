/*
 * Declares the kinds of list item as singleton objects that carry no data, so each kind is
 * compared by identity. An exhaustive when over ContentItem has to handle every object declared
 * here, and adding one breaks each such when until it covers the new object.
 */
package com.tortelix.bridavik.ui.features.auth.components

// 密封类定义所有列表项类型
sealed class ContentItem {
    object Slogan : ContentItem()
    object DateCard : ContentItem()
    object CheckIcon : ContentItem()
    object MainTitle : ContentItem()
    object ControlSection : ContentItem()
    object RelationshipsSection : ContentItem()
    object SexDriveSection : ContentItem()
    object HabitsSection : ContentItem()
    object ConquerSection : ContentItem()
    object BenefitTags : ContentItem()
    object DecorativeIcons : ContentItem()
    object TestimonialSection : ContentItem()
    object SecondTestimonialSection : ContentItem()
    object ThirdTestimonialSection : ContentItem()
    object FourthTestimonialSection : ContentItem()

    // 分隔符项
    object DividerLine : ContentItem()
    /**
     * Each divider is a separate object rather than one shared value, so one divider item can be
     * told apart from another.
     */
    object BottomDivider : ContentItem()
    object SecondDivider : ContentItem()
    object ThirdDivider : ContentItem()
    object FourthDivider : ContentItem()
    object FifthDivider : ContentItem()
}
