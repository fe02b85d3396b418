/*
 * Turns the raw survey text written by composeRawSurvey back into a sectioned document. Records
 * split on "|||" are divided at their first colon, matched to known questions by normalized text,
 * and grouped into sections in ProfileAnnualSurveySections.orderedTitles order. Free-text records
 * and unknown questions go into a final "其他记录" section. Input with no question-answer record is
 * kept whole as unstructuredRaw.
 */
package com.tortelix.bridavik.domain.profile.annualsurvey

object ProfileAnnualSurveyParser {
    fun parse(raw: String): ProfileAnnualSurveyDocument {
        val trimmed = raw.trim()
        // Blank input gives no sections and a null unstructuredRaw.
        if (trimmed.isBlank()) {
            return ProfileAnnualSurveyDocument(emptyList())
        }

        return parseTrimmed(trimmed)
    }

    // Records are separated by "|||", each one "question：answer" or free text.
    private fun parseTrimmed(raw: String): ProfileAnnualSurveyDocument {
        val structured = linkedMapOf<ProfileAnnualSurveyQuestionId, String>()
        val unknown = mutableListOf<ProfileAnnualSurveyAnswer>()
        val unstructuredRecords = mutableListOf<String>()

        raw.split("|||")
            .map { it.trim() }
            .filter { it.isNotBlank() }
            .forEach { record ->
                val separatorIndex = firstSeparatorIndex(record)
                // A record with no colon, or one that starts with a colon, is kept as free text.
                if (separatorIndex <= 0) {
                    unstructuredRecords += record
                    return@forEach
                }

                val question = record.substring(0, separatorIndex).trim()
                val answer = record.substring(separatorIndex + 1).trim()
                // Records with a blank answer are dropped entirely.
                if (answer.isBlank()) return@forEach

                val knownQuestion = questionByNormalizedText[normalizeQuestion(question)]
                if (knownQuestion == null) {
                    unknown += ProfileAnnualSurveyAnswer(question, answer)
                } else {
                    // For a repeated known question the last answer wins, while unknown questions
                    // keep every record.
                    structured[knownQuestion] = answer
                }
            }

        // The trimmed input is kept as unstructuredRaw, so free-text records are not lost when
        // nothing else parsed.
        if (structured.isEmpty() && unknown.isEmpty()) {
            return ProfileAnnualSurveyDocument(
                sections = emptyList(),
                unstructuredRaw = raw,
            )
        }

        val sections = buildList {
            ProfileAnnualSurveySections.orderedTitles.forEach { title ->
                val answers = ProfileAnnualSurveyQuestionId.entries
                    .filter { it.sectionTitle == title }
                    .mapNotNull { questionId ->
                        structured[questionId]?.let { answer ->
                            ProfileAnnualSurveyAnswer(questionId.question, answer)
                        }
                    }

                if (answers.isNotEmpty()) {
                    add(
                        ProfileAnnualSurveySection(
                            title = title,
                            answers = answers,
                        ),
                    )
                }
            }

            // Free-text records, labelled "其他记录", come before unknown questions.
            val otherAnswers = unstructuredRecords
                .map { ProfileAnnualSurveyAnswer(question = "其他记录", answer = it) }
                .plus(unknown)

            if (otherAnswers.isNotEmpty()) {
                add(
                    ProfileAnnualSurveySection(
                        title = "其他记录",
                        answers = otherAnswers,
                    ),
                )
            }
        }

        return ProfileAnnualSurveyDocument(sections = sections)
    }

    /**
     * Returns the earlier of the full-width and ASCII colon, e.g. 1 for "A:B：C", or -1 when
     * neither occurs.
     */
    private fun firstSeparatorIndex(record: String): Int {
        return listOf(
            record.indexOf('：'),
            record.indexOf(':'),
        )
            .filter { it >= 0 }
            .minOrNull()
            ?: -1
    }

    /**
     * Maps ASCII ? to the full-width form and removes spaces, so "Q ?" and "Q？" share a key.
     */
    private fun normalizeQuestion(question: String): String {
        return question
            .trim()
            .replace("?", "？")
            .replace(" ", "")
    }

    private val questionByNormalizedText = ProfileAnnualSurveyQuestionId.entries
        .associateBy { normalizeQuestion(it.question) }
}
