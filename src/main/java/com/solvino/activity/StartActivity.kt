/*
 * Sets up the screen that hosts the call UI. It fetches a theme provider from the application's
 * dependency component and applies the current theme before the layout is inflated. It then
 * inflates a fragment container and adds the call fragment into it.
 */
package com.solvino.activity

import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.add
import androidx.fragment.app.commit
import base.BaseActivity
import call.CallFragment
import com.solvino.R
import com.solvino.SolviNo
import di.AppComponent
import theme.ThemeConfig
import theme.ThemeProvider
import themeutil.ThemeHelper

class StartActivity : BaseActivity() {
  lateinit var themeProvider: ThemeProvider

  override fun onMAMCreate(savedInstanceState: Bundle?) {
    super.onMAMCreate(savedInstanceState)
    val dependencies = (application as SolviNo).component() as AppComponent
    themeProvider = dependencies.themeProviderProvider.get()
    ThemeHelper.applyTheme(this, (themeProvider.themeState().value as ThemeConfig).theme, R.style.AC_AppTheme, R.style.AC_AppThemeDark1)

    val rootView = layoutInflater.inflate(R.layout.activity_start, null, false)
      ?: throw NullPointerException("rootView")
    setContentView(rootView as FragmentContainerView)

    // The fragment is added only on a fresh start. After recreation the fragment manager restores
    // the existing fragment, so adding it again would create a duplicate.
    if (savedInstanceState == null) {
      supportFragmentManager.commit {
        setReorderingAllowed(true)
        add<CallFragment>(R.id.call_fragment)
      }
    }
  }
}
