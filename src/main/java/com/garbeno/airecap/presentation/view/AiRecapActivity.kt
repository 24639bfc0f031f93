/*
 * Builds the launch intent for the recap screen and hosts that screen in a navigation graph.
 * createIntent packs the call details into intent extras. onMAMCreate applies the theme, sets up
 * the layout and toolbar, then inflates the recap graph and passes the intent's extras to its
 * start fragment as arguments. Because the fragment reads these extras back as navigation
 * arguments, a key renamed here must also be renamed where the fragment reads it.
 */
package com.garbeno.airecap.presentation.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import base.BaseActivity
import com.garbeno.airecap.R
import com.garbeno.airecap.data.domain.model.AiRecap
import databinding.ActivityAiRecapBinding
import java.util.ArrayList
import javax.inject.Inject
import theme.ThemeProvider

class AiRecapActivity : BaseActivity() {

    companion object {
        fun createIntent(
            context: Context,
            callee: String,
            caller: String,
            callId: Long,
            contactIds: ArrayList<Long>,
            callDuration: String?,
            isAiRecapEnabled: Boolean,
            isExternal: Boolean,
            isMeetingAdmin: Boolean?,
            timestamp: String?,
            title: String?,
            aiRecap: AiRecap?,
            callSummaryUrl: String?
        ): Intent {
            return Intent(context, AiRecapActivity::class.java).apply {
                putExtra("callee", callee)
                putExtra("caller", caller)
                putExtra("callId", callId)
                // Stored as a primitive long array, which the fragment turns back into a list,
                // treating a missing array as empty.
                putExtra("contactIds", contactIds.toLongArray())
                putExtra("baseUrl", "")
                putExtra("isMeetingAdmin", isMeetingAdmin)
                putExtra("isAiRecapEnabled", isAiRecapEnabled)
                putExtra("isMeetings", true)
                putExtra("isDm", true)
                putExtra("isExternal", isExternal)
                putExtra("source", "dpm exit page")
                putExtra("entryPointTargetKey", "")
                putExtra("timestamp", timestamp)
                putExtra("callDuration", callDuration)
                putExtra("title", title)
                putExtra("aiRecap", aiRecap)
                putExtra("callSummaryUrl", callSummaryUrl)
                putExtra("sessionAuthToken", null as String?)
            }
        }
    }

    @Inject
    lateinit var themeProvider: ThemeProvider

    /**
     * Lazy because the nav host fragment exists only after setContentView has inflated the layout;
     * reading this earlier would make the cast fail on null.
     */
    private val navController: NavController by lazy {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }

    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        // Set before the binding is inflated so that the inflated views pick up the chosen style.
        setTheme(themeProvider.appTheme().value.styleRes)
        val binding = ActivityAiRecapBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            m(true)
            q(resources.getString(R.string.ai_title))
        }

        val navInflater = navController.navInflater
        val graph = navInflater.inflate(R.navigation.ai_recap_navigation)
        // Set in code so the graph always opens on the recap fragment, whatever start destination
        // its resource declares.
        graph.setStartDestination(R.id.ai_recap_fragment)
        // The intent extras become the arguments of the start destination.
        navController.setGraph(graph, intent.extras)
    }
}
