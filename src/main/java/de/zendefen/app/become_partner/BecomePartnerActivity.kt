/*
 * Shows a form for requesting a partnership, checks its four fields and posts a request event on
 * the shared bus. Replies come back as bus events, which show either a success view or an error
 * Snackbar. The activity registers with the bus in onResume and unregisters in onPause, so it
 * receives these events only while resumed. The progress bar is visible from a valid send until a
 * response or an API error arrives. On first creation, if the intent carries both reveal
 * coordinates, the whole layout is revealed by a circle growing from that point after its first
 * layout pass.
 */
package de.zendefen.app.become_partner

import android.animation.Animator
import android.annotation.TargetApi
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import butterknife.ButterKnife
import butterknife.OnCheckedChanged
import butterknife.OnClick
import com.squareup.otto.Subscribe
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import de.bds.bielefeldapp.R
import de.zendefen.app.bus.BusProvider
import de.zendefen.app.dal.BecomePartnerResponseEvent
import de.zendefen.app.dal.events.ApiErrorEvent
import de.zendefen.app.dal.events.BecomePartnerRequestEvent
import de.zendefen.app.exceptions.ErrorMessageException
import de.zendefen.app.util.EmailValidator
import de.zendefen.app.util.StringUtils
import kotlinx.android.synthetic.main.become_partner_activity.*
import kotlin.math.hypot

class BecomePartnerActivity : AppCompatActivity() {

    private var logTag = BecomePartnerActivity::class.java.simpleName

    private var greyColorFilter: ColorFilter? = null


    /**
     * GONE rather than INVISIBLE, so the hidden bar takes no layout space.
     */
    private fun showProgress(show: Boolean) {
        progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }


    // enable or disable the "send request" button
    @OnCheckedChanged(R.id.chkDataPrivacy)
    fun onDataPrivacyCheckChanged(checked: Boolean) {
        // The button starts disabled in onCreate, so this checkbox alone decides whether it can be
        // pressed. Unchecking it disables the button again.
        btnCommit.isEnabled = checked
    }

    @OnClick(R.id.btnCommit)
    fun sendRequest() {

        // validateInput throws before the progress bar is shown or anything is posted, so invalid
        // input only produces a Snackbar.
        try {
            validateInput()
            showProgress(true)
            // The fields are passed in the order title, first name, email, last name.
            BusProvider.bus.post(BecomePartnerRequestEvent(titleInput.text, firstNameInput.text, emailInput.text, lastNameInput.text))
        } catch (e: ErrorMessageException) {
            Snackbar.make(coordinatorLayout, e.message as CharSequence, Snackbar.LENGTH_LONG).show()
        }
    }

    @Throws(ErrorMessageException::class)
    private fun validateInput() {
        // The email syntax check runs only after all four fields are non-empty, so an empty email
        // gets the fill-in-all-fields message and not the syntax one.
        if (StringUtils.isEmpty(titleInput.text)
                || StringUtils.isEmpty(firstNameInput.text)
                || StringUtils.isEmpty(emailInput.text)
                || StringUtils.isEmpty(lastNameInput.text)) {
            throw ErrorMessageException(getString(R.string.err_fill_in_all_fields))
        }

        if (!EmailValidator.isValid(emailInput.text.toString())) {
            throw ErrorMessageException(getString(R.string.err_check_email_syntax))
        }
    }


    /**
     * Any API error only hides the progress bar and shows no message, leaving the form ready for
     * another try.
     */
    @Subscribe
    fun onApiError(event: ApiErrorEvent) {
        showProgress(false)
    }

    override fun onPause() {
        // Paired with the registration in onResume.
        BusProvider.bus.unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        BusProvider.bus.register(this)
    }

    @Subscribe
    fun onResponse(event: BecomePartnerResponseEvent) {
        Log.d(logTag, String.format("on Response = %s", event.response))
        // On failure the form stays in place, so the user can send again after reading the
        // Snackbar.
        if (event.response.isSuccess) {
            revealContent()
        } else {
            showProgress(false)
            Snackbar.make(coordinatorLayout, getString(R.string.err_become_partner_request_failed), Snackbar.LENGTH_LONG).show()
        }
    }

    private fun revealContent() {
        showProgress(false)

        if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
            // The circle is centred on half the display size, and its final radius is the distance
            // from there to a corner. For example, a 1080x1920 display gives the centre (540, 960)
            // and a radius of hypot(540, 960) ≈ 1101.
            val centerX = resources.displayMetrics.widthPixels / 2
            val centerY = resources.displayMetrics.heightPixels / 2

            val finalRadius = hypot(centerX.toDouble(), centerY.toDouble()).toFloat()

            val anim = ViewAnimationUtils.createCircularReveal(successView, centerX, centerY, 0f, finalRadius)
            anim.duration = 500
            successView.visibility = View.VISIBLE
            anim.start()

        } else {
            // Below Lollipop the view fades from fully transparent to opaque with the default
            // animation duration.
            successView.alpha = 0f
            successView.visibility = View.VISIBLE
            successView.animate().alpha(1f)
        }
    }

    @OnClick(R.id.btnClose)
    fun onClose() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        greyColorFilter = PorterDuffColorFilter(resources.getColor(R.color.light_grey), PorterDuff.Mode.SRC_IN)

        setContentView(R.layout.become_partner_activity)

        ButterKnife.bind(this)

        // mutate() gives this icon its own drawable state, so the tint is not shared with other
        // users of the same drawable.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        // override icon color
        toolbar.navigationIcon?.mutate()?.setTint(
            ResourcesCompat.getColor( getResources(), R.color.become_partner_back_arrow, null)
        )

        setSupportActionBar(toolbar)


        // Stays disabled until the privacy checkbox is checked.
        btnCommit.isEnabled = false

        btnCommit.drawable
            .mutate()
            .setTint(
                ContextCompat.getColor(this, R.color.colorOnColorPrimary)
            )

        // reveal the content from the position given in the intent, otherwise just show it
        if (savedInstanceState == null && VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {

            // A null savedInstanceState means this is the first creation, so the reveal does not
            // run again after a configuration change. Every branch ends with coordinatorLayout
            // visible, either at once or through the reveal.
            if (getIntent().hasExtra(extraRevealX) && getIntent().hasExtra(extraRevealY)) {

                // The listener waits for layout because the reveal radius needs the view's
                // laid-out size. The default of 0 is never used, because both extras were checked
                // just above.
                coordinatorLayout.addOnLayoutChangeListener(
                    CircularRevealListener(
                        getIntent().getIntExtra(extraRevealX, 0),
                        getIntent().getIntExtra(extraRevealY,0)
                    )
                )

            } else {
                this.coordinatorLayout.visibility = View.VISIBLE
            }
        } else {
            this.coordinatorLayout.visibility = View.VISIBLE
        }


        val actionBar = supportActionBar
        // setSupportActionBar just above installs the toolbar, so the action bar is non-null here.
        actionBar!!.setDisplayHomeAsUpEnabled(true)

        this.appBar.addOnOffsetChangedListener(AppBarOffsetListener)
    }


    companion object {

        /**
         * Keys of the Int intent extras that give the reveal centre. They are used as coordinates
         * in coordinatorLayout's pixel space.
         */
        val extraRevealX = "EXTRA_CIRCULAR_REVEAL_X"
        val extraRevealY = "EXTRA_CIRCULAR_REVEAL_Y"
    }


    /**
     * Only constructed inside the Lollipop-or-later branch of onCreate.
     */
    @TargetApi(VERSION_CODES.LOLLIPOP)
    inner class CircularRevealListener(private val centerX: Int, private val centerY: Int) : View.OnLayoutChangeListener {

        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            // Removing itself first makes the reveal run once instead of on every later layout
            // pass.
            v.removeOnLayoutChangeListener(this)

            // With the view at its parent's origin, this is the view's diagonal, which reaches
            // every corner from any centre inside it. For example, right=1080 and bottom=1920 give
            // a radius of about 2202.
            val radiusFinal = hypot(right.toDouble(), bottom.toDouble()).toInt()

            val anim = ViewAnimationUtils.createCircularReveal(v, centerX, centerY, 0f, radiusFinal.toFloat())
            anim.interpolator = AccelerateDecelerateInterpolator()
            anim.duration = 500
            // The view must be visible before the animation starts, or the growing circle would
            // not be seen.
            v.visibility = View.VISIBLE
            anim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            anim.start()
        }
    }

    private object AppBarOffsetListener : AppBarLayout.OnOffsetChangedListener {

        override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
            val alpha = Math.max(0.3f, offset / -appBarLayout.totalScrollRange.toFloat())

        }
    }


}
