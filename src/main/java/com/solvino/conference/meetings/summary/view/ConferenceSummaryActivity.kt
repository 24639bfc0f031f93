/*
 * Hosts the call summary screen. onCreate injects dependencies from the application's summary
 * component, then applies the theme, inflates the layout, sets up the toolbar and shows a
 * connectivity banner. System back and the toolbar home button both go through one back callback,
 * which finishes the activity and tears down the summary facade. IntentFactory builds the launch
 * intent whose extras the summary fragment later reads from this activity.
 */
package com.solvino.conference.meetings.summary.view

import appearance.ThemeProvider
import banner.setConnectivityBanner
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.solvino.conference.meetings.domain.model.CurrentUser
import com.solvino.conference.meetings.summary.di.SummaryComponentProvider
import connectivity.ConnectivityHandler
import androidx.activity.OnBackPressedCallback
import databinding.ActivityConferenceSummaryBinding
import facade.SummaryFacade
import style.ThemeHelper
import util.TitleFormatter
import javax.inject.Inject

class ConferenceSummaryActivity : androidx.appcompat.app.AppCompatActivity() {
    companion object {
        /**
         * These keys must equal the ones the summary fragment reads from the activity intent; a
         * mismatched call id key leaves that extra null there and its !! throws.
         */
        private const val EXTRA_CALL_ID: String = "callIdExtra"
        private const val EXTRA_CONF_JUST_ENDED: String = "confJustEnded"
        private const val EXTRA_CURRENT_USER: String = "currentUserExtra"
    }

    private lateinit var binding: ActivityConferenceSummaryBinding

    @Inject
    lateinit var connectivityHandler: ConnectivityHandler

    @Inject
    lateinit var summaryFacade: SummaryFacade

    @Inject
    lateinit var themeProvider: ThemeProvider

    /**
     * Created enabled, so it takes over back handling for as long as it stays registered.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
            summaryFacade.tearDown()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as SummaryComponentProvider).provideSummaryComponent().inject(this)

        // Must come after inject, because themeProvider is a lateinit set by it and reading it
        // earlier throws.
        ThemeHelper.applyTheme(
            this,
            themeProvider.themeConfig().value.mode,
            2132083519,
            2132083520
        )

        binding = ActivityConferenceSummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar?.apply {
            setTitle(TitleFormatter.format(getString(R.string.call_summary), resources.configuration))
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        setConnectivityBanner(binding.composeView, themeProvider, connectivityHandler)
    }

    override fun onDestroy() {
        super.onDestroy()

        backPressedCallback.remove()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home goes through the same callback so that up and back both tear down the facade; the
        // super call still runs afterwards.
        if (item.itemId == android.R.id.home)
            backPressedCallback.handleOnBackPressed()
        return super.onOptionsItemSelected(item)
    }

    object IntentFactory {
        fun createIntent(
            context: Context,
            callId: String,
            confJustEnded: Boolean,
            currentUser: CurrentUser
        ): Intent {
            return Intent(context, ConferenceSummaryActivity::class.java)
                .putExtra(EXTRA_CALL_ID, callId)
                .putExtra(EXTRA_CONF_JUST_ENDED, confJustEnded)
                .putExtra(EXTRA_CURRENT_USER, currentUser)
        }
    }
}
