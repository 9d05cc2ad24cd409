/*
 * Holds zip file names with a survey id and mode; the list reference is fixed but the ArrayList
 * itself stays mutable.
 */
package com.renlerex.feedback.models

import java.util.ArrayList

data class SaveFontFileModel(
    val zipfilename: ArrayList<String>,
    val surveyId: String,
    val surveyMode: String
)
