/*
 * Collects stateless helpers for the TV screens and their support code, plus base hooks for
 * subclasses to fill in. View helpers walk a view tree recursively to pad for the status bar, tint
 * widgets by type and round card corners. Provider capabilities are detected from a channel list,
 * then written to and read back from one SharedPreferences file under the same keys. Other helpers
 * pack durations into a tagged Long, build channels from a capacity code, convert cached EPG rows
 * to EPG items, and topologically sort components to reject duplicate providers or dependency
 * cycles. The companion members share no state apart from the navigator-name cache they read and
 * fill.
 */
package app.tv.helpers

import app.playlist.ProviderCapabilities

import lazyinit.FeaturedItem
import lazyinit.LazyValue
import lazyinit.UnsyncLazy

import functions.Initializer

import androidx.core.view.ViewCompat

import app.repository.TimeFormats

import android.content.Context
import android.content.res.ColorStateList
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.common.base.Preconditions
import com.beltaro.tv.data.model.CachedEpgProgram
import com.beltaro.tv.data.model.XtreamChannel
import com.beltaro.tv.data.model.XtreamEpgItem
import com.beltaro.tv.util.BeltaroGlideModule

import channels.BufferPolicy
import channels.BufferedChannel
import channels.OverflowChannel
import channels.ChannelDefaults

import components.ComponentSpec
import components.CycleException
import components.GraphNode
import components.ProvidedKey
import components.cardinality
import components.injection
import components.kind
import components.providedTypes
import components.requirements
import components.type

import futures.ListenerNode
import futures.PendingResult
import futures.WaitNode

import navigator.NavigatorName
import navigator.NavigatorNameCache

import suppliers.CachingSource
import suppliers.SerializableCachingSource
import suppliers.ValueSource

import java.io.Serializable
import java.util.Arrays
import java.util.Date
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

/**
 * Static utility functions, plus base members shared by subclasses.
 */
abstract class TvUtils {
    companion object {
        /** Pads a screen's top bar below the status bar, on top of its own top padding. */
        @JvmStatic
        fun setupTopBar(bar: View) {
            // The original top padding is captured once, outside the listener, so each new insets
            // dispatch recomputes from it instead of adding the status-bar height again on every
            // callback.
            val baseTop = bar.paddingTop
            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(bar) { view, insets ->
                val top = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.statusBars()).top
                view.setPadding(view.paddingLeft, baseTop + top, view.paddingRight, view.paddingBottom)
                // Returning the insets unchanged leaves them unconsumed, so they stay available to
                // the rest of the hierarchy.
                insets
            }
        }

        /**
         * Searches only the children of parent, never parent itself; each child's findViewById
         * covers that child and its descendants, so the first match in child order wins. A
         * non-ViewGroup parent, a null parent or no match gives null.
         */
        @JvmStatic
        fun findViewByIdDeep(id: Int, parent: View?): View? {
            if (parent !is ViewGroup) return null
            for (i in 0 until parent.childCount) {
                val result = parent.getChildAt(i).findViewById<View>(id)
                if (result != null) return result
            }
            return null
        }
        /** The view binders' name for findViewByIdDeep (the screens' onCreateView lookups). */
        @JvmStatic
        fun findChildViewById(id: Int, parent: View?): View? = findViewByIdDeep(id, parent)

        /** Pads a screen's root by the system bars (views.ViewUtils.setup). */
        @JvmStatic
        fun prepareView(view: View) = views.ViewUtils.setup(view)

        /**
         * Recurses depth-first: the view is tinted for its own type first, then each child is
         * visited, so containers such as BottomNavigationView are tinted and their children still
         * get visited.
         */
        fun tintView(color: Int, view: View) {
            val csl = ColorStateList.valueOf(color)
            when (view) {
                is FloatingActionButton -> view.backgroundTintList = csl
                is BottomNavigationView -> { view.itemIconTintList = csl; view.itemTextColor = csl }
                is ProgressBar -> { view.progressTintList = csl; view.indeterminateTintList = csl }
                is SwitchMaterial -> {
                    // ColorStateList uses the first matching state set, so checked comes first and
                    // the negated attribute matches every unchecked state.
                    val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked))
                    view.thumbTintList = ColorStateList(states, intArrayOf(color, 0xFFCCCCCC.toInt()))
                    // The track keeps the accent's RGB and replaces its alpha with 0x66; for
                    // example, color 0xFF2196F3 gives 0x662196F3 when checked.
                    view.trackTintList = ColorStateList(states, intArrayOf((color and 0x00FFFFFF) or 0x66000000, 0x33888888))
                }
                is Chip -> {
                    val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked))
                    // A checked chip gets the accent at alpha 0x33 as its background, and an
                    // unchecked chip gets a fully transparent background.
                    view.chipBackgroundColor = ColorStateList(states, intArrayOf((color and 0x00FFFFFF) or 0x33000000, 0x00000000))
                    view.chipStrokeColor = ColorStateList(states, intArrayOf(color, 0x55888888))
                }
                is EditText -> ViewCompat.setBackgroundTintList(view, csl)
            }
            // This runs after the type-specific branch, so a tagged view of a handled type gets
            // the background tint as well. For an EditText, the same tint is applied twice.
            if (view.tag == "accent_primary") ViewCompat.setBackgroundTintList(view, csl)
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    view.getChildAt(i)?.let { tintView(color, it) }
                }
            }
        }
        /**
         * Encodes a millisecond value in raw form, marked by the low bit.
         */
        fun packRawValue(rawValue: Long): Long {
            // Shifts left and sets the low bit to 1, which marks the millisecond form; for
            // example, 5 becomes 11. Callers must keep the input small enough that the shift
            // cannot overflow, which durationOf does by clamping.
            return (rawValue shl 1) + 1L
        }
        /**
         * Values that fit in nanoseconds are stored shifted left by one;
         * larger ones fall back to clamped milliseconds.
         */
        fun durationOf(value: Long, unit: DurationUnit): Long {
            // This is the largest nanosecond magnitude accepted for the shifted form. It is
            // converted into the caller's unit with truncation, so for SECONDS, maxValueInUnit is
            // 4611686018.
            val maxNanos = 4611686018426999999L
            val maxValueInUnit = unit.toTimeUnit().convert(maxNanos, TimeUnit.NANOSECONDS)
            return if (value in -maxValueInUnit..maxValueInUnit) {
                // The nanosecond form leaves the low bit 0, which is how it differs from the
                // packed millisecond form. For example, 10 seconds becomes 10_000_000_000 ns,
                // stored as 20_000_000_000.
                TimeUnit.NANOSECONDS.convert(value, unit.toTimeUnit()) shl 1
            } else {
                // An out-of-range value is converted to milliseconds and clamped, so doubling it
                // and adding one still fits in a Long.
                packRawValue(
                    TimeUnit.MILLISECONDS.convert(value, unit.toTimeUnit())
                        .coerceIn(-4611686018427387903L, 4611686018427387903L)
                )
            }
        }
        /**
         * Sums the sizes as a Long so the total cannot wrap before it is checked. Calling with no
         * arrays returns an empty array.
         */
        fun concatLongArrays(vararg arrays: LongArray): LongArray {
            var totalLong = 0L
            arrays.forEach { totalLong += it.size }
            // toInt truncates, so the precondition below fails exactly when converting back does
            // not give the Long total.
            val total = totalLong.toInt()
            Preconditions.checkArgument(
                totalLong == total.toLong(),
                "the total number of elements (%s) in the arrays must fit in an int",
                totalLong
            )
            val result = LongArray(total)
            var offset = 0
            // Copies the arrays in argument order, and the offset advances by each array's size so
            // they sit back to back.
            arrays.forEach { it.copyInto(result, offset); offset += it.size }
            return result
        }
        /**
         * XORs the high 32 bits into the low ones before truncating, so both halves affect the
         * hash; for example, (1L shl 32) + 1 hashes to 0.
         */
        fun hashLong(value: Long): Int = (value xor (value ushr 32)).toInt()
        /**
         * Saves the provider capabilities to SharedPreferences.
         */
        @JvmStatic
        fun saveCapabilities(context: Context, profile: ProviderCapabilities) {
            // These keys and the file name must match loadCapabilities. The hasFeature flag is
            // stored under has_vod. apply() writes asynchronously and reports no failure.
            context.getSharedPreferences("capability_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("has_epg", profile.hasEpg)
                .putBoolean("has_catchup", profile.hasCatchUp)
                .putInt("catchup_days", profile.catchUpDays)
                .putBoolean("has_vod", profile.hasFeature)
                .putBoolean("has_series", profile.hasSeries)
                .apply()
        }
        /**
         * Loads the provider capabilities from SharedPreferences.
         */
        @JvmStatic
        fun loadCapabilities(context: Context): ProviderCapabilities {
            // When nothing has been saved yet, every getter falls back to its default, so the
            // result is all false with 0 catch-up days.
            val prefs = context.getSharedPreferences("capability_prefs", Context.MODE_PRIVATE)
            return ProviderCapabilities(
                prefs.getBoolean("has_epg", false),
                prefs.getBoolean("has_catchup", false),
                prefs.getInt("catchup_days", 0),
                prefs.getBoolean("has_vod", false),
                prefs.getBoolean("has_series", false)
            )
        }
        /**
         * Detects provider capabilities from the loaded channel list.
         */
        fun buildCapabilities(channels: List<XtreamChannel>): ProviderCapabilities {
            // One channel with a non-blank EPG id is enough, and a null id counts as absent.
            val hasEpg = channels.any { !it.epgChannelId.isNullOrBlank() }
            // A null archive flag counts as 0, so only channels with a positive value enable
            // catch-up.
            val hasCatchUp = channels.any { (it.tvArchive ?: 0) > 0 }
            // Takes the largest archive duration among all channels, with null treated as 0; an
            // empty list gives 0. The duration is read independently of the archive flag.
            val catchUpDays = channels.maxOfOrNull { it.tvArchiveDuration ?: 0 } ?: 0
            // The VOD and series flags are always false here, because only the channel list is
            // inspected.
            return ProviderCapabilities(
                hasEpg,
                hasCatchUp,
                catchUpDays,
                false,
                false
            )
        }
        /**
         * Converts a cached EPG row to an EPG item, using the row id as the item id.
         */
        fun CachedEpgProgram.toEpgItem(): XtreamEpgItem {
            // Integer division truncates to whole seconds; for example, 90_500 ms becomes "90".
            val beginSeconds = (startUtcMs / 1000L).toString()
            val endSeconds = (endUtcMs / 1000L).toString()
            val startDate = Date(startUtcMs)
            val endDate = Date(endUtcMs)
            // The label is built as "start – end" with an en dash, and the start and end fields
            // are cut back out of it at the " –" and "– " separators.
            val timeLabel = "${TimeFormats.hourMinuteFormat.format(startDate)} – ${TimeFormats.hourMinuteFormat.format(endDate)}"
            // Both epgId and channelId take the row's channelEpgId. The language is null, and the
            // archive and now-playing flags are always 0.
            return XtreamEpgItem(
                id = id.toString(),
                epgId = channelEpgId,
                title = title,
                lang = null,
                start = timeLabel.substringBefore(" –"),
                end = timeLabel.substringAfter("– "),
                description = description,
                channelId = channelEpgId,
                startTimestamp = beginSeconds,
                stopTimestamp = endSeconds,
                hasArchive = 0,
                nowPlaying = 0
            )
        }
        /**
         * Compares two nullable values, ordering null first.
         */
        @JvmStatic
        fun compareNullable(a: Comparable<Any?>?, b: Comparable<Any?>?): Int {
            // The identity check also covers both values being null, which gives 0. Otherwise,
            // null sorts before any non-null value.
            return when {
                a === b -> 0
                a == null -> -1
                b == null -> 1
                else -> a.compareTo(b)
            }
        }

        /**
         * Converts dp to pixels with the display density, so 8 dp at density 2.0 gives a 16 px
         * radius. The method recurses into all children, so nested cards are rounded too.
         */
        fun applyCornerRadius(radiusDp: Int, view: View) {
            if (view is MaterialCardView) {
                val density = view.resources.displayMetrics.density
                view.radius = radiusDp * density
            }
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    view.getChildAt(i)?.let { applyCornerRadius(radiusDp, it) }
                }
            }
        }
        /**
         * Interleaves two strings character by character.
         * The first string must be as long as the second or one character longer.
         */
        fun interleave(a: String, b: String): String {
            // For example, "ace" and "bd" give "abcde". A second string longer than the first, or
            // a first string more than one character longer, throws IllegalArgumentException.
            require(a.length - b.length in 0..1) { "Invalid input received" }

            // The builder is sized to the exact output length, so it never grows.
            return StringBuilder(a.length + b.length).apply {
                for (i in a.indices) {
                    append(a[i])
                    if (i < b.length) append(b[i])
                }
            }.toString()
        }
        /**
         * Creates a channel; -2 picks the default capacity, -1 a conflated channel,
         * 0 a zero-capacity channel and Int.MAX_VALUE an unbounded one.
         */
        fun createChannel(
            capacity: Int,
            onBufferOverflow: BufferPolicy = BufferPolicy.SUSPEND,
            onUndeliveredElement: ((Any?) -> Any?)? = null
        ): BufferedChannel {
            // A capacity of -2 or 0 with a non-suspending policy becomes a single-slot overflow
            // channel. Int.MAX_VALUE ignores the policy. Any other value is passed through as the
            // buffer size.
            return when (capacity) {
                -2 -> if (onBufferOverflow == BufferPolicy.SUSPEND) {
                    BufferedChannel(ChannelDefaults.defaultCapacity, onUndeliveredElement)
                } else {
                    OverflowChannel(1, onBufferOverflow, onUndeliveredElement)
                }
                -1 -> {
                    // Conflated means a single slot that drops the oldest element, so any other
                    // overflow policy the caller passes is rejected.
                    require(onBufferOverflow == BufferPolicy.SUSPEND) {
                        "CONFLATED capacity cannot be used with non-default onBufferOverflow"
                    }
                    OverflowChannel(1, BufferPolicy.DROP_OLDEST, onUndeliveredElement)
                }
                0 -> if (onBufferOverflow == BufferPolicy.SUSPEND) {
                    BufferedChannel(0, onUndeliveredElement)
                } else {
                    OverflowChannel(1, onBufferOverflow, onUndeliveredElement)
                }
                Int.MAX_VALUE -> BufferedChannel(Int.MAX_VALUE, onUndeliveredElement)
                else -> if (onBufferOverflow == BufferPolicy.SUSPEND) {
                    BufferedChannel(capacity, onUndeliveredElement)
                } else {
                    OverflowChannel(capacity, onBufferOverflow, onUndeliveredElement)
                }
            }
        }
        /**
         * Throws when one type has several single providers or when the
         * components' direct dependencies form a cycle.
         */
        fun detectCycles(components: ArrayList<ComponentSpec>) {
            // Nodes are grouped by provided type plus a set flag, so set contributions and single
            // providers of the same type fall into separate keys.
            val nodesByKey = HashMap<ProvidedKey, MutableSet<GraphNode>>(components.size)
            for (component in components) {
                val node = GraphNode(component)
                for (type in component.providedTypes) {
                    // A nonzero kind marks a set contribution; any number of these may share a
                    // key.
                    val isSet = component.kind != 0
                    val key = ProvidedKey(type, isSet)
                    if (!nodesByKey.containsKey(key)) {
                        nodesByKey[key] = HashSet()
                    }
                    val nodes = nodesByKey[key]!!
                    // A second single provider for the same key throws before it is added.
                    if (nodes.isNotEmpty() && !isSet) {
                        throw IllegalArgumentException("Multiple components provide $type.")
                    }
                    nodes.add(node)
                }
            }
            for (nodes in nodesByKey.values) {
                for (node in nodes) {
                    for (requirement in node.spec.requirements) {
                        // Only requirements with injection 0 create edges. A requirement with
                        // cardinality 2 is looked up under the set key, and one with no providers
                        // is skipped without error.
                        if (requirement.injection == 0) {
                            val isSet = requirement.cardinality == 2
                            val providers = nodesByKey[ProvidedKey(requirement.type, isSet)] ?: continue
                            for (provider in providers) {
                                node.dependencies.add(provider)
                                provider.dependents.add(node)
                            }
                        }
                    }
                }
            }
            val allNodes = HashSet<GraphNode>()
            for (nodes in nodesByKey.values) {
                allNodes.addAll(nodes)
            }
            // This is Kahn's algorithm: a root is a node nothing depends on. Removing a root
            // deletes it from each dependency's dependents, and a dependency left with no
            // dependents becomes a new root.
            val roots = HashSet<GraphNode>()
            for (node in allNodes) {
                if (node.dependents.isEmpty()) {
                    roots.add(node)
                }
            }
            var visited = 0
            while (roots.isNotEmpty()) {
                val node = roots.iterator().next()
                roots.remove(node)
                visited++
                for (dependency in node.dependencies) {
                    dependency.dependents.remove(node)
                    if (dependency.dependents.isEmpty()) {
                        roots.add(dependency)
                    }
                }
            }
            // The check passes when every component was peeled off, which means no cycle remained.
            if (visited == components.size) {
                return
            }
            // Nodes still holding both dependents and dependencies after peeling are reported. For
            // example, with A needing B and B needing A, no root ever exists, so both are listed.
            val cyclic = ArrayList<ComponentSpec>()
            for (node in allNodes) {
                if (node.dependents.isNotEmpty() && node.dependencies.isNotEmpty()) {
                    cyclic.add(node.spec)
                }
            }
            throw CycleException("Dependency cycle detected: " + Arrays.toString(cyclic.toArray()))
        }
        fun javaClassOf(type: KClass<*>): Class<*> {
            // The cast throws ClassCastException if the KClass implementation is not class-based.
            return (type as ClassBasedDeclarationContainer).jClass
        }
        /**
         * Like [javaClassOf], but maps primitive classes to their boxed classes.
         */
        fun javaObjectClassOf(type: KClass<*>): Class<*> {
            val javaClass = (type as ClassBasedDeclarationContainer).jClass
            if (!javaClass.isPrimitive) {
                return javaClass
            }
            // Maps by primitive name, so Int::class (name "int") gives java.lang.Integer.
            return when (javaClass.name) {
                "double" -> java.lang.Double::class.java
                "int" -> java.lang.Integer::class.java
                "byte" -> java.lang.Byte::class.java
                "char" -> java.lang.Character::class.java
                "long" -> java.lang.Long::class.java
                "void" -> java.lang.Void::class.java
                "boolean" -> java.lang.Boolean::class.java
                "float" -> java.lang.Float::class.java
                "short" -> java.lang.Short::class.java
                else -> javaClass
            }
        }
        /**
         * Returns the navigator name declared by the class annotation, caching it.
         */
        fun navigatorNameOf(navigatorClass: Class<*>): String {
            // Looks in the shared cache first, so the annotation is read only on a class's first
            // lookup.
            val names = NavigatorNameCache.names
            var name: String? = names[navigatorClass]
            if (name == null) {
                val annotation = navigatorClass.getAnnotation(NavigatorName::class.java)
                name = annotation?.value
                // A missing annotation or an empty value throws; only a valid name is cached.
                if (name == null || name.length <= 0) {
                    throw IllegalArgumentException("No @Navigator.Name annotation found for " + navigatorClass.simpleName)
                }
                names[navigatorClass] = name
            }
            return name
        }
        fun createLazy(initializer: Initializer): LazyValue {
            val lazy = UnsyncLazy()
            lazy.initializer = initializer
            lazy.value = FeaturedItem
            return lazy
        }
        /**
         * Wraps the source in a caching one unless it is already cached.
         */
        fun memoize(source: ValueSource): ValueSource {
            // A source that is already caching is returned as is, which avoids wrapping it twice.
            // Otherwise, a Serializable source gets the serializable wrapper and any other source
            // gets the plain one.
            if (source !is CachingSource && source !is SerializableCachingSource) {
                return if (source is Serializable) SerializableCachingSource(source) else CachingSource(source)
            }
            return source
        }
    }

    /**
     * This is a no-op by default; subclasses may override it.
     */
    open fun initialize() {}

    /**
     * This does nothing by default, leaving the builder unchanged unless a subclass overrides it.
     */
    open fun configure(context: Context, builder: com.bumptech.glide.GlideBuilder) {}

    /**
     * Returns false only for BeltaroGlideModule.
     */
    open fun parsesManifest(): Boolean = this !is BeltaroGlideModule

    /**
     * All members from here down are abstract, so every concrete subclass must supply them; this
     * class adds no behaviour of its own.
     */
    abstract fun setNextNode(node: WaitNode, next: WaitNode?)

    abstract fun setNodeThread(node: WaitNode, thread: Thread?)

    abstract fun updateCaps(enabled: Boolean)

    abstract fun updateEnabled(enabled: Boolean)

    abstract fun setFloatValue(target: Any?, value: Float)

    abstract fun wrapTransformation(method: TransformationMethod?): TransformationMethod?

    abstract fun swapListeners(result: PendingResult, expected: ListenerNode?, update: ListenerNode?): Boolean

    /**
     * Takes an expected value and an update and returns a Boolean; how the swap is performed is
     * left to subclasses.
     */
    abstract fun swapValue(result: PendingResult, expected: Any?, update: Any?): Boolean

    abstract fun swapWaiters(result: PendingResult, expected: WaitNode?, update: WaitNode?): Boolean

    abstract fun wrapFilters(filters: Array<InputFilter>): Array<InputFilter>

    abstract fun getFloatValue(target: Any?): Float

    abstract fun isHelperEnabled(): Boolean
}
