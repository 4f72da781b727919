/*
 * Runs a one-way onboarding sequence: slides load asynchronously from a JSON file picked by a
 * string resource and are shown in a pager the user cannot swipe, so they change only through the
 * two buttons. The continue button dispatches on the current slide's commit type, while the yes
 * button always runs the slide's action. The location and notification actions advance only after
 * the user has answered. currentSlide, slides and pagerAdapter are shared state, set in loadSlides
 * and moved forward by advanceToNextSlide; past the last slide the intro is marked as seen and the
 * dashboard starts in a fresh task.
 */
package de.zendefen.app.intro

import android.Manifest
import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log

import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.iid.FirebaseInstanceId

import de.bds.bielefeldapp.R
import de.zendefen.app.BaseActivity
import de.zendefen.app.bus.BusProvider
import de.zendefen.app.dashboard.DashboardActivity
import de.zendefen.app.model.intros.IntroSlide
import de.zendefen.app.notifications.events.TokenHolder
import de.zendefen.app.ui.PermissionDialogs
import de.zendefen.app.ui.AnimationEndAdapter
import de.zendefen.app.util.AppLogger
import de.zendefen.app.util.Result

class IntroActivity : BaseActivity() {
    private val TAG = IntroActivity::class.simpleName!!

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult to log
     * the location answer.
     */
    private val LOCATION_PERMISSION_REQUEST = 2222

    /**
     * Receives the instance ID lookup started by fetchInstanceToken. A failure is only logged; on
     * success the token, which may be null if the result is null, is posted unchanged inside a
     * TokenHolder on the app bus.
     */
    private val instanceIdCompleteListener = object : com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.iid.InstanceIdResult> {
        override fun onComplete(task: com.google.android.gms.tasks.Task<com.google.firebase.iid.InstanceIdResult>) {
            AppLogger.log("Firebase", "getInstanceId success = " + task.isSuccessful())
            if (!task.isSuccessful()) {
                Log.w("Firebase", "getInstanceId failed", task.getException())
                return
            }

            // Get new Instance ID token
            val token = task.getResult()?.getToken()

            // Post the token on the bus
            BusProvider.getBus().post(TokenHolder(token))
        }
    }

    /**
     * Assigned only when the slides load successfully, together with slides.
     */
    private lateinit var pagerAdapter: IntroPagerAdapter

    /**
     * The slide whose buttons are showing, kept at the same index as the pager's current item; the
     * action, commit and logging methods all read it.
     */
    private var currentSlide: IntroSlide? = null

    private lateinit var slides: List<IntroSlide>

    /**
     * The "PREFS_INTRO" store, which records that the intro was completed and that the user
     * declined notifications.
     */
    private lateinit var introPrefs: SharedPreferences

    /**
     * Created on first use, which happens only after onCreate, in the load observer or when
     * logging.
     */
    val analytics by lazy { FirebaseAnalytics.getInstance(this) }


    /**
     * If fine location is already granted, no dialog is shown and no analytics event is logged;
     * the intro just moves on. Otherwise onRequestPermissionsResult logs the answer and advances.
     */
    private fun requestLocationPermission() {
        AppLogger.log(TAG, "askForLocationTracking")

        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    LOCATION_PERMISSION_REQUEST)
        } else {
            // permission is already granted
            advanceToNextSlide()
        }
    }


    /**
     * Compares the pager's next index with the adapter count: with 4 slides on index 2, nextItem
     * is 3 < 4, so the pager moves to 3 and currentSlide becomes slides[3]; on index 3, nextItem 4
     * is not < 4, so the intro finishes. The indexes line up because the adapter was built from
     * the same list.
     */
    private fun advanceToNextSlide() {
        val nextItem = findViewById<NoSwipeViewPager>(R.id.viewPager)!!.currentItem + 1
        if (nextItem < pagerAdapter.count) {
            findViewById<NoSwipeViewPager>(R.id.viewPager)!!.currentItem += 1

            currentSlide = slides[nextItem].also { updateButtons(it) }
        } else {
            finishIntro()
        }
    }

    /**
     * CLEAR_TASK with NEW_TASK removes this activity and everything under it, so going back from
     * the dashboard cannot return to the intro.
     */
    private fun finishIntro() {
        val dashboard = Intent(this, DashboardActivity::class.java)
        introPrefs.edit().putBoolean(
                "PREF_USER_HAS_SEEN_INTRO", true).apply()
        dashboard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        analytics.logEvent("tutorial_complete", null)
        startActivity(dashboard)
    }

    /**
     * An action whose id matches neither IntroAction entry does nothing and leaves the slide in
     * place; only a slide with no action advances here.
     */
    private fun performSlideAction() {
        if (currentSlide?.action != null) {
            val action = currentSlide?.action?.id
            if (action == IntroSlide.IntroAction.EnableLocationTracking.id) {
                requestLocationPermission()
            } else if (action == IntroSlide.IntroAction.SubscribeNotifications.id) {
                askForNotifications()
            }
        } else {
            // no action => continue
            advanceToNextSlide()
        }
    }

    /**
     * The observer is tied to this activity's lifecycle. A failed result is ignored, so the pager
     * stays without an adapter. On success, currentSlide and the buttons are set for index 0
     * before the adapter is attached, which matches the pager's starting item.
     */
    private fun loadSlides() {
        val loader = IntroSlidesLoader(this)
        loader.loadSlides(getSlidesFileName()).observe(this, object : Observer<Result<ArrayList<IntroSlide>>> {
            override fun onChanged(t: Result<ArrayList<IntroSlide>>) {
                if (t.isSuccess) {
                    slides = t.value ?: emptyList()
                    currentSlide = slides[0].also { updateButtons(it) }
                    pagerAdapter = IntroPagerAdapter(supportFragmentManager, slides)
                    findViewById<NoSwipeViewPager>(R.id.viewPager)!!.adapter = pagerAdapter
                    analytics.logEvent("tutorial_begin", null)
                }
            }
        })
    }

    /**
     * The slide builds the message text from the success flag, and it is sent as the "result"
     * parameter of intro_user_action.
     */
    private fun logSuccessEvent(success: Boolean) {
        if (currentSlide != null) {
            val message = currentSlide!!.createFBEventMessage(success)
            val param = Bundle()
            param.putString("result", message)
            AppLogger.log(TAG, "logSuccessEvent $param")
            analytics.logEvent("intro_user_action", param)
        }
    }

    /**
     * Continue runs the slide's action, or advances when there is none. YesLater logs a declined
     * event if the slide has an action, then advances without running it. Any other commit type,
     * including null when no slide is loaded, leaves the tap without effect.
     */
    private fun handleCommitType() {
        when (currentSlide?.commitType) {
            IntroSlide.IntroCommitType.Continue -> performSlideAction()
            IntroSlide.IntroCommitType.YesLater -> {
                if (currentSlide?.action != null) {
                    logSuccessEvent(false)
                }
                advanceToNextSlide()
            }
            else -> {
            }
        }
    }

    private fun runSlideAction() {
        performSlideAction()
    }

    /**
     * The preference is written right away, not when the token arrives, so askForNotifications
     * skips the dialog later even if the lookup fails.
     */
    private fun fetchInstanceToken() {
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(instanceIdCompleteListener)
        getSharedPreferences(
                "PREFS_MESSAGING", Context.MODE_PRIVATE).edit().putBoolean(
                "MESSAGING_ENABLED", true).apply()
    }

    /**
     * Lower-casing makes both "B" and "b" select intro_slides_b.json; every other value selects
     * intro_slides_a.json.
     */
    private fun getSlidesFileName(): String {
        val type = getString(R.string.intro_type).toLowerCase()

        return when (type) {
            "b" -> "intro_slides_b.json"
            else -> "intro_slides_a.json"
        }
    }


    private fun updateButtons(slide: IntroSlide) {
        val metrics = resources.displayMetrics
        val width = metrics.widthPixels
        var continueVisible = slide.commitType == IntroSlide.IntroCommitType.Continue

        findViewById<AppCompatButton>(R.id.btnContinue)!!.text = slide.btnContinueText
        // A yes button that is not in place is first moved to the right edge, so it slides in from
        // the right; on every slide it gets that slide's text.
        if (!continueVisible && findViewById<AppCompatButton>(R.id.btnYes)!!.getTranslationX() != 0f) {
            findViewById<AppCompatButton>(R.id.btnYes)!!.setTranslationX(width.toFloat())
        }
        findViewById<AppCompatButton>(R.id.btnYes)!!.setText(slide.btnYesText)

        // Example with a width of 1080: on a Continue slide the yes button moves to -1080 and
        // fades to 0, leaving through the left edge; otherwise it moves to 0 at full opacity.
        val newTranslation = if (continueVisible) -width.toFloat() else 0f
        val newAlpha = if (continueVisible) 0f else 1f
        AppLogger.log(TAG, "new Alpha = $newAlpha")
        // The button stays disabled through the 300 ms delay and the animation, so taps during the
        // transition are ignored.
        findViewById<AppCompatButton>(R.id.btnYes)!!.setEnabled(false)
        findViewById<AppCompatButton>(R.id.btnYes)!!.animate().setStartDelay(300L).translationX(
                newTranslation).alpha(newAlpha).setListener(object : AnimationEndAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                findViewById<AppCompatButton>(R.id.btnYes)!!.setEnabled(true)
            }
        }).start()
    }

    /**
     * Accepting logs success, fetches the token (which also sets MESSAGING_ENABLED) and advances.
     * Declining logs failure, advances and records USER_ASKED_FOR_MESSAGING, while
     * MESSAGING_ENABLED stays false.
     */
    private fun askForNotifications() {
        AppLogger.log(TAG, "startSubscribeForNotificationsProcess")
        // check if user is already subscribed for notifications
        val pref = getSharedPreferences(
                "PREFS_MESSAGING", Context.MODE_PRIVATE)
        if (!pref.getBoolean("MESSAGING_ENABLED", false)) {
            // -> no, ask for permission
            PermissionDialogs.showNotificationsDialog(this,
                    {
                        logSuccessEvent(true)
                        fetchInstanceToken()
                        advanceToNextSlide()
                    },
                    {
                        logSuccessEvent(false)
                        advanceToNextSlide()
                        introPrefs.edit().putBoolean("USER_ASKED_FOR_MESSAGING", true).apply()
                    })
        } else {
            advanceToNextSlide()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.intro_activity)
        introPrefs = getSharedPreferences("PREFS_INTRO", Context.MODE_PRIVATE)

        loadSlides()

        findViewById<AppCompatButton>(R.id.btnContinue)!!.setOnClickListener { handleCommitType() }
        findViewById<AppCompatButton>(R.id.btnYes)!!.setOnClickListener { runSlideAction() }

        // The yes button starts transparent and past the right edge, so on a first slide that is
        // not Continue, updateButtons slides it in from the right.
        findViewById<AppCompatButton>(R.id.btnYes)!!.setAlpha(0f)
        val metrics = resources.displayMetrics
        findViewById<AppCompatButton>(R.id.btnYes)!!.setTranslationX(metrics.widthPixels.toFloat())
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        AppLogger.log(TAG, "onRequestPermissionsResult $requestCode")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // An interrupted request delivers no result and counts as declined. Every request code
            // advances the intro afterwards.
            LOCATION_PERMISSION_REQUEST -> logSuccessEvent(grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
        }
        advanceToNextSlide()
    }
}
