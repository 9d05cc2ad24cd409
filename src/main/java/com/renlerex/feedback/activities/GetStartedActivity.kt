/*
 * Shows a four-page onboarding pager and sends the user to the login screen when they skip it or
 * reach its end. onCreate builds the pager, its tab indicator, the button fonts and click
 * listeners, then installs a page listener. That listener swaps Next and Skip for Start on the
 * last page. Next moves the pager forward; Start delegates to Skip, which stores a preference
 * flag, opens LoginActivity and closes this screen. The views live in nullable fields set in
 * onCreate, and the click and page handlers dereference them with !!, so they rely on onCreate
 * having found every view.
 */
package com.renlerex.feedback.activities

import Utils.Util
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.renlerex.feedback.MyApplication
import com.renlerex.feedback.R
import com.renlerex.feedback.activities.login.LoginActivity
import com.renlerex.feedback.base.BaseActivity
import com.renlerex.feedback.data_manager.PreferenceManager
import com.renlerex.feedback.fragment.FragmentViewPager
import com.renlerex.feedback.pager_transform.ParallaxTransformer

class GetStartedActivity : BaseActivity(), View.OnClickListener {

    private var pager: ViewPager? = null
    private var tvSkip: AppCompatTextView? = null
    private var tvNext: AppCompatTextView? = null
    private var tvStart: AppCompatTextView? = null
    /**
     * Loaded once in onCreate and shared by the Next and Start buttons, so both play the same
     * bounce.
     */
    private var myAnim: Animation? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_get_started)
        pager = findViewById(R.id.view_pager)
        pager?.adapter = MyPagerAdapter(supportFragmentManager)
        // The true argument makes the pager draw pages in reverse order while ParallaxTransformer
        // transforms each page as it scrolls.
        pager?.setPageTransformer(true, ParallaxTransformer())
        val tabLayout = findViewById<TabLayout>(R.id.tab_layout)
        // With autoRefresh true the tabs are rebuilt from the adapter whenever its data changes,
        // so they always show one tab per page, four here.
        tabLayout?.setupWithViewPager(pager, true)
        tvSkip = findViewById(R.id.tv_skip)
        tvNext = findViewById(R.id.tv_next)
        tvStart = findViewById(R.id.tv_start)
        tvSkip?.typeface = Typeface.createFromAsset(MyApplication.getInstance().assets, "fonts/apercu_regular_pro.otf")
        tvNext?.typeface = Typeface.createFromAsset(MyApplication.getInstance().assets, "fonts/apercu_bold_pro.otf")
        tvStart?.typeface = Typeface.createFromAsset(MyApplication.getInstance().assets, "fonts/apercu_bold_pro.otf")
        myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce)
        tvSkip?.setOnClickListener(this)
        tvNext?.setOnClickListener(this)
        tvStart?.setOnClickListener(this)
        // Must run after the views are looked up, because the listener dereferences tvNext, tvSkip
        // and tvStart with !! on every page change.
        setPagerListener()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_skip -> {
                // The flag is stored as the string "false", not a boolean, so any reader of this
                // key has to compare strings.
                PreferenceManager.getInstance().putString("show_get_started_screen", "false")
                startActivity(Intent(this, LoginActivity::class.java))
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
                // From API 21 the activity finishes once any running activity transition
                // completes; older versions lack that method and finish at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    finishAfterTransition()
                else
                    finish()
            }
            R.id.tv_next -> {
                // Index 2 is the page before the last, so no bounce plays when Next leads to the
                // final page, where the button is about to be hidden. For example, on page 1 the
                // bounce plays and the pager moves to 2.
                if (pager!!.currentItem != 2)
                    tvNext!!.startAnimation(myAnim)
                Log.d("pager_current", pager!!.currentItem.toString() + "")
                // ViewPager clamps targets past the last index, and Next is hidden on page 3
                // anyway, so this never leaves the four pages.
                pager!!.currentItem = pager!!.currentItem + 1
            }
            R.id.tv_start -> {
                tvStart!!.startAnimation(myAnim)
                // Start reuses the Skip branch so both paths write the same flag and navigate the
                // same way. performClick runs the listener even though tvSkip is GONE on the last
                // page.
                tvSkip!!.performClick()
            }
        }
    }

    private fun setPagerListener() {
        pager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {

                // Reads currentItem rather than position; they match once a page is selected.
                // Index 3 is the last page because getCount returns 4, so changing the count means
                // changing this check and the index 2 check in onClick.
                if (pager!!.currentItem == 3) {
                    tvNext!!.visibility = View.GONE
                    tvSkip!!.visibility = View.GONE
                    tvStart!!.visibility = View.VISIBLE
                } else {
                    tvNext!!.visibility = View.VISIBLE
                    tvSkip!!.visibility = View.VISIBLE
                    tvStart!!.visibility = View.GONE
                }
                Log.d("pager_position", pager!!.currentItem.toString() + "")
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * FragmentPagerAdapter keeps created fragments in the FragmentManager and calls getItem only
     * for positions it has not built yet. A null manager makes the !! throw.
     */
    private class MyPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
        override fun getItem(pos: Int): Fragment {
            // The tablet check picks the _tab drawable variants; text and the final index argument
            // are the same for both device types at each position.
            return if (Util.isTablet(MyApplication.getInstance().applicationContext))
                when (pos) {
                    0 -> FragmentViewPager.newInstance(MyApplication.getInstance().applicationContext.resources.getString(R.string.frame_text_1), MyApplication.getInstance().applicationContext.resources.getString(R.string.frame_subtext_1), R.drawable.offline_survey_tab, 0)
                    1 -> FragmentViewPager.newInstance(MyApplication.getInstance().applicationContext.resources.getString(R.string.frame_text_3), MyApplication.getInstance().applicationContext.resources.getString(R.string.frame_subtext_2), R.drawable.nps_smileys_tab, 1)
                    2 -> FragmentViewPager.newInstance(MyApplication.getInstance().applicationContext.resources.getString(R.string.frame_text_2), MyApplication.getInstance().applicationContext.resources.getString(R.string.frame_subtext_3), R.drawable.automate_processes_tab, 2)
                    3 -> FragmentViewPager.newInstance(MyApplication.getInstance().applicationContext.resources.getString(R.string.frame_text_4), MyApplication.getInstance().applicationContext.resources.getString(R.string.frame_subtext_4), R.drawable.powerful_report_tab, 3)
                    else -> FragmentViewPager.newInstance(MyApplication.getInstance().applicationContext.resources.getString(R.string.frame_text_1), MyApplication.getInstance().applicationContext.resources.getString(R.string.frame_subtext_1), R.drawable.offline_survey, 0)
                }
            else
                when (pos) {
                    0 -> FragmentViewPager.newInstance(MyApplication.getInstance().applicationContext.resources.getString(R.string.frame_text_1), MyApplication.getInstance().applicationContext.resources.getString(R.string.frame_subtext_1), R.drawable.offline_survey, 0)
                    1 -> FragmentViewPager.newInstance(MyApplication.getInstance().applicationContext.resources.getString(R.string.frame_text_3), MyApplication.getInstance().applicationContext.resources.getString(R.string.frame_subtext_2), R.drawable.nps_smileys, 1)
                    2 -> FragmentViewPager.newInstance(MyApplication.getInstance().applicationContext.resources.getString(R.string.frame_text_2), MyApplication.getInstance().applicationContext.resources.getString(R.string.frame_subtext_3), R.drawable.automate_processes, 2)
                    3 -> FragmentViewPager.newInstance(MyApplication.getInstance().applicationContext.resources.getString(R.string.frame_text_4), MyApplication.getInstance().applicationContext.resources.getString(R.string.frame_subtext_4), R.drawable.powerful_report, 3)
                    else -> FragmentViewPager.newInstance(MyApplication.getInstance().applicationContext.resources.getString(R.string.frame_text_1), MyApplication.getInstance().applicationContext.resources.getString(R.string.frame_subtext_1), R.drawable.offline_survey, 0)
                }
        }

        /**
         * Fixes the page count that the tab indicator, the else branches in getItem and the index
         * checks above all depend on; positions 0 to 3 are the only ones requested.
         */
        override fun getCount(): Int {
            return 4
        }


    }
}
