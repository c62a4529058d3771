/*
 * Handles clicks on the recordings screen's controls, with the int given at construction choosing
 * the behaviour: grid or list layout, a downloads picker, back navigation, recording settings, or
 * showing and hiding the search field. The downloads picker groups finished downloads into
 * labelled options and hands them to ActionHandler in the same order as the picker labels. Outside
 * TV mode the settings dialog is built in code from two spinners and a switch, which are passed to
 * RecordingSettingsSaveListener on the positive button.
 */
package app.recordings

import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import app.download.ActionHandler
import app.download.DownloadHelper2
import app.download.DownloadManager

import app.playlist.AppUtils
import app.playlist.IndexedAction

import com.google.android.material.switchmaterial.SwitchMaterial
import com.beltaro.tv.download.DownloadItem
import com.beltaro.tv.ui.recordings.RecordingsFragment

import h.h_2

import v5.l_2

/**
 * The action is fixed per instance; any value other than 0 to 4 falls through to
 * setGridMode(false).
 */
class RecordingsActionListener(
    val fragment: RecordingsFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> fragment.setGridMode(true)
            1 -> {
                val providerId = fragment.settings.providerId
                // Only finished downloads count, so in-progress items never appear in either
                // delete option below.
                val serverDownloads = fragment.downloads
                    .filter { it.isDone }
                val vodIds = fragment.settings.watchedIds("vod")
                val seriesIds = fragment.settings.watchedIds("series")
                // A download counts as watched when it belongs to the current provider and its
                // streamId is in the watched set for its kind: episodes are checked against the
                // series ids, everything else against the vod ids.
                val hostServerDownloads = serverDownloads.filter {
                    it.providerToken == providerId &&
                            (if (it.mediaKind == "episode") seriesIds else vodIds)
                                .contains(it.streamId)
                }
                val format = { bytes: Long ->
                    DownloadManager.human(bytes)
                }
                // The phone search entry is always first and carries an empty list, then the
                // watched group, then all downloads, each group added only when non-empty. With no
                // watched items but three finished downloads, the picker shows two entries.
                val options = mutableListOf<Pair<String, List<DownloadItem>>>()
                options.add(Pair("Find downloads on this phone", emptyList()))
                if (hostServerDownloads.isNotEmpty()) {
                    val count = hostServerDownloads.size
                    // The size in the label is the sum of totalBytes over the group, formatted by
                    // the same function that is passed to ActionHandler.
                    val total = hostServerDownloads.sumOf { it.totalBytes }
                    val label = "Delete watched downloads ($count · ${format(total)})…"
                    options.add(Pair(label, hostServerDownloads))
                }
                if (serverDownloads.isNotEmpty()) {
                    val count2 = serverDownloads.size
                    val total2 = serverDownloads.sumOf { it.totalBytes }
                    val label2 = "Delete all downloaded ($count2 · ${format(total2)})…"
                    options.add(Pair(label2, serverDownloads))
                }
                // labels follows the order of options, so the index the picker reports maps
                // straight back to an options entry.
                val labels: Array<CharSequence> = options.map {
                    it.first as CharSequence
                }.toTypedArray()
                val actionHandler =
                    ActionHandler(
                        fragment,
                        options,
                        format,
                        2
                    )
                AppUtils.showPickerDialog(
                    fragment.requireContext(),
                    "Downloads",
                    labels,
                    -1,
                    null,
                    null,
                    actionHandler,
                    112
                )
            }
            2 -> {
                // Fall back to the activity's back handling when navigation cannot go back
                if (!l_2.m(fragment).p()) {
                    fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
            3 -> {
                // TV mode hands the whole settings screen to DownloadHelper2; other devices get
                // the dialog built below.
                if (fragment.isTvMode) {
                    DownloadHelper2.showRecordingSettings(
                        fragment.requireActivity(),
                        fragment.settings,
                        IndexedAction(12)
                    )
                } else {
                    val context = fragment.requireContext()
                    val density = fragment.resources.displayMetrics.density
                    val fallbackQuality = "source"
                    // qualityKeys and qualityLabels match by index, as do autoStopMinutes and
                    // autoStopLabels; the save listener receives the key arrays to turn a spinner
                    // position back into a stored value, so each pair must keep the same order.
                    val qualityKeys = arrayOf("source", "1080", "720", "480", "320")
                    val qualityLabels = arrayOf(
                        fragment.getString(2132083280),
                        fragment.getString(2132083274),
                        fragment.getString(2132083277),
                        fragment.getString(2132083276),
                        fragment.getString(2132083275)
                    )
                    val autoStopMinutes = intArrayOf(0, 15, 30, 60, 120, 240)
                    val autoStopLabels = arrayOf(
                        fragment.getString(2132083270),
                        fragment.getString(2132083265),
                        fragment.getString(2132083267),
                        fragment.getString(2132083268),
                        fragment.getString(2132083264),
                        fragment.getString(2132083266)
                    )
                    val layout = LinearLayout(context)
                    layout.orientation = LinearLayout.VERTICAL
                    // Padding is given in dp and scaled to pixels; at density 2.0 this is 40 px
                    // left and right and 16 px top and bottom.
                    val horizontalPadding = (20 * density).toInt()
                    val verticalPadding = (8 * density).toInt()
                    layout.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                    val qualityTitle = fragment.getString(2132083279)
                    layout.addView(RecordingsFragment.sectionTitle(context, density, qualityTitle))
                    val qualitySpinner = Spinner(context)
                    val qualityAdapter = ArrayAdapter(context, 2131624069, qualityLabels)
                    qualityAdapter.setDropDownViewResource(2131624049)
                    qualitySpinner.adapter = qualityAdapter
                    val savedQuality = fragment.settings.prefs.getString("recording_quality", "source")
                    // An unknown stored quality falls back to the first entry: a stored "4k" gives
                    // index -1 and selects position 0, "source".
                    val qualityIndex = qualityKeys.indexOf(savedQuality ?: fallbackQuality)
                    qualitySpinner.setSelection(if (qualityIndex < 0) 0 else qualityIndex)
                    layout.addView(qualitySpinner)
                    val qualityHint = fragment.getString(2132083278)
                    layout.addView(RecordingsFragment.sectionHint(context, density, qualityHint))
                    val autoStopTitle = fragment.getString(2132083269)
                    layout.addView(RecordingsFragment.sectionTitle(context, density, autoStopTitle))
                    val autoStopSpinner = Spinner(context)
                    val autoStopAdapter = ArrayAdapter(context, 2131624069, autoStopLabels)
                    autoStopAdapter.setDropDownViewResource(2131624049)
                    autoStopSpinner.adapter = autoStopAdapter
                    // Likewise, a stored auto-stop value that is not in the list, such as 45,
                    // selects position 0, which is 0 minutes.
                    val autoStopIndex = autoStopMinutes.indexOf(
                        fragment.settings.prefs.getInt("recording_auto_stop_min", 0)
                    )
                    autoStopSpinner.setSelection(if (autoStopIndex < 0) 0 else autoStopIndex)
                    layout.addView(autoStopSpinner)
                    val publishSwitch = SwitchMaterial(context, null)
                    publishSwitch.text = fragment.getString(2132083282)
                    // Publishing to the gallery is on by default when no value has been saved.
                    publishSwitch.isChecked =
                        fragment.settings.prefs.getBoolean("recording_publish_gallery", true)
                    publishSwitch.setPadding(0, (16 * density).toInt(), 0, 0)
                    layout.addView(publishSwitch)
                    val publishHint = fragment.getString(2132083281)
                    layout.addView(RecordingsFragment.sectionHint(context, density, publishHint))
                    // getExternalFilesDir returns null when external storage is unavailable, and a
                    // placeholder character is shown instead of a path.
                    val inAppPath = context.getExternalFilesDir("Recordings")?.absolutePath ?: "\u2014"
                    // The public location is display text only: an absolute folder from API 29 on,
                    // and a descriptive label below that.
                    val publicPath = if (Build.VERSION.SDK_INT >= 29) "/storage/emulated/0/Movies/Recordings/"
                    else "Movies (Gallery)"
                    val storageTitle = fragment.getString(2132083288)
                    layout.addView(RecordingsFragment.sectionTitle(context, density, storageTitle))
                    val pathsView = TextView(context)
                    pathsView.text = "In-app: $inAppPath\nPublic: $publicPath"
                    pathsView.textSize = 11.0f
                    pathsView.setTextColor(pathsView.resources.getColor(2131100552, null))
                    // The text is selectable so the user can copy the paths.
                    pathsView.setTextIsSelectable(true)
                    layout.addView(pathsView)
                    val builder = h_2(context, 2132148932)
                    builder.j(2132083284)
                    // The save listener receives the spinners and the switch themselves rather
                    // than their current values, so it sees whatever the user changed in the
                    // dialog.
                    builder.setView(layout)
                        .setPositiveButton(
                            2132083170,
                            RecordingSettingsSaveListener(
                                fragment,
                                qualityKeys,
                                qualitySpinner,
                                autoStopMinutes,
                                autoStopSpinner,
                                publishSwitch,
                                context
                            )
                        )
                        .setNegativeButton(2132082805, null).k()
                }
            }
            4 -> {
                // binding must be non-null here, so the click has to arrive while the fragment's
                // view exists.
                val searchEdit = fragment.binding!!.etSearchRecordings
                val imm = fragment.requireContext().getSystemService("input_method") as InputMethodManager
                // Each click flips the search field; clearing the text before hiding it makes the
                // field reopen empty.
                if (searchEdit.visibility == View.VISIBLE) {
                    searchEdit.setText("")
                    searchEdit.setVisibility(View.GONE)
                    imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0)
                } else {
                    searchEdit.setVisibility(View.VISIBLE)
                    searchEdit.requestFocus()
                    // requestFocus comes first because the keyboard is requested for the focused
                    // view; flag 1 is InputMethodManager.SHOW_IMPLICIT.
                    imm.showSoftInput(searchEdit, 1)
                }
            }
            else -> fragment.setGridMode(false)
        }
    }
}
