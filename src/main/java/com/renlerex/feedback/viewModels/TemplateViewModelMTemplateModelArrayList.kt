/*
 * Acts as a factory: each invoke builds a new MutableLiveData holding ArrayList of TemplateModel,
 * instead of returning a shared instance.
 */
package com.renlerex.feedback.viewModels

import androidx.lifecycle.MutableLiveData

import com.renlerex.feedback.data.TemplateModel

import java.util.ArrayList

internal object TemplateViewModelMTemplateModelArrayList : Function0<MutableLiveData<ArrayList<TemplateModel>>> {
    override fun invoke(): MutableLiveData<ArrayList<TemplateModel>> {
        return MutableLiveData<ArrayList<TemplateModel>>()
    }
}
