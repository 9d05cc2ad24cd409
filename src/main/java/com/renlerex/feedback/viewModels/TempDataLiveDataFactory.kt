/*
 * Supplies a fresh, empty MutableLiveData of an ArrayList of TemplateData each time it is invoked,
 * so it can serve as a lazy initializer.
 */
package com.renlerex.feedback.viewModels

import androidx.lifecycle.MutableLiveData
import com.renlerex.feedback.data.TemplateData

internal object TempDataLiveDataFactory: ()->MutableLiveData<java.util.ArrayList<TemplateData>>{

     override operator fun invoke():MutableLiveData<java.util.ArrayList<TemplateData>>{
        return MutableLiveData<java.util.ArrayList<TemplateData>>()
    }

}
