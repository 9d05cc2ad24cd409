/*
 * Shows help sections in a list built from a help JSON cached in preferences. If the cache is
 * empty, a progress dialog is shown and the view model is asked to fetch help. When its result
 * live data reports true, the dialog is dismissed and the cache is parsed again. Exceptions from
 * the view model close the dialog and show a non-cancelable alert, and tapping an item opens a web
 * view with the item's link and section name.
 */
package com.renlerex.feedback.fragment

import Utils.StaticVariables

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renlerex.feedback.R
import com.renlerex.feedback.activities.ActivityWebView
import com.renlerex.feedback.adapters.HelpItemsAdapter
import com.renlerex.feedback.adapters.HelpScreenAdapter
import com.renlerex.feedback.base.BaseFragment
import com.renlerex.feedback.custom_drawable.ButtonDrawableTemplates
import com.renlerex.feedback.data.HelpScreenData.HelpScreen
import com.renlerex.feedback.data.HelpScreenData.Item
import com.renlerex.feedback.data_manager.PreferenceManager
import com.renlerex.feedback.dialogs.OkMessageAlert
import com.renlerex.feedback.dialogs.ProgressHUD
import com.renlerex.feedback.interfaces.OnExceptionListener
import com.renlerex.feedback.viewModels.HelpViewModel

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class HelpFragment : BaseFragment(), HelpItemsAdapter.HelpClickListener,OnExceptionListener {
    private var rvHelp: RecyclerView? = null
    private var rlToolbar: CardView? = null
    private var backBtnTemplate: LinearLayout? = null
    private var ivBack: TextView? = null
    private var mHelpViewModel: HelpViewModel? = null
    private var mProgressHUD: ProgressHUD? = null
    /**
     * Shared by the parser and the adapter; it is cleared on each parse, so repeated parses do not
     * duplicate sections.
     */
    private val helpScreenArrayList = ArrayList<HelpScreen>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_help, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvHelp = view.findViewById(R.id.rv_help)
        rlToolbar = view.findViewById(R.id.rl_toolbar)
        if (rlToolbar != null)
            rlToolbar!!.visibility = View.GONE
        // The view model and its observers must be set up before initView, because parsing may
        // request the help API at once and its result has to be observed.
        initializeViewModel()
        initView()
    }
    private fun setAdapter(){
        // Each call creates a new adapter over the same list, so it shows the latest parse.
        val rvAdapter = HelpScreenAdapter(context, helpScreenArrayList, this)
        rvHelp!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false)
        rvHelp!!.adapter = rvAdapter
    }

    private fun initView() {
        //set fonts fro back buttons
        ivBack?.typeface =
            Typeface.createFromAsset(context?.assets, "fonts/websymbolsligaregular.ttf")
        //set color selector for back button
        ivBack?.setTextColor(
            ButtonDrawableTemplates().getColorStateList(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.appblue
                )
            )
        )
        parseHelpJson()
    }

    private fun parseHelpJson() {
        // Stays empty if the preference read throws, which then leads to the network path below.
        var data = ""

        try {
            data = (PreferenceManager.getInstance() as PreferenceManager).getString(
                StaticVariables.HELP_DATA,
                ""
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
        //Feeding Data from shared prferences
        if (!TextUtils.isEmpty(data)) {
            try {
                helpScreenArrayList.clear()
                // Expects success equal to true ignoring case, data.Message exactly Success, and
                // data.HelpListArray of sections holding sectionName and Items, each item with
                // web_url and title; a missing success, data or HelpListArray key throws and is
                // caught below.
                val jObject = JSONObject(data)
                if ((jObject.getString("success").equals("true", ignoreCase = true))) {
                    if ((jObject.getJSONObject("data").has("Message")) && (jObject.getJSONObject("data")
                            .getString("Message") == "Success")
                    ) {
                        val jArrOfHelpItem: JSONArray = jObject.getJSONObject("data").getJSONArray("HelpListArray")
                        // Example: sections [{sectionName:A, Items:[x,y]}, {sectionName:B}] give
                        // one HelpScreen A with two Items, both tagged A; B is dropped because it
                        // has no Items.
                        for (i in 0 until jArrOfHelpItem.length()) {
                            val helpScreenObj = HelpScreen()
                            if ((jArrOfHelpItem.getJSONObject(i).has("sectionName"))) {
                                helpScreenObj.sectionName = jArrOfHelpItem
                                    .getJSONObject(i)
                                    .getString("sectionName").toString()
                            }
                            if ((jArrOfHelpItem.getJSONObject(i).has("Items"))) {
                                val itemList = ArrayList<Item>()
                                val item = jArrOfHelpItem
                                    .getJSONObject(i)
                                for (j in 0 until item.getJSONArray("Items").length()) {
                                    // Shadows the outer data string; each item copies its
                                    // section's name so that a click can pass it on as the web
                                    // view title.
                                    val data = Item()

                                    if ((jArrOfHelpItem.getJSONObject(i).has("sectionName"))) {
                                        data.sectionName = jArrOfHelpItem
                                            .getJSONObject(i)
                                            .getString("sectionName").toString()
                                    }
                                    if ((jArrOfHelpItem
                                            .getJSONObject(i)
                                            .getJSONArray("Items").getJSONObject(j).has("web_url"))
                                    ) {
                                        data.webUrl = jArrOfHelpItem
                                            .getJSONObject(i)
                                            .getJSONArray("Items")
                                            .getJSONObject(j).getString("web_url").toString()
                                    }

                                    if ((jArrOfHelpItem
                                            .getJSONObject(i)
                                            .getJSONArray("Items").getJSONObject(j).has("title"))
                                    ) {
                                        data.title = jArrOfHelpItem
                                            .getJSONObject(i)
                                            .getJSONArray("Items")
                                            .getJSONObject(j).getString("title").toString()
                                    }
                                    itemList.add(data)
                                }
                                helpScreenObj.items = itemList
                                helpScreenArrayList.add(helpScreenObj)

                            }
                        }
                    }
                }
            } catch (e: JSONException) {
                // A JSONException stops parsing; sections added before it are kept and still
                // shown.
                e.printStackTrace()
            }
            // Runs even when nothing was parsed, so the list may be empty.
            setAdapter()

        } else {
            // Empty cache: the help is fetched from the server, and the result comes back through
            // the observer registered in initializeViewModel.
            showProgressdialog()
            if (mHelpViewModel != null)
                mHelpViewModel?.hitHelpApi(1)
        }
    }

    override fun onItemClick(data: Item, position: Int) {
        Log.d("", "")
        val intent = Intent(context, ActivityWebView::class.java)
        intent.putExtra("is_from_feedback", false)
        // A missing web_url leaves webUrl at the Item's default value.
        intent.putExtra("url", data.webUrl)
        intent.putExtra("web_title", data.sectionName)
        intent.putExtra("web_index", 20)
        startActivity(intent);
    }

    private fun parseData(data: String) {
        // Does nothing when the fragment is not attached.
        if (isAdded) {
            dismissDialog()
            // Only the exact string true triggers a reparse of the cache; any other value just
            // closes the dialog.
            if (!TextUtils.isEmpty(data) && data == "true") {
                parseHelpJson()
            }
        }
    }


    override fun onException(e: Exception) {
        try {
            // Errors while dismissing are caught so the alert below is still shown.
            if (mProgressHUD != null) {
                if (mProgressHUD!!.isShowing) mProgressHUD!!.dismiss()
            }
        } catch (npe: Exception) {
            npe.printStackTrace()
        }

        // A null or empty message gets a generic text; either way, the alert cannot be dismissed
        // by Back or an outside tap.
        if (TextUtils.isEmpty(e.message)) {
            val oka = OkMessageAlert(
                context,
                "Oops. Something went wrong. Please try again in a few minutes."
            )
            oka.setCancelable(false)
            oka.show()
        } else {
            val oka = OkMessageAlert(context, e.message)
            oka.setCancelable(false)
            oka.show()
        }
    }

    private fun showProgressdialog() {
        // Created once with the loading text; later calls show the same dialog again only if it is
        // hidden.
        if (mProgressHUD == null) {
            mProgressHUD = ProgressHUD(context)
            mProgressHUD!!.show(resources.getString(R.string.Loading), true)
        } else {
            if (!mProgressHUD!!.isShowing) {
                mProgressHUD!!.show()
            }
        }
    }

    private fun dismissDialog() {
        mProgressHUD?.dismiss()
    }

    private fun initializeViewModel() {

        // Scoped to this fragment, so the view model outlives configuration changes along with it.
        mHelpViewModel = ViewModelProvider(this).get(HelpViewModel::class.java)

        // Passes BaseFragment's observers, which are non-null because onCreate has already run.
        mHelpViewModel?.setGenericListeners(errorObserver, failureResponseObserver, getExceptionObserver())

        // Observed with the view lifecycle, so this observer is removed when the view is
        // destroyed.
        mHelpViewModel?.getHelpApiResult()?.observe(viewLifecycleOwner) { data ->
            if (!TextUtils.isEmpty(data)) {
                parseData(data!!)
            }
        }

        // Throws if the view model returns no exception live data.
        mHelpViewModel?.getExceptionLiveData()!!.observe(viewLifecycleOwner) { data ->
            if (data != null) {
                onException(data)
            }
        }

    }

    /**
     * These listener callbacks do nothing here; only the single-argument onException reacts.
     */
    override fun OnCheckforFormUpdateException(e: Exception) {
    }

    override fun onException(e: Exception, surveyId: String) {
    }

    override fun onException(e: Exception, surveyId: String, isSingleSurveyDownload: Boolean) {

    }
    override fun OnCompanyInfoException(e: Exception) {
    }
}
