/*
 * Shows a yes/no notifications prompt that the user must answer.
 */
package de.zendefen.app.ui

import android.app.Activity

import androidx.appcompat.app.AlertDialog

import de.bds.bielefeldapp.R

object PermissionDialogs {

    /**
     * Asks whether the user wants notifications; the answer runs onYes or onNo.
     */
    fun showNotificationsDialog(activity: Activity, onYes: () -> Unit, onNo: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.notifications_dialog_title)
            .setMessage(R.string.notifications_dialog_message)
            .setPositiveButton(R.string.yes) { _, _ -> onYes() }
            .setNegativeButton(R.string.no) { _, _ -> onNo() }
            .setCancelable(false)
            .show()
    }
}
