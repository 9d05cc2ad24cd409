/*
 * Function object that returns a new, empty MutableLiveData holding an ArrayList of TemplateModel
 * on each call.
 */
package com.renlerex.feedback.viewModels

import androidx.lifecycle.MutableLiveData
import com.renlerex.feedback.data.TemplateModel

internal object TemplateModelArrayListInitializer : () -> MutableLiveData<ArrayList<TemplateModel>> {
    override fun invoke(): MutableLiveData<ArrayList<TemplateModel>> = MutableLiveData()
}
