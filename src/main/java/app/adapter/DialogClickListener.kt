package app.adapter

import android.app.Activity
import android.content.DialogInterface

/** Positive button of the exit confirmation: closes the activity. */
class DialogClickListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.finish()
    }
}
