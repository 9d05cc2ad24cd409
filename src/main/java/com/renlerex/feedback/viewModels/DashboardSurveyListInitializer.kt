/*
 * Function object returning a new, empty MutableLiveData of RefreshListModel on every invocation.
 */
package com.renlerex.feedback.viewModels

import androidx.lifecycle.MutableLiveData
import com.renlerex.feedback.models.RefreshListModel

internal object DashboardSurveyListInitializer : () -> MutableLiveData<RefreshListModel> {
    override fun invoke(): MutableLiveData<RefreshListModel> = MutableLiveData()
}
