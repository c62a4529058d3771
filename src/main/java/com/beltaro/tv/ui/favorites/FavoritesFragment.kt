package com.beltaro.tv.ui.favorites

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import com.beltaro.tv.data.model.Favorite

import dagger.hilt.android.AndroidEntryPoint

import app.data.query2.FavoriteDao
import app.data.query2.ItemSlotHolder
import app.data.query2.WatchHistoryRepository

import databinding.FavoritesBinding

import app.favorites.FavoritesAdapter
import app.favorites.onFavoriteClick
import app.favorites.ItemSwipeCallback
import app.favorites.loadFavoritesFlow

import javax.inject.Inject

import kotlinx.coroutines.launch

import app.playlist.PrefsManager

import app.repository.ChannelRepository
import app.repository.VodRepository

import views.ViewUtils

/**
 * List of the user's favorites. On first open, movie favorites stored
 * as IDs in the legacy SharedPreferences StringSet are moved into
 * [FavoriteDao].
 */
@AndroidEntryPoint
class FavoritesFragment : Fragment() {

    private var _binding: FavoritesBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding: FavoritesBinding
        get() = _binding!!

    @Inject lateinit var favoriteDao: FavoriteDao
    @Inject lateinit var channelRepository: ChannelRepository
    @Inject lateinit var watchHistoryRepository: WatchHistoryRepository
    @Inject lateinit var vodRepository: VodRepository
    @Inject lateinit var prefsManager: PrefsManager
    @Inject lateinit var itemSlotHolder: ItemSlotHolder

    lateinit var adapter: FavoritesAdapter

    /** The view's lifecycle owner, under the name the Java list listeners call. */
    fun r() = viewLifecycleOwner

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // No generated Hilt base stands for this screen: the fields come from the application
        // component, as HiltFragment fills its fragments.
        if (this::prefsManager.isInitialized) return
        val c = (context.applicationContext as dagger.hilt.internal.GeneratedComponentManager<*>)
            .generatedComponent() as app.di.ApplicationComponentImpl
        favoriteDao = c.getSubscriptionDao()
        channelRepository = c.catalogRepoProvider.get() as ChannelRepository
        watchHistoryRepository = c.getSettingsDao()
        vodRepository = c.xtreamRepoProvider.get() as VodRepository
        prefsManager = c.prefsProvider.get() as PrefsManager
        itemSlotHolder = c.getPlaylistDao()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FavoritesBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewUtils.prepareRoot(view)

        binding.btnBack.setOnClickListener { activity?.supportFragmentManager?.popBackStack() }

        adapter = FavoritesAdapter(::onItemTapped) { onItemLongPressed(it); true }
        binding.rvFavorites.layoutManager = LinearLayoutManager(requireContext())
        binding.rvFavorites.adapter = adapter

        // Swipe-to-delete on the list rows.
        val swipeCallback = ItemSwipeCallback(this)
        ItemTouchHelper(swipeCallback).attachToRecyclerView(binding.rvFavorites)

        // Both coroutines run independently on the view's lifecycle scope. The list may render
        // before the migration finishes, and both are cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            migrateLegacyFavorites()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            loadFavoritesFlow()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop it holding the
        // old view tree.
        _binding = null
    }

    // ────────────────────────────────────────────────────────────────
    // Render
    // ────────────────────────────────────────────────────────────────

    fun render(rows: List<Favorite>) {
        // An empty list only toggles visibility. The adapter is not handed the empty list, so it
        // keeps its previous rows behind the hidden RecyclerView.
        if (rows.isEmpty()) {
            binding.rvFavorites.isVisible = false
            binding.tvEmpty.isVisible = true
        } else {
            binding.rvFavorites.isVisible = true
            binding.tvEmpty.isVisible = false
            adapter.submitList(rows)
        }
    }

    // ────────────────────────────────────────────────────────────────
    // Adapter callbacks
    // ────────────────────────────────────────────────────────────────

    private fun onItemTapped(item: Favorite) {
        // Opens the favourite behind the adult-content PIN check (app/favorites).
        viewLifecycleOwner.lifecycleScope.launch { onFavoriteClick(item) }
    }

    private fun onItemLongPressed(item: Favorite) {
        AlertDialog.Builder(requireContext())
            .setTitle("Remove from My Items?")
            .setMessage(item.name)
            .setPositiveButton("Remove") { _, _ -> unfavorite(item) }
            .setNegativeButton("Cancel", null)
            .show()
    }

    private fun unfavorite(item: Favorite) {
        // Removal runs on the view's lifecycle scope, so it is cancelled if the view is destroyed
        // first.
        viewLifecycleOwner.lifecycleScope.launch {
            favoriteDao.remove(prefsManager.getProfileId(), item.kind, item.streamId)
        }
    }

    // ────────────────────────────────────────────────────────────────
    // Legacy SharedPreferences migration
    // ────────────────────────────────────────────────────────────────

    /**
     * One-shot migration of movie favorites stored as stream IDs in the
     * SharedPreferences StringSet [KEY_MOVIE_FAVORITES] (under the
     * `beltaro_tv_prefs` prefs file) into [FavoriteDao]. IDs missing
     * from the movie catalog are skipped.
     *
     * Idempotency is enforced by reading [KEY_LEGACY_MIGRATED_FLAG]
     * first and bailing if set.
     */
    suspend fun migrateLegacyFavorites() {
        val prefs = requireContext()
            .getSharedPreferences("beltaro_tv_prefs", Context.MODE_PRIVATE)
        if (prefs.getBoolean(KEY_LEGACY_MIGRATED_FLAG, false)) return

        // The elvis covers the nullable return type of getStringSet.
        val legacyIds = prefs.getStringSet(KEY_MOVIE_FAVORITES, emptySet()) ?: emptySet()
        if (legacyIds.isEmpty()) {
            // Set the flag anyway so subsequent visits short-circuit
            // before re-reading SharedPreferences.
            prefs.edit().putBoolean(KEY_LEGACY_MIGRATED_FLAG, true).apply()
            return
        }

        try {
            val movies = vodRepository.loadMovies(false)
            // Keys are the string form of streamId because the legacy set holds strings; for
            // example, streamId 42 matches the stored "42".
            val byId = movies.associateBy { it.streamId.toString() }
            for (id in legacyIds) {
                // IDs with no match in the loaded catalog are dropped. Once the flag is set they
                // are never looked at again.
                val movie = byId[id] ?: continue
                favoriteDao.insert(
                    Favorite(
                        prefsManager.getProfileId(),
                        "MOVIE",
                        id,
                        movie.name,
                        movie.coverUrl,
                        movie.streamUrl,
                        movie.categoryName
                    )
                )
            }
            // The flag is written only after every legacy ID has been walked. A throw from the
            // load or from any insert leaves it unset, so the next visit walks the whole set
            // again, including IDs already inserted.
            prefs.edit().putBoolean(KEY_LEGACY_MIGRATED_FLAG, true).apply()
        } catch (e: Throwable) {
            // The flag stays unset, so the next visit retries.
        }
    }

    companion object {
        /**
         * Set<String> of legacy movie favorite stream IDs in the
         * `beltaro_tv_prefs` SharedPreferences file.
         */
        private const val KEY_MOVIE_FAVORITES = "movie_favorites_v1"

        /**
         * Marks the legacy movie favorites as migrated. Stored in the
         * `beltaro_tv_prefs` file.
         */
        private const val KEY_LEGACY_MIGRATED_FLAG = "favorites_legacy_migrated_v1"
    }
}
