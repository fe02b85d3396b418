/*
 * Holds the fixed wording, section heading, answer choices and single- or multi-select flag for
 * each annual-survey question. Callers should read the displayable choices through
 * optionsForCurrentYear rather than options. That method returns the stored list for every
 * constant except USER_BIRTH_YEAR, whose choices are built at call time from a year range.
 */
package com.tortelix.bridavik.domain.profile.annualsurvey

import java.time.Year

/**
 * 年度问卷题目标识。
 * [options] 为题面选项。
 *
 * 出生年份题的 [options] 为空，选项由 [optionsForCurrentYear] 按运行时的当前公历年生成。
 */
enum class ProfileAnnualSurveyQuestionId(
    val question: String,
    val sectionTitle: String,
    val options: List<String>,
    /** 为 true 时为多选题 */
    val isMultiSelect: Boolean = false,
) {
    /**
     * Constants that share a sectionTitle are not declared next to each other, so ordinal order
     * mixes sections.
     */
    USER_GENDER(
        question = "您的性别是？",
        sectionTitle = "基础情况",
        options = listOf("男", "女"),
    ),
    PORN_FREQUENCY(
        question = "您多久观看一次色情内容？",
        sectionTitle = "色情使用情况",
        options = listOf(
            "每天3次以上",
            "每天2次",
            "每天1次",
            "每周2-3次",
            "每周一次",
            "每月1-2次",
            "每月不到1次",
        ),
    ),
    PORN_DURATION(
        question = "您每次的观看时长通常是多久？",
        sectionTitle = "色情使用情况",
        options = listOf(
            "少于5分钟",
            "大约10-20分钟",
            "30分钟",
            "30-60分钟",
            "1-2小时",
            "2小时以上",
        ),
    ),
    /**
     * The options list here is deliberately empty, so reading options directly yields no choices.
     * The list is produced in optionsForCurrentYear instead.
     */
    USER_BIRTH_YEAR(
        question = "您是哪一年出生的？",
        sectionTitle = "基础情况",
        options = emptyList(),
    ),
    PORN_START_AGE(
        question = "您是什么时候开始观看色情内容的？",
        sectionTitle = "色情使用情况",
        options = listOf(
            "13岁之前",
            "14-17岁",
            "18-24岁",
            "25-30岁",
            "31-34岁",
            "35-40岁",
            "40岁以上",
        ),
    ),
    HAS_GIRLFRIEND(
        question = "您是否有女朋友？",
        sectionTitle = "基础情况",
        options = listOf("没有", "有"),
    ),
    HAS_BOYFRIEND(
        question = "您是否有男朋友？",
        sectionTitle = "基础情况",
        options = listOf("没有", "有"),
    ),
    /**
     * These are PORN_START_AGE's seven age bands with a "never" choice placed first, so a given
     * band's index here is one higher than in that list.
     */
    FIRST_SEXUAL_EXPERIENCE_AGE(
        question = "您第一次性经历是在什么年龄？",
        sectionTitle = "色情使用情况",
        options = listOf(
            "还未有过",
            "13岁之前",
            "14-17岁",
            "18-24岁",
            "25-30岁",
            "31-34岁",
            "35-40岁",
            "40岁以上",
        ),
    ),
    PORN_ESCALATION(
        question = "您观看的色情内容的时长和次数是否慢慢变得越来越多？",
        sectionTitle = "色情使用情况",
        options = listOf("是的", "没有", "不确定"),
    ),
    EXTREME_CONTENT(
        question = "您是否开始观看更加暴露或极端的内容来让你更兴奋？",
        sectionTitle = "色情使用情况",
        options = listOf("是的", "没有"),
    ),
    QUIT_ATTEMPTS(
        question = "您之前是否尝试过戒除色情成瘾？",
        sectionTitle = "戒除经历与感受",
        options = listOf(
            "从未",
            "尝试过一次",
            "尝试过几次，但都失败了",
            "尝试过很多次，戒色老油子",
        ),
    ),
    GUILT_FEELING(
        question = "您是否因观看色情内容而感到内疚或沮丧？",
        sectionTitle = "戒除经历与感受",
        options = listOf("是的", "偶尔", "没有"),
    ),
    HABIT_HIDING(
        question = "您是否隐藏过观看色情内容的习惯不让他人知道？",
        sectionTitle = "戒除经历与感受",
        options = listOf("是的隐藏了", "没有隐藏"),
    ),
    MONTHLY_INCOME(
        question = "您的月收入状况是？",
        sectionTitle = "基础情况",
        options = listOf(
            "还没有工作收入",
            "1000元以下",
            "1000-3000元",
            "3000-5000元",
            "5000-8000元",
            "8000-10000元",
            "10000-15000元",
            "15000-20000元",
            "20000元以上",
        ),
    ),
    DESIRE_CONTROL(
        question = "您是否觉得自己的性欲难以控制？",
        sectionTitle = "戒除经历与感受",
        options = listOf("是的", "没有"),
    ),
    ESCAPISM(
        question = "您是否使用色情内容来逃避现实问题（如压力、焦虑）？",
        sectionTitle = "戒除经历与感受",
        options = listOf("是的", "偶尔", "没有"),
    ),
    /**
     * Only this entry and SYMPTOMS_SELECTION set isMultiSelect. The named argument lets it precede
     * options in the call.
     */
    MOTIVATION_GOALS(
        question = "为什么想戒除色情成瘾",
        sectionTitle = "戒除目标与症状",
        isMultiSelect = true,
        options = listOf(
            "重新掌控我的生活",
            "改善人际关系",
            "提高精神状态",
            "增强性能力",
            "提升思维清晰度",
            "改善身体状况",
            "节省时间",
            "提升自信心",
        ),
    ),
    SYMPTOMS_SELECTION(
        question = "高度依赖色情可能导致这些常见症状",
        sectionTitle = "戒除目标与症状",
        isMultiSelect = true,
        options = listOf(
            "疲劳和低能量",
            "勃起功能减弱",
            "精神状态不佳",
            "性欲减退",
            "焦虑和压力",
            "缺乏动力",
            "社交孤立",
            "注意力难以集中",
        ),
    ),
    /**
     * The semicolon ends the constant list and is required before the enum can declare members.
     */
    ;

    /**
     * 返回本题当前可用的选项列表。
     * 出生年选项依赖运行时年份：`[currentYear..1950]`，展示格式为「YYYY年」；
     * 其他题目直接返回静态 `options`。
     */
    fun optionsForCurrentYear(
        currentYear: Int = Year.now().value,
    ): List<String> {
        // The default currentYear is evaluated on each call, so the list follows the clock; tests
        // can pass a fixed year. The range is newest-first and inclusive, so a currentYear of N
        // gives N−1949 labels. Any value below 1950 gives an empty list.
        return if (this == USER_BIRTH_YEAR) {
            (currentYear downTo 1950).map { "${it}年" }
        } else {
            // Every other constant ignores currentYear and returns the list given to its
            // constructor.
            options
        }
    }
}
