/*
 * Builds the day picker from the catch-up day count, listing today and each earlier day in the
 * user's time zone.
 */
package app.catchup.tasks

import com.beltaro.tv.ui.catchup.CatchUpFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar

/** Run update day picker. */
suspend fun CatchUpFragment.updateDayPicker() {
        val count = withContext(Dispatchers.IO) { loadCatchUpDayCount() }
        visibleDays = count
        // A count of 1 reads "up to 1 day"; a count of 3 reads "up to 3 days".
        binding.dayText.text = "up to $count day${if (count == 1) "" else "s"}"
        val cal = Calendar.getInstance(getUserTimeZone())
        dayAdapter.submitList((0 until count).map { offset ->
            val day = cal.clone() as Calendar
            // A count of 3 gives offsets 0, 1 and 2; each entry keeps the current time of day.
            day.add(Calendar.DAY_OF_YEAR, -offset)
            DayEntry(offset, day.timeInMillis)
        })
        dayAdapter.setSelectedStreamId(0)
}
