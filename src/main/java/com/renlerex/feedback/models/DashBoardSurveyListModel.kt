/*
 * Immutable holder pairing assigned survey data with a survey id and a single-download flag.
 */
package com.renlerex.feedback.models

import com.renlerex.feedback.data.AssignedSurveyData

data class DashBoardSurveyListModel(
    val assignedSurveyData: AssignedSurveyData,
    val isSingleSurveyDownload: Boolean,
    val surveyId: String
)
