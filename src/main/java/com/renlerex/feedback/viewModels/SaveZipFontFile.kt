/*
 * Downloads each font in the list into basepath after removing whitespace from its name and
 * rejecting names that could leave the directory. The saved names are returned to the caller
 * through the ref, and failures are posted to mExceptionLiveData.
 */
package com.renlerex.feedback.viewModels

import Utils.Util
import com.renlerex.feedback.data.fonts.FontTypeData
import kotlin.jvm.internal.Ref
import java.io.File
import java.io.IOException

/**
 * File(name).name keeps only the last path segment, so any name containing a separator fails. For
 * example, "a/b.ttf" gives "b.ttf", which differs from the input.
 */
private fun isPlainFileName(name: String): Boolean =
    name != "." && name != ".." && File(name).name == name

// Downloads every font of the list into basepath; returns "NoException" or "exception" for the last download.
fun DashboardViewModel.saveZipFontFileResult(
    zipfilename: Ref.ObjectRef<ArrayList<String>>,
    fontTypeData: FontTypeData,
    basepath :String
): String {

    var sizeSeries = "NoException"

    // A fresh list replaces the caller's one, so names from an earlier call do not carry over.
    zipfilename.element = ArrayList()

    /**
     * Font list data
     */
    val fontList = fontTypeData.fontList
    val sizeSeries2: Int = fontList.size
    var i = 0
    while (i < sizeSeries2) {
        val urlstring = fontList[i].fontURL
        val fileName: String = fontList[i].fontName
        // For example, "Open Sans.ttf" becomes "OpenSans.ttf".
        val fileNameSave = fileName.replace("\\s+".toRegex(), "")
        if (!isPlainFileName(fileNameSave)) {
            val ex = IOException("Invalid font file name: $fileNameSave")
            ex.printStackTrace()
            mExceptionLiveData?.postValue(ex)
            sizeSeries = "exception"
            // The index must advance before continue, or the loop would retry the same font
            // forever.
            i++
            continue
        }
        // The name is recorded before the download runs, so it stays in the list even if that
        // download fails.
        zipfilename.element?.add(
           fileNameSave
        )

        val pathString: String = basepath + File.separator + fileNameSave
        try {
            Util.downloadFile(urlstring, pathString)
            sizeSeries = "NoException"
        } catch (ex: Exception) {
            ex.printStackTrace()
            mExceptionLiveData?.postValue(ex)


            sizeSeries = "exception"
        }
        i++
    }

    return sizeSeries;
}
