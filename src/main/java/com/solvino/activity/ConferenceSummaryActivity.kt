/*
 * Shows the call summary screen under a toolbar titled from R.string.call_summary, opened through
 * getStartIntent with a call id and a flag telling whether the conference just ended. Back
 * handling reads that flag: after a freshly ended conference, both back and the toolbar's home
 * arrow launch HomeActivity instead of popping the stack.
 */
package com.solvino.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.solvino.R
import com.solvino.home.view.HomeActivity

class ConferenceSummaryActivity : UberBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_conference_summary)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setActionBarTypeface(getString(R.string.call_summary))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow is routed through onBackPressed so it takes the same just-ended check as
        // the back key.
        if (item.itemId == android.R.id.home) { onBackPressed() }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Defaults to false, so an intent without the extra gets normal back navigation.
        if (intent.getBooleanExtra(CONFERENCE_JUST_ENDED, false)) {
            startActivity(HomeActivity.getStartIntent(this))
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        const val CONFERENCE_JUST_ENDED = "confJustEnded"
        const val CALL_ID_EXTRA = "callIdExtra"

        fun getStartIntent(context: Context, callId: String, conferenceJustEnded: Boolean): Intent {
            val intent = Intent(context, ConferenceSummaryActivity::class.java)
            intent.putExtra(CALL_ID_EXTRA, callId)
            intent.putExtra(CONFERENCE_JUST_ENDED, conferenceJustEnded)
            return intent
        }
    }
}
