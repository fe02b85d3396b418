/*
 * Builds the onboarding quiz as one ordered list of questions, each with an id, a Chinese prompt
 * and its answer options. Three private groups of five are joined by quizQuestions, and only the
 * relationship group receives the gender.
 */
package com.tortelix.bridavik.ui.features.auth.screens

/**
 * First group, indices 0 to 4: gender, viewing frequency and duration, birth year and starting
 * age. The birth year question alone has an empty option list.
 */
private fun backgroundQuestions(): List<QuizQuestion> = listOf(
    QuizQuestion(
        "user_gender",
        "您的性别是？",
        listOf("男", "女")
    ),

    QuizQuestion(
        "porn_frequency",
        "您多久观看一次色情内容？",
        listOf("每天3次以上", "每天2次", "每天1次", "每周2-3次", "每周一次", "每月1-2次", "每月不到1次")
    ),

    QuizQuestion(
        "porn_duration",
        "您每次的观看时长通常是多久？",
        listOf("少于5分钟", "大约10-20分钟", "30分钟", "30-60分钟", "1-2小时", "2小时以上")
    ),
    QuizQuestion(
        "user_age",
        "您是哪一年出生的？",
        emptyList()
    ),
    QuizQuestion(
        "porn_start_age",
        "您是什么时候开始观看色情内容的？",
        listOf("13岁之前", "14-17岁", "18-24岁", "25-30岁", "31-34岁", "35-40岁", "40岁以上")
    ),
)

/**
 * The order is background, relationship, then reflection, giving 15 questions at indices 0 to 14.
 * submitAnswer steps through them by index and stops at porn_duration, index 2.
 */
fun quizQuestions(userGender: String): List<QuizQuestion> =
    backgroundQuestions() +
        relationshipQuestions(userGender) +
        reflectionQuestions()

/**
 * Last group, indices 10 to 14: guilt, hiding, monthly income, control of desire and escapism.
 */
private fun reflectionQuestions(): List<QuizQuestion> = listOf(
    QuizQuestion(
        "guilt_feeling",
        "您是否因观看色情内容而感到内疚或沮丧？",
        listOf("是的", "偶尔", "没有")
    ),
    QuizQuestion(
        "habit_hiding",
        "您是否隐藏过观看色情内容的习惯不让他人知道？",
        listOf("是的隐藏了", "没有隐藏")
    ),
    QuizQuestion(
        "monthly_income",
        "您的月收入状况是？",
        listOf(
            "还没有工作收入",
            "1000元以下",
            "1000-3000元",
            "3000-5000元",
            "5000-8000元",
            "8000-10000元",
            "10000-15000元",
            "15000-20000元",
            "20000元以上"
        )
    ),
    QuizQuestion(
        "desire_control",
        "您是否觉得自己的性欲难以控制？",
        listOf("是的", "没有")
    ),
    QuizQuestion(
        "escapism",
        "您是否使用色情内容来逃避现实问题（如压力、焦虑）？",
        listOf("是的", "偶尔", "没有")
    ),
)

/**
 * Only the exact value "男" (male) asks about a girlfriend. Any other value asks about a boyfriend.
 */
private fun relationshipQuestions(gender: String): List<QuizQuestion> = listOf(
    QuizQuestion(
        "has_partner",
        if (gender == "男") "您是否有女朋友？" else "您是否有男朋友？",
        listOf("没有", "有")
    ),
    QuizQuestion(
        "first_sexual_experience_age",
        "您第一次性经历是在什么年龄？",
        listOf("还未有过", "13岁之前", "14-17岁", "18-24岁", "25-30岁", "31-34岁", "35-40岁", "40岁以上")
    ),
    QuizQuestion(
        "porn_escalation",
        "您观看的色情内容的时长和次数是否慢慢变得越来越多？",
        listOf("是的", "没有", "不确定")
    ),
    QuizQuestion(
        "extreme_content",
        "您是否开始观看更加暴露或极端的内容来让你更兴奋？",
        listOf("是的", "没有")
    ),
    QuizQuestion(
        "quit_attempts",
        "您之前是否尝试过戒除色情成瘾？",
        listOf("从未", "尝试过一次", "尝试过几次，但都失败了", "尝试过很多次，戒色老油子")
    ),
)
