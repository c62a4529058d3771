package app.catchup.tasks

import com.beltaro.tv.data.model.CachedChannel
import com.beltaro.tv.data.model.CachedEpgProgram
import com.beltaro.tv.ui.catchup.CatchUpFragment

/** Run catch-up fetch. */
suspend fun CatchUpFragment.catchUpLookup(channel: CachedChannel): List<CachedEpgProgram> =
    this.fetchPrograms(channel)
