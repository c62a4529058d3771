/*
 * The A override fills the repository and prefs fields, C inflates the binding, and O wires three
 * lists to adapters and starts the loading coroutines, so the lateinit fields are usable only
 * after those have run. loadEpg reads selectedChannel and dayOffset, turns them into a
 * start-of-day window in the user's time zone, and hands it to loadProgramsForDay. fetchPrograms
 * turns the provider's listing into CachedEpgProgram rows, and playProgram builds the timeshift
 * link from the stored login.
 */
package com.beltaro.tv.ui.catchup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.catchup.tasks.CatchUpAdapter
import app.catchup.tasks.CatchUpCallbacks
import app.catchup.tasks.ChannelListUpdater
import app.catchup.tasks.ProgramAdapter
import app.catchup.tasks.getTimeZoneId
import app.catchup.tasks.loadPlaylistInfo
import app.catchup.tasks.loadProgramsForDay
import app.catchup.tasks.observeActiveProvider
import app.catchup.tasks.refreshChannelsTask
import app.catchup.tasks.updateDayPicker
import app.data.query2.ChannelDao
import app.di.ApplicationComponentImpl
import app.playlist.PrefsManager
import app.repository.ChannelRepository
import app.repository.PlaylistInfoRepository
import bindings.PlaylistBinding
import com.beltaro.tv.data.model.CachedChannel
import com.beltaro.tv.data.model.CachedEpgProgram
import com.beltaro.tv.ui.player.PlayerActivity
import android.content.Intent
import app.playlist.ServerUrlHelper
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.internal.GeneratedComponentManagerHolder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch

/**
 * Catch-up screen: channels that keep an archive on the left, the days the provider keeps
 * (counted back from today in the user's time zone) and that day's finished programmes on the
 * right. A programme plays through PlayerActivity with its timeshift URL.
 */
@AndroidEntryPoint
class CatchUpFragment : d0.y_2() {

    /**
     * This is set in C, and reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PlaylistBinding

    lateinit var channelRepository: ChannelRepository
    lateinit var prefsManager: PrefsManager
    lateinit var playlistInfoRepository: PlaylistInfoRepository

    /**
     * This is read through channelRepository on every access, so it needs A to have run.
     */
    val channelDao: ChannelDao
        get() = channelRepository.channelDao

    lateinit var channelAdapter: CatchUpAdapter
    lateinit var dayAdapter: CatchUpAdapter
    lateinit var programAdapter: ProgramAdapter

    /**
     * loadEpg does nothing while this is null.
     */
    @JvmField var selectedChannel: CachedChannel? = null
    @JvmField var visibleDays: Int = 7
    /**
     * The number of days back from today: 0 is today and 1 is yesterday.
     */
    @JvmField var dayOffset: Int = 0

    /** Programmes already fetched per stream id, for the screen's lifetime. */
    val cache: MutableMap<Int, List<CachedEpgProgram>> = HashMap()

    override fun A(context: Context) {
        super.A(context)
        // Filled from the application component the way the generated Hilt bases do.
        val app = (context.applicationContext as GeneratedComponentManagerHolder).generatedComponent() as ApplicationComponentImpl
        // Each cast throws ClassCastException if the provider yields another type.
        channelRepository = app.catalogRepoProvider.get() as ChannelRepository
        prefsManager = app.prefsProvider.get() as PrefsManager
        playlistInfoRepository = app.syncRepoProvider.get() as PlaylistInfoRepository
    }

    override fun C(inflater: LayoutInflater, container: ViewGroup?): View {
        val b = PlaylistBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun O(view: View, savedInstanceState: Bundle?) {
        super.O(view, savedInstanceState)
        val b = binding
        // The int passed to CatchUpCallbacks differs per list (0 channels, 1 days, 2 programmes),
        // so one callback type serves all three lists.
        channelAdapter = CatchUpAdapter(CatchUpCallbacks(this, 0))
        dayAdapter = CatchUpAdapter(CatchUpCallbacks(this, 1), 0.toByte())
        programAdapter = ProgramAdapter(CatchUpCallbacks(this, 2))
        b.channelList.layoutManager = LinearLayoutManager(requireContext())
        b.channelList.adapter = channelAdapter
        b.dayList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        b.dayList.adapter = dayAdapter
        b.programList.layoutManager = LinearLayoutManager(requireContext())
        b.programList.adapter = programAdapter

        // loadPlaylistInfo and then updateDayPicker run in one coroutine, so the picker update
        // starts only after the info load returns. The other two launches run independently of it.
        viewLifecycleOwner.lifecycleScope.launch {
            loadPlaylistInfo()
            updateDayPicker()
        }
        viewLifecycleOwner.lifecycleScope.launch { observeActiveProvider() }
        viewLifecycleOwner.lifecycleScope.launch { refreshChannelsTask() }
    }

    /** The provider's time zone when one is stored, else the device's. */
    fun getUserTimeZone(): TimeZone {
        val id = prefsManager.getTimeZoneId()
        // A null or blank id falls back to the device zone. TimeZone.getTimeZone returns GMT for
        // an id it does not recognise.
        return if (id.isNullOrBlank()) TimeZone.getDefault() else TimeZone.getTimeZone(id)
    }

    /** Receives each channel list from the DAO (see ChannelListUpdater). */
    @Suppress("UNCHECKED_CAST")
    fun channelListUpdater(): suspend (List<CachedChannel>) -> Unit =
        ChannelListUpdater(this, null) as suspend (List<CachedChannel>) -> Unit

    /** Lists the selected channel's finished programmes of the day picked by dayOffset. */
    fun loadEpg() {
        val channel = selectedChannel ?: return
        // Without a view, viewLifecycleOwner would throw, so the load is skipped.
        if (view == null) return
        val cal = Calendar.getInstance(getUserTimeZone())
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        // For example, at 14:30 on day D with dayOffset 1, cal goes to 00:00 on D, then back to
        // 00:00 on D−1 (dayStart). Adding a day gives 00:00 on D (dayEnd). Calendar handles year
        // ends and daylight-saving days, so a window can be 23 or 25 hours.
        cal.add(Calendar.DAY_OF_YEAR, -dayOffset)
        val dayStart = cal.timeInMillis
        cal.add(Calendar.DAY_OF_YEAR, 1)
        val dayEnd = cal.timeInMillis
        viewLifecycleOwner.lifecycleScope.launch {
            // The current time is read once here and passed along with the window.
            loadProgramsForDay(channel, dayStart, dayEnd, System.currentTimeMillis())
        }
    }

    /** The provider's archive listing for the channel (get_simple_data_table), as guide rows. */
    suspend fun fetchPrograms(channel: CachedChannel): List<CachedEpgProgram> {
        // A failed load gives the same empty list as a listing with no entries.
        val response = channelRepository.loadSimpleDataTable(channel.streamId).getOrNull() ?: return emptyList()
        return response.epgListings.orEmpty().mapNotNull { item ->
            val start = item.startTimestamp?.toLongOrNull() ?: return@mapNotNull null
            val stop = item.stopTimestamp?.toLongOrNull() ?: return@mapNotNull null
            CachedEpgProgram(
                channelEpgId = channel.epgChannelId ?: "",
                streamId = channel.streamId,
                title = item.title ?: "",
                description = item.description,
                startUtcMs = start * 1000L,
                endUtcMs = stop * 1000L,
            )
        }
    }

    /**
     * Plays a finished programme: the timeshift URL gets its start in the provider's time zone and
     * its length in whole minutes (at least 1).
     */
    fun playProgram(channel: CachedChannel, program: CachedEpgProgram) {
        val server = prefsManager.getServerUrl() ?: ""
        val user = prefsManager.getUsername() ?: ""
        val pass = prefsManager.getPassword() ?: ""
        // Integer division truncates. A 90-minute programme gives 90, 95 seconds gives 1, and 30
        // seconds or a stop before its start gives 0 or less, which is raised to 1.
        val minutes = ((program.endUtcMs - program.startUtcMs) / 60000L).toInt().coerceAtLeast(1)
        // Locale.US keeps the digits ASCII. A programme starting at 20:05 user time is formatted
        // with "20-05" after the colon.
        val fmt = SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US)
        fmt.timeZone = getUserTimeZone()
        val start = fmt.format(Date(program.startUtcMs))
        // Missing server, username or password values are passed as empty strings.
        val url = ServerUrlHelper.timeshiftUrl(channel.streamId, minutes, server, user, pass, start)
        startActivity(Intent(requireContext(), PlayerActivity::class.java).apply {
            putExtra("stream_id", channel.streamId)
            putExtra("channel_name", channel.name + " (Catch-up)")
            putExtra("stream_url", url)
            putExtra("logo_url", channel.streamIcon)
            // The player gets both flags set to true for every catch-up programme.
            putExtra("is_vod", true)
            putExtra("is_catchup", true)
        })
    }

    companion object {
        /** Entry for the saved state in CatchUpContinuation: resumes fetchPrograms with it. */
        @JvmStatic
        fun fetchPrograms(fragment: CatchUpFragment, channel: CachedChannel?, continuation: Continuation<Any?>): Any? {
            // An explicit channel wins over selectedChannel. With neither, an empty list is
            // returned directly, without starting the block.
            val target = channel ?: fragment.selectedChannel ?: return emptyList<CachedEpgProgram>()
            val block: suspend () -> Any? = { fragment.fetchPrograms(target) }
            // This runs the block at once in the caller's thread. It returns the list if
            // fetchPrograms finishes without suspending. Otherwise it returns COROUTINE_SUSPENDED
            // and later delivers the result to continuation.
            return block.startCoroutineUninterceptedOrReturn(continuation)
        }
    }
}
