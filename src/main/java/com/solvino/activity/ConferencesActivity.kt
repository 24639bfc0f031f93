/*
 * Hosts the conference lists as pages of a ViewPager fed by ConferencesPagerAdapter, with a
 * toolbar menu whose schedule item opens ScheduleActivity for a result. When that result comes
 * back OK with RESULT_REFRESH_SCHEDULED_CONFERENCES set to true, the upcoming page is cleared and
 * reloaded through upcomingFragment. Nothing in this class assigns that public field, so while it
 * is null the refresh is skipped.
 */
package com.solvino.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.solvino.R
import com.solvino.adapter.ConferencesPagerAdapter
import com.solvino.databinding.ActivityConferencesBinding
import com.solvino.fragment.UpcomingFragment

class ConferencesActivity : UberBaseActivity() {

    private lateinit var binding : ActivityConferencesBinding
    var upcomingFragment : UpcomingFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityConferencesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = binding.toolbarLayout
        setSupportActionBar(toolbar.root)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setActionBarTypeface(getString(R.string.conferences))

        val viewPager = binding.viewPager
        viewPager.adapter = ConferencesPagerAdapter(viewPager.context, supportFragmentManager)
        // Keeps up to two pages on each side of the current one alive, so moving between pages
        // does not rebuild their fragments.
        viewPager.offscreenPageLimit = 2
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.conferences, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.schedule -> startActivityForResult(ScheduleActivity.getStartIntent(this), SCHEDULE_ACTIVITY_REQUEST_CODE)
            else -> return super.onOptionsItemSelected(item)
        }
        // Reached only for the schedule item; every other id already returned the superclass
        // result.
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            SCHEDULE_ACTIVITY_REQUEST_CODE -> {
                // A cancelled result, a result without data, or one lacking the extra (which
                // defaults to false) leaves the list untouched.
                if ((resultCode == Activity.RESULT_OK) && (data != null) && data.getBooleanExtra(RESULT_REFRESH_SCHEDULED_CONFERENCES, false)) {
                    upcomingFragment?.clearAndRefresh()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        const val RESULT_REFRESH_SCHEDULED_CONFERENCES = "refreshScheduled"
        const val SCHEDULE_ACTIVITY_REQUEST_CODE = 10

        fun getStartIntent(context: Context): Intent {
            return Intent(context, ConferencesActivity::class.java)
        }
    }
}
