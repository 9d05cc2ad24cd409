/*
 * Bundles a dashboard list, which may hold null entries, with a refresh flag.
 */
package com.renlerex.feedback.models

import com.renlerex.feedback.data.DashboardSurveyListData

data class RefreshListModel(
    val dashBoardList: List<DashboardSurveyListData?>,
    val isRefresh: Boolean
)
