/*
 * Opens the parking screen by placing a new ParkingListFragment in the content container, and
 * reports the parking entry as its navigation item.
 */
package de.zendefen.app.parking

import android.os.Bundle
import de.bds.bielefeldapp.R
import de.zendefen.app.navigation.NavigationDrawerActivity

class ParkingInfosActivity : NavigationDrawerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fragment = ParkingListFragment()

        val manager = supportFragmentManager
        manager
            .beginTransaction()
            .replace(R.id.contentContainer, fragment)
            .commit()
    }

    override fun getNavigationItemId() = R.id.nav_parking_infos
}
