/*
 * Handles spinner selections: picking the entry equal to items[0] greys its text, and any other
 * entry calls hideError(4) on the activity.
 */
package com.renlerex.feedback.signup

import android.graphics.Color
import android.view.View
import android.widget.AdapterView
import android.widget.TextView

class SpinnerItemSelectedListener(  private val items :  Array<String>,  private  val activity : SignUpActivity) : AdapterView.OnItemSelectedListener {

     override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
       if(parent!!.getItemAtPosition(position).toString() == items[0]){
           (view as TextView).setTextColor(Color.GRAY)
       }else{
          activity. hideError(4)
       }

    }

     /**
      * Having no selection leaves the spinner as it is.
      */
     override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
