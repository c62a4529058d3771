package app.repository

import kotlinx.coroutines.CoroutineScope

// Voert de schrijfactie van de DAO uit voor [index]; fouten komen terug als Result.
suspend fun CoroutineScope.ProviderSyncCoroutine(repository: ChannelRepository, index: Int): Result<Unit> {
    // Any exception thrown by runQuery becomes a failed Result instead of propagating.
    return runCatching {
        repository.channelDao.runQuery(index)
    }
}
