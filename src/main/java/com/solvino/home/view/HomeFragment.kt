/*
 * Drives the home screen by wiring a toolbar, a navigation drawer, a join-by-URL panel and a
 * background image to three view models shared across the activity. The join panel comes in two
 * forms: if the layout has a bottom sheet, a collapsed row expands it to reveal its own URL box;
 * otherwise a side-sheet text field is shown directly. Both fields feed onUrlTextChanged. The go
 * button, the search result row and each recent-history entry all end in PinViewModel.setRoomPath,
 * whose pinState then opens the PIN screen, launches JoinActivity or shows a toast. Injection in
 * onViewCreated must happen before any view model is touched, and the custom tab helper lives from
 * onStart to onStop.
 */
package com.solvino.home.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.solvino.R
import com.solvino.SolviNo
import com.solvino.databinding.FragmentHomeBinding
import com.solvino.databinding.LayoutJoinConferenceBinding
import com.solvino.databinding.NavHeaderMainBinding
import com.solvino.di.DaggerViewModelFactory
import com.solvino.home.adapter.UrlSearchAdapter
import com.solvino.home.model.LaunchTrigger
import com.solvino.home.model.PinStatus
import com.solvino.home.viewmodel.HomeViewModel
import com.solvino.home.viewmodel.NavigationViewModel
import com.solvino.home.viewmodel.PinViewModel
import com.solvino.join.view.JoinActivity
import com.solvino.media.MediaUtil
import com.solvino.model.User
import com.solvino.objects.UberCustomTabHelper
import com.solvino.util.AnalyticsUtil
import com.solvino.util.GlobalUtil
import com.solvino.util.clearFocusAndHideKeyboard
import com.solvino.util.requestFocusAndShowKeyboard
import javax.inject.Inject

class HomeFragment : Fragment() {

    /**
     * Backing field for binding; assigned in onCreateView.
     */
    private var _binding: FragmentHomeBinding? = null
    /**
     * The !! makes any access before onCreateView throw a NullPointerException.
     */
    internal val binding get() = _binding!!

    @Inject
    lateinit var user: User

    @Inject
    lateinit var viewModelFactory: DaggerViewModelFactory
    /**
     * These view models are scoped to the activity, so they are shared with other fragments of the
     * same activity. The factory they read is a lateinit injected in onViewCreated, so touching
     * them earlier would fail.
     */
    private val navViewModel: NavigationViewModel by activityViewModels { viewModelFactory }
    internal val homeViewModel: HomeViewModel by activityViewModels { viewModelFactory }
    private val pinViewModel: PinViewModel by activityViewModels { viewModelFactory }

    /**
     * Stays null when the layout has no joinBottomSheet. Its nullness decides whether urlCollapsed
     * or urlSideSheet is shown.
     */
    internal var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null
    internal val urlSearchAdapter = UrlSearchAdapter()
    private lateinit var customTabHelper: UberCustomTabHelper

    /**
     * Registered with the dispatcher only while the sheet is expanded. A back press collapses the
     * sheet and removes the callback, so the next back press gets the default handling.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            remove()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root is not attached here; the fragment attaches the
        // returned view.
        _binding = FragmentHomeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity().application as SolviNo).conferenceComponent.inject(this)

        setupToolbar()
        setupNavigation()
        setupJoinLayout()
        setupBackground()

        // The start button reads "join" while users are joining the user's own conference, and
        // "start" for any other trigger.
        homeViewModel.handleOngoingConference.observe(viewLifecycleOwner) {
            binding.startConference.text = getString(
                if (it is LaunchTrigger.UsersJoiningConference) R.string.join_own_conference
                else R.string.start_own_conference
            )
        }

        // Each pin outcome maps to exactly one action: navigate to the PIN screen, open
        // JoinActivity for the organizer, or show one of two error toasts.
        pinViewModel.pinState.observe(viewLifecycleOwner) {
            when (it) {
                is PinStatus.PinRequired -> findNavController().navigate(R.id.nav_pin)
                is PinStatus.SuccessfulPin -> startActivity(JoinActivity.getStartIntent(requireContext(), it.organizer))
                is PinStatus.InvalidUser -> GlobalUtil.toastLong(requireContext(), getString(R.string.invalid_user))
                is PinStatus.ApiFailed -> GlobalUtil.toastLong(requireContext(), getString(R.string.room_details_failure))
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // A fresh helper is built on every start with the current help URL. openHelpUrl uses its
        // session, so calling openHelpUrl before the first onStart would hit the uninitialized
        // lateinit.
        customTabHelper = UberCustomTabHelper(requireActivity(), navViewModel.getHelpUrl())
        customTabHelper.bind()
    }

    override fun onResume() {
        super.onResume()

        // Re-checks the home item on every resume, because the other drawer items navigate away
        // and may leave a different item checked.
        binding.navView.setCheckedItem(R.id.menu_home)
    }

    override fun onStop() {
        super.onStop()

        customTabHelper.unbind()
    }

    private fun setupToolbar() {
        binding.menu.apply {
            visibility = if (homeViewModel.getMenuIconVisible()) View.VISIBLE else View.GONE
            setOnClickListener { onClickOfNavigationIcon() }
        }

        binding.profileImage.apply {
            visibility = if (homeViewModel.getProfileIconVisible()) View.VISIBLE else View.GONE
            setOnClickListener { onClickOfNavigationIcon() }
            // The profile image is loaded only when the view model returns a URL; otherwise the
            // view keeps whatever the layout shows.
            homeViewModel.getUserImageUrl()?.let { MediaUtil.loadCircularImage(requireContext(), this, it) }
        }

        binding.startConference.setOnClickListener {
            AnalyticsUtil.trackEvent("enter join flow", hashMapOf("type" to "self"))
            startActivity(JoinActivity.getStartIntent(requireContext()))
        }
    }

    private fun setupJoinLayout() {
        // Binds the included join layout from the fragment root, so its views must sit inside that
        // root hierarchy.
        val joinLayout = LayoutJoinConferenceBinding.bind(binding.root)

        // Only some layout variants contain the bottom sheet. Everything inside this block is
        // skipped when it is absent.
        binding.joinBottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // While expanded, the collapsed row is hidden and the app bar is shown; every
                    // other state reverses both.
                    joinLayout.collapsedGroup.visibility = if (newState == BottomSheetBehavior.STATE_EXPANDED) View.GONE else View.VISIBLE
                    binding.appBar?.isVisible = newState == BottomSheetBehavior.STATE_EXPANDED
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        binding.url?.let { it.requestFocusAndShowKeyboard(requireContext()) }
                        // Tied to viewLifecycleOwner, so the callback is also dropped when the
                        // view is destroyed.
                        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
                    } else {
                        binding.url?.let {
                            // Clearing the text fires onTextChanged with empty text, which
                            // restores the heading group before the keyboard is hidden.
                            it.text?.clear()
                            it.clearFocusAndHideKeyboard(requireContext())
                        }
                        // Runs for every non-expanded state, including dragging and settling, so
                        // back handling stops as soon as the sheet starts to move.
                        backPressedCallback.remove()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })

            bottomSheetBehavior = behavior
            // The toolbar's navigation icon only exists in the sheet layout and collapses the
            // sheet.
            binding.toolbarLayout?.setNavigationOnClickListener {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }

            binding.url?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    onUrlTextChanged(joinLayout, text)
                }
            })
        }

        joinLayout.urlCollapsed.apply {
            // With a bottom sheet, this row is visible and urlSideSheet is gone; without one, the
            // reverse holds. The click below can therefore only occur while behavior is non-null.
            visibility = if (bottomSheetBehavior == null) View.GONE else View.VISIBLE
            setOnClickListener { bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED }
        }

        joinLayout.urlSideSheet.apply {
            visibility = if (bottomSheetBehavior == null) View.VISIBLE else View.GONE
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    onUrlTextChanged(joinLayout, text)
                }
            })
        }

        joinLayout.clearHistory.setOnClickListener {
            homeViewModel.clearHistory()
        }

        joinLayout.goButton.setOnClickListener {
            onUrlSearchClick(joinLayout)
        }

        joinLayout.searchResult.setOnClickListener {
            onUrlSearchClick(joinLayout)
        }

        joinLayout.searchList.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = urlSearchAdapter
        }

        // A null result shows emptyList and hides the list. An empty list hides both. A non-empty
        // list shows the list and hides emptyList.
        homeViewModel.searchResult.observe(viewLifecycleOwner) { searchResult ->
            joinLayout.emptyList.visibility = if (searchResult == null) View.VISIBLE else View.GONE
            joinLayout.searchList.visibility = if (searchResult.isNullOrEmpty()) View.GONE else View.VISIBLE

            searchResult?.forEach {
                // Each item's connect is set before submitList, so tapping a recent entry logs the
                // event and sends that item's path into the pin flow.
                it.connect = {
                    AnalyticsUtil.trackEvent("enter join flow", hashMapOf("type" to "recent"))
                    pinViewModel.setRoomPath(it.path)
                }
            }
            urlSearchAdapter.submitList(searchResult)
        }
    }

    private fun setupNavigation() {
        // On a logout event, the application clears its session and the nav graph moves to the
        // login screen.
        navViewModel.logoutLiveData.observe(viewLifecycleOwner) {
            (requireContext().applicationContext as SolviNo).logout()
            findNavController().navigate(R.id.nav_login)
        }

        binding.menu.setOnClickListener { onClickOfNavigationIcon() }

        // The drawer is closed before handling the item. Returning true marks any item as
        // selected, even unmatched ids.
        binding.navView.setNavigationItemSelectedListener { menuItem ->
            binding.drawerLayout.closeDrawers()
            when (menuItem.itemId) {
                R.id.menu_help -> openHelpUrl()

                R.id.menu_conferences ->
                    findNavController().navigate(R.id.nav_conferences)

                R.id.menu_settings -> {
                    AnalyticsUtil.trackEvent("Settings tab/drawer clicked")
                    findNavController().navigate(R.id.nav_settings)
                }

                R.id.menu_sign_out -> showLogOutConfirmation()
            }
            true
        }

        setNavigationHeader()
    }

    internal fun openHelpUrl() {
        // Uses the session of the helper bound in onStart so the help page can open in a custom
        // tab.
        GlobalUtil.navigateToUrl(requireActivity(), navViewModel.getHelpUrl(), customTabHelper.session, false)
    }

    internal fun showLogOutConfirmation() {
        // Logout happens only after the positive button; cancel just dismisses the dialog.
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.log_out_prompt)
            .setPositiveButton(R.string.log_out) { _, _ ->
                navViewModel.onLogout()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun setNavigationHeader() {
        // The drawer has its profile header as header view 0.
        val header = NavHeaderMainBinding.bind(binding.navView.getHeaderView(0))
        navViewModel.getProfileImageUrl()?.let { MediaUtil.loadCircularImage(requireContext(), header.profileImage, it) }
        header.profileName.text = navViewModel.getProfileName()
        // Company name and phone are written only when non-null, so the layout's default text
        // remains otherwise.
        navViewModel.getCompanyName()?.let { header.companyName.text = it }
        header.url.text = navViewModel.getUrl()
        navViewModel.getPrimaryPhoneNumber()?.let { header.primaryPhone.text = it }
        header.pin.text = navViewModel.getPin()

        header.shareThisInfo.setOnClickListener {
            GlobalUtil.shareInfo(requireContext(), navViewModel.getShareInfo())
        }
    }

    private fun setupBackground() {
        homeViewModel.background.observe(viewLifecycleOwner) { background ->
            if (background.image != 0) {
                binding.drawerLayout.setBackgroundResource(background.image)
                binding.navView.menu.findItem(R.id.menu_cover_details).actionView.apply {
                    findViewById<TextView>(R.id.imageDescription).text = background.location
                    findViewById<TextView>(R.id.imageAuthor).apply {
                        text = background.author
                        setOnClickListener {
                            binding.drawerLayout.closeDrawers()
                            // The author link opens background.url in whatever app handles
                            // ACTION_VIEW. The drawer is closed first.
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(background.url)))
                        }
                    }
                }
            } else {
                binding.navView.menu.findItem(R.id.menu_cover_details).actionView.visibility = View.GONE
            }
        }
    }

    private fun onClickOfNavigationIcon() {
        with(binding.drawerLayout) {
            // Toggles the start drawer: a closed drawer opens, an open one closes.
            if (!isDrawerOpen(GravityCompat.START)) {
                openDrawer(GravityCompat.START)
            } else {
                closeDrawer(GravityCompat.START)
            }
        }
    }

    internal fun onUrlTextChanged(joinLayout: LayoutJoinConferenceBinding, text: CharSequence?) {
        // Example: text "" or null shows the heading and hides the search group; text "abc" shows
        // the search group and sets the result row from getUrl("abc").
        val hasText = !text.isNullOrEmpty()
        joinLayout.headingGroup.visibility = if (hasText) View.GONE else View.VISIBLE
        joinLayout.searchGroup.visibility = if (hasText) View.VISIBLE else View.GONE
        joinLayout.searchResult.text = homeViewModel.getUrl(text.toString())
    }

    internal fun onUrlSearchClick(joinLayout: LayoutJoinConferenceBinding): LayoutJoinConferenceBinding {
        // A non-null bottom-sheet field wins; only when it is absent is the side-sheet text used.
        val roomPath = binding.url?.text?.toString() ?: joinLayout.urlSideSheet.text.toString()
        // Both fields are cleared before the room path is sent, which also resets the heading and
        // search groups through the text watchers.
        binding.url?.text?.clear()
        joinLayout.urlSideSheet.text.clear()
        pinViewModel.setRoomPath(roomPath)
        AnalyticsUtil.trackEvent("enter join flow", hashMapOf("type" to "enter url"))
        // Returns the same binding it was given.
        return joinLayout
    }
}
