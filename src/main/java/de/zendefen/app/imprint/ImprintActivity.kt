package de.zendefen.app.imprint

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import butterknife.ButterKnife

import com.squareup.otto.Subscribe

import com.google.android.material.snackbar.Snackbar

import de.bds.bielefeldapp.R
import de.zendefen.app.BaseActivity
import de.zendefen.app.imprint.events.ImprintHolder
import de.zendefen.app.imprint.events.LoadImprintEvent
import de.zendefen.app.model.imprint.Imprint
import de.zendefen.app.ui.transition.TransitionHelper
import de.zendefen.app.util.HtmlOptions
import de.zendefen.app.util.HtmlUtils

import java.util.Locale

/**
 * Activity showing the imprint or the data privacy statement, plus the app version.
 */
class ImprintActivity : BaseActivity() {
    /** Current imprint */
    private var imprint: Imprint? = null
    /**
     * Set from the intent in onCreate; when true the data privacy text is shown instead of the
     * imprint and the version line stays hidden.
     */
    private var dataprivacy = false

    /**
     * Recomputed on every read; yields "Unknown" if the package lookup fails, so callers never get
     * an exception.
     */
    private val versionText: CharSequence
        get() {
            val pInfo: PackageInfo
            try {
                pInfo = packageManager.getPackageInfo(packageName, 0)
                val version = pInfo.versionName
                // The build number is narrowed to Int before formatting so that %d receives an
                // integer.
                val build = androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(pInfo).toInt()
                val dirty = ""
                // The trailing %s always receives an empty string, so the result ends with a
                // space, e.g. "Version: 2.1 B.57 ".
                return String.format(Locale.getDefault(), "Version: %s B.%d %s", version, build, dirty)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                return "Unknown"
            }

        }

    /** Method is called for request the imprint from the server.  */
    protected fun requestImprint() {
        // The progress indicator stays visible until imprintLoaded hides it, whether the load
        // succeeded or not.
        findViewById<View>(R.id.progress).visibility = View.VISIBLE
        // The result comes back asynchronously as an ImprintHolder, delivered to imprintLoaded
        // only while this activity is registered on the bus.
        bus.post(LoadImprintEvent())
    }

    /**
     * Method is called if the imprint was loaded from the server. Checks on the argument, if
     * dataprivacy should be shown and uses the imprint as fallback.
     *
     * @param imprint imprint to display
     */
    fun showImprint(imprint: Imprint) {
        // Cached so onResume can redisplay it without asking the server again.
        this.imprint = imprint
        // Without imprint text nothing is updated, even when data privacy text would be available.
        if (imprint.imprint != null) {
            // This plain rendering is replaced straight away by one of the branches below.
            findViewById<TextView>(R.id.txtLongText).text = HtmlUtils.fromHtml(imprint.imprint)
            if (dataprivacy) {
                findViewById<TextView>(R.id.txtLongText).text =
                        HtmlUtils.fromHtmlWithImageGetter(imprint.dataprivacy,
                                HtmlOptions(findViewById<TextView>(R.id.txtLongText), true, true))
                // The version line belongs to the imprint only.
                findViewById<TextView>(R.id.txtVersion).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.txtLongText).text =
                        HtmlUtils.fromHtmlWithImageGetter(imprint.imprint,
                                HtmlOptions(findViewById<TextView>(R.id.txtLongText), true, true))
                findViewById<TextView>(R.id.txtVersion).text = versionText
                findViewById<TextView>(R.id.txtVersion).visibility = View.VISIBLE
            }
        }
    }

    /*
     * Event handlers.
     */

    /**
     * Event handler for loading the imprint from the server. After successful loading the retrieved
     * imprint is shown, otherwise an error is displayed.
     *
     * @param event The event which contains the loaded imprint, if any.
     */
    @Subscribe
    fun imprintLoaded(event: ImprintHolder) {
        val imprint = event.imprint
        // A null imprint counts as a failed load.
        if (imprint != null) {
            showImprint(imprint)
        } else {
            Snackbar.make(findViewById<FrameLayout>(R.id.snackbarContainer), R.string.err_load_data_failed, Snackbar.LENGTH_LONG).show()
        }
        // Runs on both paths so the progress indicator never stays up.
        findViewById<View>(R.id.progress).visibility = View.GONE
    }

    /*
     * Overridden activity methods.
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.legal_info)
        ButterKnife.bind(this)

        // Links in the HTML text are only clickable with LinkMovementMethod set.
        if (findViewById<TextView>(R.id.txtLongText) != null) {
            findViewById<TextView>(R.id.txtLongText).movementMethod = LinkMovementMethod.getInstance()
        }

        // Set up transition.
        TransitionHelper.setupTransition(this, findViewById<FrameLayout>(R.id.snackbarContainer))

        // Default arg values.
        dataprivacy = intent.getBooleanExtra(DATAPRIVACY_ARG_KEY, false)

        // Initialize toolbar.
        val title = getString(if (dataprivacy) R.string.dataprivacy else R.string.imprint)
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        toolbar.setTitle(title)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        // Kept hidden until showImprint decides whether the version applies.
        findViewById<TextView>(R.id.txtVersion).visibility = View.GONE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Unregistering here means events posted while paused are not delivered to this activity.
     */
    override fun onPause() {
        // Unregister for all events.
        bus.unregister(this)
        super.onPause()
    }

    /**
     * A cached imprint is shown again on resume; only the first resume, or one after a failed
     * load, starts a server request.
     */
    override fun onResume() {
        super.onResume()

        // Disable progress bar.
        findViewById<View>(R.id.progress).visibility = View.GONE

        // Subscribe for bus events.
        bus.register(this)

        // Get imprint from server.
        if (this.imprint == null) {
            requestImprint()
        } else {
            showImprint(this.imprint!!)
        }
    }

    companion object {
        private val DATAPRIVACY_ARG_KEY = "ARG_IS_DATAPRIVACY"
        /**
         * Public accessor so callers can set the extra without seeing the private constant.
         */
        val ARG_KEY: String
            get() = ImprintActivity.DATAPRIVACY_ARG_KEY
    }
}
