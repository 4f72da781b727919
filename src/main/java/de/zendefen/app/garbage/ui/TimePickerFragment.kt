/*
 * Wraps a TimePickerDialog in a DialogFragment. It opens at the hour and minute from the
 * arguments, or 20:00 without arguments, in 24-hour form when the device uses it. The result goes
 * to the listener set beforehand.
 */
package de.zendefen.app.garbage.ui

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import androidx.fragment.app.DialogFragment

class TimePickerFragment : DialogFragment() {


    private var onTimeSetListener: TimePickerDialog.OnTimeSetListener? = null

    fun setOnTimeSetListener(onTimeSetListener: TimePickerDialog.OnTimeSetListener?) {
        this.onTimeSetListener = onTimeSetListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var hour = 20
        var minute = 0
        // If arguments exist but lack a key, getInt returns 0, so the dialog opens at 0 rather
        // than 20.
        if (arguments != null) {
            hour = arguments?.getInt("hour") ?: hour
            minute = arguments?.getInt("minute") ?: minute
        }

        // Create a new instance of TimePickerDialog and return it
        return TimePickerDialog(activity, onTimeSetListener, hour, minute,
                DateFormat.is24HourFormat(activity))
    }

    companion object {

    }
}
