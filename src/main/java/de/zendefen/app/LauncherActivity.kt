/*
 * Picks the first screen at launch. The intro opens until PREF_USER_HAS_SEEN_INTRO in the private
 * PREFS_INTRO preferences is true; after that, the dashboard opens.
 */
package de.zendefen.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import de.zendefen.app.dashboard.DashboardActivity
import de.zendefen.app.intro.IntroActivity

class LauncherActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val dashIntent = Intent(this, DashboardActivity::class.java)

        val introIntent = Intent(this, IntroActivity::class.java)

        val prefs = getSharedPreferences(
                "PREFS_INTRO", Context.MODE_PRIVATE)

        var startIntent = dashIntent

        if (!prefs.getBoolean("PREF_USER_HAS_SEEN_INTRO", false)) {
            startIntent = introIntent
        }

        // CLEAR_TASK together with NEW_TASK starts the target in a fresh task and removes this
        // activity, so back does not return here. NO_ANIMATION skips the transition.
        startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

        startActivity(startIntent)
    }
}
