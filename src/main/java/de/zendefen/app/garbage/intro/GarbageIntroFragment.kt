/*
 * Shows the garbage calendar intro screen with an HTML disclaimer and a large add button. Tapping
 * the button disables it, computes a reveal origin from the button's on-screen position, and adds
 * a GarbageAlarmSettingsFragment into contentContainer, after which the button is enabled again.
 * The host is kept as listener only while attached and only if it implements IntroListener.
 */
package de.zendefen.app.garbage.intro

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import de.bds.bielefeldapp.R
import de.zendefen.app.animation.transition.RevealAnimationSetting
import de.zendefen.app.garbage.ui.GarbageAlarmSettingsFragment
import de.zendefen.app.model.garbage.GarbageCalendar
import de.zendefen.app.ui.widget.CustomFontButton
import de.zendefen.app.ui.widget.CustomFontTextView
import de.zendefen.app.util.AppLogger
import de.zendefen.app.util.HtmlUtils

class GarbageIntroFragment : Fragment() {

    private var listener: IntroListener? = null

    /**
     * Needs a laid-out view: the origin comes from the live button, and the reveal covers the
     * whole fragment view. Example: a button whose top-left is at (100, 800), width 200, height 60
     * gives center (200, 740), one button height above its top edge.
     */
    private fun computeRevealSetting(): RevealAnimationSetting {
        val location = IntArray(2)
        val btnAddBig = requireView().findViewById<CustomFontButton>(R.id.BTN_ADD_BIG)
        btnAddBig.getLocationOnScreen(location)

        AppLogger.log("GarbageIntroFragment", "getLocationOnScreen result: ${location[0]} / ${location[1]}")
        val centerX = location[0] + btnAddBig.width / 2
        val centerY = location[1] - btnAddBig.height

        return RevealAnimationSetting(centerX, centerY, requireView().width, requireView().height)
    }

    /**
     * Without an item no calendar id is passed, which is how the add button calls it. The button
     * is enabled again right after commit, which runs asynchronously, so the settings fragment may
     * not be on screen yet.
     */
    fun openCalendar(item: GarbageCalendar? = null) {
        val detail = GarbageAlarmSettingsFragment.newInstance(computeRevealSetting(), item?.id)

        val fragmentManager = requireFragmentManager()
        val transaction = fragmentManager.beginTransaction()
        transaction.add(R.id.contentContainer, detail, GarbageAlarmSettingsFragment.Companion.tag)
        transaction.commit()

        val btnAddBig = requireView().findViewById<CustomFontButton>(R.id.BTN_ADD_BIG)
        btnAddBig.isEnabled = true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IntroListener) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.garbage_cal_intro, container, false)
        // The disclaimer resource takes the app name as a format argument before HTML parsing.
        val disclaimer = String.format(getString(R.string.garbage_disclaimer), getString(R.string.app_name))

        val disclaimerTextView = view.findViewById<CustomFontTextView>(R.id.DISCLAIMER)
        disclaimerTextView.text = HtmlUtils.fromHtml(disclaimer)

        val btnAddBig = view.findViewById<CustomFontButton>(R.id.BTN_ADD_BIG)
        btnAddBig.setOnClickListener(AddButtonClickListener(view, this))

        return view
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private class AddButtonClickListener(val rootView: View, val fragment: GarbageIntroFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            val btnAddBig = rootView.findViewById<CustomFontButton>(R.id.BTN_ADD_BIG)
            // Disabled while openCalendar runs; openCalendar enables it again after committing the
            // transaction.
            btnAddBig.isEnabled = false

            fragment.openCalendar()
        }
    }

    /**
     * Has no methods; onAttach stores the host only if it implements this type.
     */
    interface IntroListener {

    }

    companion object {
        fun create() = GarbageIntroFragment()
    }
}
