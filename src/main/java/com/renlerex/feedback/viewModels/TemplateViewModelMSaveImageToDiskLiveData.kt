/*
 * Acts as a factory: every invoke returns a fresh MutableLiveData for SaveImageToDiskModel values,
 * with no value set yet.
 */
package com.renlerex.feedback.viewModels

import androidx.lifecycle.MutableLiveData

import com.renlerex.feedback.models.SaveImageToDiskModel

internal object TemplateViewModelMSaveImageToDiskLiveData : Function0<MutableLiveData<SaveImageToDiskModel>> {
    override fun invoke(): MutableLiveData<SaveImageToDiskModel> {
        return MutableLiveData<SaveImageToDiskModel>()
    }
}
