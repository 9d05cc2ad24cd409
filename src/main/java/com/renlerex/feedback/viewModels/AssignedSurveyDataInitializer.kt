/*
 * Function object that returns a new, empty MutableLiveData of DashBoardSurveyListModel whenever
 * it is invoked.
 */
package com.renlerex.feedback.viewModels

import androidx.lifecycle.MutableLiveData
import com.renlerex.feedback.models.DashBoardSurveyListModel

internal object AssignedSurveyDataInitializer : () -> MutableLiveData<DashBoardSurveyListModel> {
    override fun invoke(): MutableLiveData<DashBoardSurveyListModel> = MutableLiveData()
}
