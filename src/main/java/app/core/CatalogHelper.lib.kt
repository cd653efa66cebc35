// Library members of CatalogHelper (androidx appcompat/fragment/emoji2, media3, Material, datatransport)
// moved here unchanged from app/core/CatalogHelper.kt: they use library internals that are not on the
// class path. Never built.
package app.core

import android.animation.Animator
import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.XmlResourceParser
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.media.MediaCodec
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.text.Editable
import android.text.Selection
import android.text.method.KeyListener
import android.text.method.NumberKeyListener
import android.util.AttributeSet
import android.util.Pair
import android.util.SparseArray
import android.util.SparseIntArray
import android.util.Xml
import android.view.KeyEvent
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.AbsSeekBar
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import androidx.media3.extractor.DummyTrackOutput
import androidx.media3.extractor.TrackOutput
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.quarobex.latinchanneltviptvboxOne.R
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.nio.ByteBuffer
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.delay
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Plays one of several roles picked by kind, and keeps the objects each role needs in owner and
 * payload. Each constructor sets kind and fills those two fields. Each method then casts owner and
 * payload to the types its own role expects, so calling a method of another role fails at its
 * first cast. Roles seen here include action-mode callback, fragment change dispatch, media load
 * events, seek bar and emoji edit support, backend lookup, track outputs, constraint-set parsing
 * and shadow bounds.
 */
class CatalogHelper : ActionCallback, SourceFactory, StreamParser, MediaEventListener, DrmEventListener, InstanceProvider {

    /**
     * In the action-mode role, owner is the wrapped ActionCallback; menu clicks go straight to it
     * and its answer is returned unchanged.
     */
    override fun onMenuItemClicked(actionModeWrapper: ActionModeWrapper, menuItem: MenuItem): Boolean {
        return (owner as ActionCallback).onMenuItemClicked(actionModeWrapper, menuItem)
    }

    /**
     * Creation is delegated the same way. Only prepare and destroy below add steps of their own.
     */
    override fun onCreateActionMode(actionModeWrapper: ActionModeWrapper, menu: ListItem): Boolean {
        return (owner as ActionCallback).onCreateActionMode(actionModeWrapper, menu)
    }

    /**
     * The empty synchronized block only waits until no other thread holds downloadProgress's
     * monitor. The update is then posted to the Handler in owner as DispatchRunnable2 kind 1, and
     * a null owner drops it without error.
     */
    fun dispatchUpdate(downloadProgress: Cancellable) {
        synchronized(downloadProgress) { }
        val delegate = owner as Handler?
        delegate?.post(DispatchRunnable2(this, 1, downloadProgress))
    }

    /**
     * payload must be a FragmentManager and owner a CopyOnWriteArrayList, or the casts fail.
     */
    fun dispatchFirstChange(recursive: Boolean) {
        val listHolder = payload as FragmentManager
        @Suppress("UNUSED_VARIABLE") val context = listHolder.l4.I1
        val fragment = listHolder.O5
        // When O5 is set, the change is first forwarded up through its parentFragmentManager with
        // recursive set to true, so ancestors are handled before this manager's own list in owner.
        if (fragment != null) {
            fragment.parentFragmentManager.l3.dispatchFirstChange(true)
        }

        val iterator = (owner as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) throw ClassCastException()
            if (recursive) throw NullPointerException()
            throw NullPointerException()
        }
    }

    /**
     * Same steps as dispatchFirstChange for the second change, without the read of l4.
     */
    fun dispatchSecondChange(recursive: Boolean) {
        val fragment = (payload as FragmentManager).O5
        if (fragment != null) {
            fragment.parentFragmentManager.l3.dispatchSecondChange(true)
        }

        val iterator = (owner as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) throw ClassCastException()
            if (recursive) throw NullPointerException()
            throw NullPointerException()
        }
    }

    /**
     * Same steps as dispatchFirstChange, including the l4 read, for the third change.
     */
    fun dispatchThirdChange(recursive: Boolean) {
        val listHolder = payload as FragmentManager
        @Suppress("UNUSED_VARIABLE") val context = listHolder.l4.I1
        val fragment = listHolder.O5
        if (fragment != null) {
            fragment.parentFragmentManager.l3.dispatchThirdChange(true)
        }

        val iterator = (owner as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) throw ClassCastException()
            if (recursive) throw NullPointerException()
            throw NullPointerException()
        }
    }

    /**
     * Same forwarding shape as dispatchSecondChange for the fourth change.
     */
    fun dispatchFourthChange(recursive: Boolean) {
        val fragment = (payload as FragmentManager).O5
        if (fragment != null) {
            fragment.parentFragmentManager.l3.dispatchFourthChange(true)
        }

        val iterator = (owner as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) throw ClassCastException()
            if (recursive) throw NullPointerException()
            throw NullPointerException()
        }
    }

    /**
     * Media-event role: payload is a MediaHolder whose executor is a TaskQueue. resolveEventPair
     * returns null for a period this source does not know, and the event is then dropped.
     * Otherwise the start is posted as CallbackRunnable kind 0; completed and cancelled loads use
     * kinds 1 and 2.
     */
    override fun onLoadStarted(extractorInput: Int, mediaSourceList: TrackIdentity?) {
        resolveEventPair(extractorInput, mediaSourceList)?.let { pair ->
            ((payload as MediaHolder).executor as TaskQueue).post(CallbackRunnable(this, pair, 0))
        }
    }

    /**
     * Fifth change, dispatched like the others through the parent manager first.
     */
    fun dispatchFifthChange(recursive: Boolean) {
        val fragment = (payload as FragmentManager).O5
        if (fragment != null) {
            fragment.parentFragmentManager.l3.dispatchFifthChange(true)
        }

        val iterator = (owner as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) throw ClassCastException()
            if (recursive) throw NullPointerException()
            throw NullPointerException()
        }
    }

    /**
     * Load completion goes out as CallbackRunnable kind 1, on the same queue as the start, so
     * listeners see the two in posting order.
     */
    override fun onLoadCompleted(extractorInput: Int, mediaSourceList: TrackIdentity?) {
        resolveEventPair(extractorInput, mediaSourceList)?.let { pair ->
            ((payload as MediaHolder).executor as TaskQueue).post(CallbackRunnable(this, pair, 1))
        }
    }

    /**
     * The sub-decor is asked to re-apply window insets before the wrapped callback prepares the
     * mode, so layout reflects the bar that is about to appear.
     */
    override fun onPrepareActionMode(actionModeWrapper: ActionModeWrapper, menu: ListItem): Boolean {
        val group = (payload as ActionHolder).subDecor
        @Suppress("UNUSED_VARIABLE") val viewTags = ViewHelpers.viewTags
        InsetsHelper.requestApplyInsets(group)
        return (owner as ActionCallback).onPrepareActionMode(actionModeWrapper, menu)
    }

    /**
     * kind 0 styles an AbsSeekBar held in owner; any other kind treats owner as an EditText and
     * reads its emoji setting.
     */
    fun loadAttributes(attrs: AttributeSet?, i: Int) {
        when (kind) {
            0 -> {
                val delegate = owner as AbsSeekBar

                // drawableAttrs gives index 0 for the indeterminate drawable and index 1 for the
                // progress drawable.
                StyledAttributes.obtain(delegate.context, attrs, drawableAttrs, i).let { attributes ->
                    attributes.getDrawableIfKnown(0)?.let { drawable ->
                        delegate.indeterminateDrawable = when (drawable) {
                            is AnimationDrawable -> {
                                // An animated indeterminate drawable is rebuilt frame by frame.
                                // Each frame is rounded and clipped, and the frame durations and
                                // one-shot flag are carried over.
                                val animationDrawable = drawable
                                val frames = animationDrawable.numberOfFrames
                                AnimationDrawable().apply {
                                    isOneShot = animationDrawable.isOneShot
                                    for (frame in 0 until frames) {
                                        val frameDrawable = toRoundedDrawable(animationDrawable.getFrame(frame), true).apply {
                                            // A drawable's level runs from 0 to 10000. At 10000 a
                                            // ClipDrawable shows its whole width, so each clipped
                                            // frame draws in full rather than empty at the default
                                            // level 0.
                                            level = 10_000
                                        }
                                        addFrame(frameDrawable, animationDrawable.getDuration(frame))
                                    }
                                    level = 10_000
                                }
                            }
                            else -> drawable
                        }
                    }
                    // The progress drawable is rounded with clip false at the top level. Inside a
                    // LayerDrawable, only its progress and secondaryProgress layers get clipped.
                    attributes.getDrawableIfKnown(1)?.let { drawable ->
                        delegate.progressDrawable = toRoundedDrawable(drawable, false)
                    }
                    // Recycled only after both reads, since the typed array may not be touched
                    // once returned to the pool.
                    attributes.recycle()
                }
            }
            else -> {
                // For an EditText, index 14 of textViewAttrs decides whether emoji support is on.
                // When the attribute is absent the value is true.
                val delegate = owner as EditText
                val styledAttributes = delegate.context.obtainStyledAttributes(attrs, Styleables.textViewAttrs, i, 0)
                // The finally block recycles the array even if reading the value throws.
                val enabled = try {
                    if (styledAttributes.hasValue(14)) styledAttributes.getBoolean(14, true) else true
                } finally {
                    styledAttributes.recycle()
                }
                setEmojiCompatEnabled(enabled)
            }
        }
    }

    override fun onLoadCancelled(extractorInput: Int, mediaSourceList: TrackIdentity?) {
        resolveEventPair(extractorInput, mediaSourceList)?.let { pair ->
            ((payload as MediaHolder).executor as TaskQueue).post(CallbackRunnable(this, pair, 2))
        }
    }

    /**
     * Fails every pending request in the HashSet held in owner. payload is cleared first.
     */
    fun notifyAllFailed(failure: Exception, cancelled: Boolean) {
        payload = null

        @Suppress("UNCHECKED_CAST")
        val set = owner as HashSet<Any?>
        // The set is copied and then cleared before any request is failed, so a request that
        // touches the set while failing does not disturb this loop.
        val values = FrozenList.copyOf(set)
        set.clear()
        for (item in values) {
            val request = item as PendingRequest
            // The code passed is 1 for a cancellation and 3 for any other failure.
            request.fail(failure, if (cancelled) 1 else 3)
        }
    }

    /**
     * Status 0 is success: the value is posted to the callback as ResultRunnable kind 4. Any other
     * status is posted as StatusRunnable carrying that status. Both go to the Handler in payload,
     * so the callback runs on that handler's thread.
     */
    fun dispatchMessage(message: Result2) {
        val status = message.status
        val handler = payload as Handler
        val callback = owner as ResultCallback
        if (status == 0) {
            handler.post(ResultRunnable(callback, message.value, 4, false))
            return
        }
        handler.post(StatusRunnable(status, 0, callback))
    }

    /**
     * A null connection gives null. A connection that is already an EmojiConnection is returned as
     * is, so repeated calls never wrap it twice.
     */
    fun createInputConnection(connection: InputConnection?, editorInfo: EditorInfo?): EmojiConnection? {
        val bridge = payload as EditTextEmojiBridge
        val inputConnection = connection ?: return null
        // The bridge's helper is the CatalogHelper whose owner is the EditText, and that EditText
        // is what the new connection serves.
        val helper = bridge.helper as CatalogHelper
        return inputConnection as? EmojiConnection
            ?: EmojiConnection(helper.owner as EditText, inputConnection, editorInfo)
    }

    fun dispatchSixthChange(recursive: Boolean) {
        val fragment = (payload as FragmentManager).O5
        if (fragment != null) {
            fragment.parentFragmentManager.l3.dispatchSixthChange(true)
        }

        val iterator = (owner as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) throw ClassCastException()
            if (recursive) throw NullPointerException()
            throw NullPointerException()
        }
    }

    fun dispatchSeventhChange(recursive: Boolean) {
        val fragment = (payload as FragmentManager).O5
        if (fragment != null) {
            fragment.parentFragmentManager.l3.dispatchSeventhChange(true)
        }

        val iterator = (owner as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) throw ClassCastException()
            if (recursive) throw NullPointerException()
            throw NullPointerException()
        }
    }

    fun dispatchEighthChange(recursive: Boolean) {
        val fragment = (payload as FragmentManager).O5
        if (fragment != null) {
            fragment.parentFragmentManager.l3.dispatchEighthChange(true)
        }

        val iterator = (owner as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) throw ClassCastException()
            if (recursive) throw NullPointerException()
            throw NullPointerException()
        }
    }

    fun dispatchNinthChange(recursive: Boolean) {
        val fragment = (payload as FragmentManager).O5
        if (fragment != null) {
            fragment.parentFragmentManager.l3.dispatchNinthChange(true)
        }

        val iterator = (owner as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) throw ClassCastException()
            if (recursive) throw NullPointerException()
            throw NullPointerException()
        }
    }

    fun dispatchTenthChange(recursive: Boolean) {
        val fragment = (payload as FragmentManager).O5
        if (fragment != null) {
            fragment.parentFragmentManager.l3.dispatchTenthChange(true)
        }

        val iterator = (owner as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) throw ClassCastException()
            if (recursive) throw NullPointerException()
            throw NullPointerException()
        }
    }

    override fun onLoadError(extractorInput: Int, mediaSourceList: TrackIdentity?, e: Exception) {
        resolveEventPair(extractorInput, mediaSourceList)?.let { pair ->
            ((payload as MediaHolder).executor as TaskQueue).post(ErrorRunnable(this, pair, e, 5))
        }
    }

    override fun onUploadProgress(extractorInput: Int, mediaSourceList: TrackIdentity?, loadData: LoadData) {
        resolveEventPair(extractorInput, mediaSourceList)?.let { pair ->
            ((payload as MediaHolder).executor as TaskQueue).post(CallbackDispatcher2(this, pair, loadData, 1))
        }
    }

    /**
     * glyphState caches the answer per item: 0 means not checked yet, 1 means the paint lacks the
     * glyph, 2 means it has it. An item at 0 is checked once; if the paint draws it, the state
     * becomes 2 and later calls return true without measuring again.
     */
    fun hasGlyphs(charSequence: CharSequence, start: Int, end: Int, glyphItem: GlyphItem): Boolean {
        if (glyphItem.glyphState == 0) {
            val glyphSupport = payload as GlyphSupport
            val table = glyphItem.metadataItem()
            val offset = table.offset(8)
            if (offset != 0) {
                (table.buffer as ByteBuffer).getShort(offset + table.position)
            }
            // One StringBuilder is kept per thread and reset before each use, so concurrent checks
            // on different threads never share one buffer.
            val threadLocal = GlyphSupport.builderCache
            if (threadLocal.get() == null) threadLocal.set(StringBuilder())
            val stringBuilder = threadLocal.get() as StringBuilder
            stringBuilder.setLength(0)
            // Only the chars from start up to but not including end are copied. For start 2 and
            // end 4, that is chars 2 and 3.
            for (j in start until end) stringBuilder.append(charSequence[j])
            val paint = glyphSupport.textPaint
            val text = stringBuilder.toString()
            @Suppress("UNUSED_VARIABLE") val version = PaintVersion.level
            glyphItem.glyphState = if (PaintChecks.hasGlyph(paint, text)) 2 else 1
        }
        return glyphItem.glyphState == 2
    }

    /**
     * Number key listeners and null pass through unchanged. An existing EmojiKeyWrapper is
     * returned as is, and any other listener is wrapped once.
     */
    fun wrapKeyListener(keyListener: KeyListener?): KeyListener? {
        if (keyListener !is NumberKeyListener) {
            ((payload as EditTextEmojiBridge).helper as CatalogHelper).javaClass
            if (keyListener is EmojiKeyWrapper) return keyListener
            if (keyListener == null) return null
            if (keyListener is NumberKeyListener) return keyListener
            return EmojiKeyWrapper(keyListener)
        }
        return keyListener
    }

    /**
     * Maps a media event's window index and period id into this source's numbering. The index gets
     * indexOffset added, so index 2 with an offset of 3 becomes 5. A null period id stays null.
     */
    fun resolveEventPair(extractorInput: Int, mediaSourceList: TrackIdentity?): Pair<Int, TrackIdentity?>? {
        val responseHeader = owner as ResponseHeader
        val match = if (mediaSourceList == null) {
            null
        } else {
            // The period is matched by sequenceNumber among periodIds. When none matches, the
            // whole method returns null and callers drop the event.
            responseHeader.periodIds.firstOrNull { candidate ->
                (candidate as TrackIdentity).sequenceNumber == mediaSourceList.sequenceNumber
            }?.let {
                val uid = responseHeader.uid
                @Suppress("UNUSED_VARIABLE") val unsetIndex = MediaIds.unsetIndex
                // The matched id is copied with its data replaced by the pair of this header's uid
                // and the old data.
                mediaSourceList.withData(Pair.create(uid, mediaSourceList.data))
            } ?: return null
        }
        return Pair.create(extractorInput + responseHeader.indexOffset, match)
    }

    /**
     * The DelegatingList is created on first use and stored in payload, so every later call
     * returns the same instance.
     */
    fun getAdapterList(): List<*> {
        if (payload == null) payload = DelegatingList(this)
        return payload as DelegatingList
    }

    /**
     * Datatransport backend role. On the first call, owner's package metadata for
     * TransportBackendDiscovery is read into a map from backend name to factory class name, and
     * the map is cached in payload.
     */
    fun getBackendFactory(name: String): CctBackendFactory? {
        if (payload == null) {
            val context = owner as Context
            // A missing service entry or missing metadata gives an empty map. That map is cached
            // too, so the lookup is not retried.
            val metadata = try {
                context.packageManager
                    ?.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java),
                        PackageManager.GET_META_DATA
                    )?.metaData
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            val mapping = if (metadata == null) {
                emptyMap<String, String>()
            } else {
                buildMap {
                    for (key in metadata.keySet()) {
                        val value = metadata.get(key)
                        // Only String values under keys starting with "backend:" count.
                        // substring(8) strips that 8-char prefix to leave the class name.
                        if (value !is String || !key.startsWith("backend:")) continue
                        // A value lists names separated by commas. For key "backend:a.B" and value
                        // "x, ,y", both x and y map to a.B, and the blank piece is skipped.
                        for (backend in value.split(",")) {
                            val trimmedBackend = backend.trim()
                            if (trimmedBackend.isNotEmpty()) {
                                put(trimmedBackend, key.substring(8))
                            }
                        }
                    }
                }
            }
            payload = mapping
        }
        val mapping = payload as Map<*, *>
        // A name that is not in the map gives null before any reflection is tried.
        val className = mapping[name] as String? ?: return null
        // The class must extend CctBackendFactory and have a no-argument constructor. Each
        // reflection failure caught below ends in null.
        return try {
            Class.forName(className)
                .asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor()
                .newInstance()
        } catch (e: ClassNotFoundException) {
            StringBuilder("Class ").append(className).append(" is not found.")
            null
        } catch (e: IllegalAccessException) {
            StringBuilder("Could not instantiate ").append(className).append(".")
            null
        } catch (e: InstantiationException) {
            StringBuilder("Could not instantiate ").append(className).append(".")
            null
        } catch (e: NoSuchMethodException) {
            "Could not instantiate " + className
            null
        } catch (e: InvocationTargetException) {
            "Could not instantiate " + className
            null
        }
    }

    override fun onDownloadProgress(extractorInput: Int, mediaSourceList: TrackIdentity?, loadData: LoadData) {
        resolveEventPair(extractorInput, mediaSourceList)?.let { pair ->
            ((payload as MediaHolder).executor as TaskQueue).post(CallbackDispatcher2(this, pair, loadData, 0))
        }
    }

    override fun onUploadStarted(extractorInput: Int, mediaSourceList: TrackIdentity?, trackType: LoaderStats, loadData: LoadData) {
        resolveEventPair(extractorInput, mediaSourceList)?.let { pair ->
            ((payload as MediaHolder).executor as TaskQueue).post(LoadRunnable(this, pair, trackType, loadData, 2))
        }
    }

    /**
     * Each call builds a new BackendRegistry from the Context in owner's holder and the backend
     * that payload's supplier returns.
     */
    override fun get(): Any {
        val context = (owner as ContextHolder).value as Context
        val backend = (payload as BackendSupplier).get()
        return BackendRegistry(context, backend as BackendContext)
    }

    /**
     * The wrapped callback is told first. The bar's own cleanup runs after it.
     */
    override fun onDestroyActionMode(actionModeWrapper: ActionModeWrapper) {
        (owner as ActionCallback).onDestroyActionMode(actionModeWrapper)
        val holder = payload as ActionHolder
        // A popup that is still waiting to be shown is cancelled, so it cannot appear after the
        // mode has ended.
        if (holder.actionModePopup != null) {
            holder.window.decorView.removeCallbacks(holder.showActionModePopup)
        }
        if (holder.actionModeView != null) {
            // A fade that is still running is cancelled before a new fade to alpha 0 replaces it.
            // Its end is handled by AnimatorEndListener kind 2.
            holder.fadeAnim?.cancel()
            val fadeAnimation = ViewHelpers.animate(holder.actionModeView)
            fadeAnimation.alpha(0.0f)
            holder.fadeAnim = fadeAnimation
            fadeAnimation.setListener(AnimatorEndListener(2, this))
        }
        (holder.appCompatCallback as SupportCallback).onSupportActionModeFinished(holder.actionMode)
        // actionMode is cleared only after onSupportActionModeFinished has been handed it.
        holder.actionMode = null
        val group = holder.subDecor
        @Suppress("UNUSED_VARIABLE") val viewTags = ViewHelpers.viewTags
        InsetsHelper.requestApplyInsets(group)
        holder.onActionModeChanged()
    }

    /**
     * kind 14 role: the Wrapper in payload creates the inner source, and the Context in owner
     * wraps it in a DefaultSource.
     */
    override fun createSource(): ParserSource {
        val source = (payload as Wrapper).createSource()
        val context = owner as Context
        return DefaultSource(context, source)
    }

    override fun onUploadCompleted(extractorInput: Int, mediaSourceList: TrackIdentity?, trackType: LoaderStats, loadData: LoadData) {
        resolveEventPair(extractorInput, mediaSourceList)?.let { pair ->
            ((payload as MediaHolder).executor as TaskQueue).post(LoadRunnable(this, pair, trackType, loadData, 1))
        }
    }

    /**
     * A scheduled retry is posted as StateRunnable kind 4, carrying the retry value i.
     */
    override fun onRetryScheduled(extractorInput: Int, mediaSourceList: TrackIdentity?, i: Int) {
        resolveEventPair(extractorInput, mediaSourceList)?.let { pair ->
            ((payload as MediaHolder).executor as TaskQueue).post(StateRunnable(this, pair, i, 4))
        }
    }

    /**
     * Upload errors carry the IOException and the cancelled flag into RetryRunnable kind 1.
     */
    override fun onUploadError(
        extractorInput: Int,
        mediaSourceList: TrackIdentity?,
        trackType: LoaderStats,
        loadData: LoadData,
        e: IOException,
        cancelled: Boolean
    ) {
        resolveEventPair(extractorInput, mediaSourceList)?.let { pair ->
            ((payload as MediaHolder).executor as TaskQueue).post(RetryRunnable(this, pair, trackType, loadData, e, cancelled, 1))
        }
    }

    /**
     * Eleventh change, dispatched like the others through the parent manager first.
     */
    fun dispatchEleventhChange(recursive: Boolean) {
        val fragment = (payload as FragmentManager).O5
        if (fragment != null) {
            fragment.parentFragmentManager.l3.dispatchEleventhChange(true)
        }

        val iterator = (owner as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) throw ClassCastException()
            if (recursive) throw NullPointerException()
            throw NullPointerException()
        }
    }

    /**
     * Twelfth change, with the same forwarding.
     */
    fun dispatchTwelfthChange(recursive: Boolean) {
        val fragment = (payload as FragmentManager).O5
        if (fragment != null) {
            fragment.parentFragmentManager.l3.dispatchTwelfthChange(true)
        }

        val iterator = (owner as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) throw ClassCastException()
            if (recursive) throw NullPointerException()
            throw NullPointerException()
        }
    }

    /**
     * Thirteenth change, with the same forwarding.
     */
    fun dispatchThirteenthChange(recursive: Boolean) {
        val fragment = (payload as FragmentManager).O5
        if (fragment != null) {
            fragment.parentFragmentManager.l3.dispatchThirteenthChange(true)
        }

        val iterator = (owner as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) throw ClassCastException()
            if (recursive) throw NullPointerException()
            throw NullPointerException()
        }
    }

    /**
     * Fourteenth change, with the same forwarding.
     */
    fun dispatchFourteenthChange(recursive: Boolean) {
        val fragment = (payload as FragmentManager).O5
        if (fragment != null) {
            fragment.parentFragmentManager.l3.dispatchFourteenthChange(true)
        }

        val iterator = (owner as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) throw ClassCastException()
            if (recursive) throw NullPointerException()
            throw NullPointerException()
        }
    }

    /**
     * Completed downloads use LoadRunnable kind 0. Completed uploads use kind 1 and started
     * uploads kind 2.
     */
    override fun onDownloadCompleted(extractorInput: Int, mediaSourceList: TrackIdentity?, trackType: LoaderStats, loadData: LoadData) {
        resolveEventPair(extractorInput, mediaSourceList)?.let { pair ->
            ((payload as MediaHolder).executor as TaskQueue).post(LoadRunnable(this, pair, trackType, loadData, 0))
        }
    }

    /**
     * owner holds track ids and payload the outputs at the same indices. For ids [1, 2] and i 2,
     * outputs[1] is returned.
     */
    fun getTrackOutput(i: Int): TrackOutput {
        val trackIds = owner as IntArray
        for (index in trackIds.indices) {
            if (i == trackIds[index]) {
                @Suppress("UNCHECKED_CAST")
                val outputs = payload as Array<ExtractorTrack>
                return outputs[index]
            }
        }
        // A track type with no matching id is logged, and a DummyTrackOutput is returned in its
        // place.
        ValueProvider.warn("Unmatched track of type: $i")
        return DummyTrackOutput()
    }

    /**
     * Only the first "id" attribute found is handled: its constraint set is parsed and stored, and
     * the loop then stops.
     */
    fun parseConstraintSet(context: Context, parser: XmlResourceParser) {
        val constraintSetHolder = ConstraintSetHolder()
        val attributeCount = parser.attributeCount
        var attrIndex = 0
        while (attrIndex < attributeCount) {
            val attr = parser.getAttributeName(attrIndex)
            val value = parser.getAttributeValue(attrIndex)
            if (attr == null || value == null || "id" != attr) {
                attrIndex++
                continue
            }
            // A value with a slash is resolved as an id resource by its part after the slash, so
            // "@+id/title" looks up "title".
            var identifier = if (value.contains("/")) {
                val key = value.substring(value.indexOf('/') + 1)
                context.resources.getIdentifier(key, "id", context.packageName)
            } else {
                -1
            }
            // A value without a slash drops its first char and parses the rest as a decimal
            // number, so "@42" gives 42.
            if (identifier == -1 && value.length > 1) {
                identifier = value.substring(1).toInt()
            }

            try {
                var eventType = parser.eventType
                var child: ConstraintEntry? = null
                // Reading stops at the end of the document or at the closing constraintset tag,
                // whichever comes first.
                parsing@ while (eventType != XmlPullParser.END_DOCUMENT) {
                    when (eventType) {
                        XmlPullParser.START_DOCUMENT -> parser.name
                        XmlPullParser.START_TAG -> {
                            when (parser.name) {
                                "Constraint" -> child = ConstraintSetHolder.createEntry(context, Xml.asAttributeSet(parser), false)
                                "ConstraintOverride" -> child = ConstraintSetHolder.createEntry(context, Xml.asAttributeSet(parser), true)
                                "Guideline" -> child = ConstraintSetHolder.createEntry(context, Xml.asAttributeSet(parser), false).also {
                                    it.layout.isGuideline = true
                                }
                                "Barrier" -> child = ConstraintSetHolder.createEntry(context, Xml.asAttributeSet(parser), false).also {
                                    it.layout.helperType = 1
                                }
                                "PropertySet" -> {
                                    if (child == null) {
                                        // Property tags must sit inside an open Constraint. One
                                        // outside it throws, naming the parser's line number.
                                        throw RuntimeException("XML parser error must be within a Constraint ${parser.lineNumber}")
                                    }
                                    child.propertySet.load(context, Xml.asAttributeSet(parser))
                                }
                                "Transform" -> {
                                    if (child == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint ${parser.lineNumber}")
                                    }
                                    child.transform.load(context, Xml.asAttributeSet(parser))
                                }
                                "Layout" -> {
                                    if (child == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint ${parser.lineNumber}")
                                    }
                                    child.layout.load(context, Xml.asAttributeSet(parser))
                                }
                                "Motion" -> {
                                    if (child == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint ${parser.lineNumber}")
                                    }
                                    child.motion.load(context, Xml.asAttributeSet(parser))
                                }
                                "CustomAttribute", "CustomMethod" -> {
                                    if (child == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint ${parser.lineNumber}")
                                    }
                                    CustomAttributeParser.parse(context, parser, child.customAttributes)
                                }
                            }
                        }
                        XmlPullParser.END_TAG -> {
                            // End tags are matched in lower case. A closing constraint,
                            // constraintoverride or guideline stores the open entry under its
                            // viewId and clears it.
                            when (parser.name.lowercase(Locale.ROOT)) {
                                "constraintset" -> break@parsing
                                "constraint", "constraintoverride", "guideline" -> {
                                    val entry = child!!
                                    constraintSetHolder.entries.put(entry.viewId, entry)
                                    child = null
                                }
                            }
                        }
                    }
                    eventType = parser.next()
                }
            } catch (e: XmlPullParserException) {
            } catch (e: IOException) {
            }

            // The set is stored under the identifier even when parsing stopped early on an XML or
            // IO error, since those errors are caught above.
            @Suppress("UNCHECKED_CAST")
            (payload as SparseArray<Any?>).put(identifier, constraintSetHolder)
            break
        }
    }

    /**
     * The shadow bounds are stored as given. The padding applied adds the content padding, so left
     * 4 with a content left of 2 becomes 6.
     */
    fun updateBounds(left: Int, top: Int, right: Int, bottom: Int) {
        val helper = payload as ShadowHelper
        helper.shadowBounds.set(left, top, right, bottom)
        helper.contentPadding.let { rect ->
            ShadowHelper.applyPadding(helper, left + rect.left, top + rect.top, right + rect.right, bottom + rect.bottom)
        }
    }

    /**
     * Rebuilds drawables with rounded corners. LayerDrawables are handled layer by layer, bitmaps
     * become rounded shapes, and any other drawable comes back unchanged.
     */
    fun toRoundedDrawable(drawable: Drawable, clip: Boolean): Drawable = when {
        drawable is RoundedHelperDrawable -> drawable
        drawable is LayerDrawable -> {
            val drawables = arrayOfNulls<Drawable>(drawable.numberOfLayers)
            for (layer in drawables.indices) {
                val id = drawable.getId(layer)
                // Within a layer list, only the progress and secondaryProgress layers are clipped,
                // so the track stays full width while those layers follow the level.
                val layerClip = id == android.R.id.progress || id == android.R.id.secondaryProgress
                drawables[layer] = toRoundedDrawable(drawable.getDrawable(layer), layerClip)
            }
            // The new LayerDrawable copies each layer's id, gravity, size and insets, so the seek
            // bar still finds its layers by id.
            LayerDrawable(drawables).apply {
                for (index in drawables.indices) {
                    setId(index, drawable.getId(index))
                    setLayerGravity(index, drawable.getLayerGravity(index))
                    setLayerWidth(index, drawable.getLayerWidth(index))
                    setLayerHeight(index, drawable.getLayerHeight(index))
                    setLayerInsetLeft(index, drawable.getLayerInsetLeft(index))
                    setLayerInsetRight(index, drawable.getLayerInsetRight(index))
                    setLayerInsetTop(index, drawable.getLayerInsetTop(index))
                    setLayerInsetBottom(index, drawable.getLayerInsetBottom(index))
                    setLayerInsetStart(index, drawable.getLayerInsetStart(index))
                    setLayerInsetEnd(index, drawable.getLayerInsetEnd(index))
                }
            }
        }
        drawable is BitmapDrawable -> {
            val bitmap = drawable.bitmap
            // Only the first bitmap seen is kept in payload; later bitmaps do not replace it.
            if ((payload as Bitmap?) == null) {
                payload = bitmap
            }
            // The eight radii are an x and y pair for each of the four corners, all 5 px. The
            // shader repeats the bitmap across and clamps it downward.
            ShapeDrawable(RoundRectShape(kotlin.FloatArray(8) { 5.0f }, null, null)).apply {
                paint.shader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
                paint.colorFilter = drawable.paint.colorFilter
            }.let { shapeDrawable ->
                if (clip) ClipDrawable(shapeDrawable, android.view.Gravity.LEFT, ClipDrawable.HORIZONTAL) else shapeDrawable
            }
        }
        else -> drawable
    }

    /**
     * Reaches the EmojiWatcher through the bridge's helper. Nothing happens when the flag already
     * has the requested value.
     */
    fun setEmojiCompatEnabled(enabled: Boolean) {
        val emojiWatcher = ((payload as EditTextEmojiBridge).helper as CatalogHelper).payload as EmojiWatcher
        if (emojiWatcher.enabled != enabled) {
            if (emojiWatcher.processor != null) {
                val registry = EmojiRegistry.get()
                val callback = emojiWatcher.processor
                registry.javaClass
                CommonUtils.checkNotNull(callback, "initCallback cannot be null")
                val lock = registry.initLock
                // A pending init callback is unregistered under the registry's write lock. The
                // finally block releases the lock even if removal throws.
                lock.writeLock().lock()
                try {
                    registry.initCallbacks.remove(callback)
                } finally {
                    lock.writeLock().unlock()
                }
            }
            emojiWatcher.enabled = enabled
            // Turning support on processes the current text at once, using the registry's present
            // load state.
            if (enabled) {
                val state = EmojiRegistry.get().loadState()
                EmojiWatcher.processText(emojiWatcher.editText, state)
            }
        }
    }

    /**
     * The parser in owner reads the stream. A non-empty list in payload is then applied through
     * copy, while a null or empty list leaves the result as parsed.
     */
    @Throws(IOException::class)
    override fun parse(uri: Uri, stream: InputStream): Any? {
        val parsed = (owner as StreamParser).parse(uri, stream) as Copyable
        val list = payload as List<*>?
        return if (!list.isNullOrEmpty()) parsed.copy(list) as Copyable else parsed
    }

    constructor(text: EditText, kind: Int) {
        this.kind = kind
        when (kind) {
            // kind 16 installs an EmojiWatcher on the text and a shared editable factory.
            16 -> {
                owner = text
                val watcher = EmojiWatcher(text)
                payload = watcher
                text.addTextChangedListener(watcher)
                // Double-checked locking creates the shared factory once for all fields. A failed
                // class lookup is ignored, and the factory is installed anyway.
                if (EmojiEditables.instance == null) {
                    synchronized(EmojiEditables.lock) {
                        if (EmojiEditables.instance == null) {
                            val factory = EmojiEditables()
                            try {
                                EmojiEditables.watcherClass = Class.forName(
                                    "android.text.DynamicLayout\$ChangeWatcher",
                                    false,
                                    EmojiEditables::class.java.classLoader
                                )
                            } catch (e: Throwable) {
                            }
                            EmojiEditables.instance = factory
                        }
                    }
                }
                text.setEditableFactory(EmojiEditables.instance)
            }
            else -> {
                // Any other kind only keeps the text and an EditTextEmojiBridge for it.
                owner = text
                payload = EditTextEmojiBridge(text)
            }
        }
    }

    /**
     * kind 17: owner holds the metadata store and payload the GlyphSupport that hasGlyphs reads.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(metadata: MetadataStore, spanMaker: SpanMaker, glyphSupport: GlyphSupport) {
        kind = 17
        owner = metadata
        payload = glyphSupport
    }

    /**
     * kind 5: the handler is kept only when there is a listener, and in that case it must not be
     * null.
     */
    constructor(handler: Handler?, listener: RendererListener?) {
        kind = 5
        owner = if (listener != null) handler!! else null
        payload = listener
    }

    constructor(helper: ShadowHelper) {
        kind = 10
        payload = helper
    }

    // from constructor(context: Context, kind: Int):
    // when (kind) {
            8 -> {
                // kind 8 resolves the theme's calendar style, failing when it is missing. It keeps
                // the item styles at indices 9 and 10 in owner and payload, then recycles the
                // array.
                val array = context.obtainStyledAttributes(
                    ThemeAttrs.resolveOrThrow(context, R.attr.materialCalendarStyle, CalendarPicker::class.java.canonicalName).data,
                    MaterialStyleables.materialCalendar
                )
                AppUtils.createItemStyle(context, array.getResourceId(4, 0))
                AppUtils.createItemStyle(context, array.getResourceId(2, 0))
                AppUtils.createItemStyle(context, array.getResourceId(3, 0))
                AppUtils.createItemStyle(context, array.getResourceId(5, 0))
                val list = ResourceHelper.colorStateListOf(context, array, 7)
                owner = AppUtils.createItemStyle(context, array.getResourceId(9, 0))
                AppUtils.createItemStyle(context, array.getResourceId(8, 0))
                payload = AppUtils.createItemStyle(context, array.getResourceId(10, 0))
                Paint().color = list.defaultColor
                array.recycle()
            }
            14 -> {
                val wrapper = Wrapper()
                // The application context keeps this object from holding a shorter-lived Context.
                owner = context.applicationContext
                payload = wrapper
            }
    // }

    companion object {
        /**
         * The indices here are the ones loadAttributes passes to getDrawableIfKnown: 0 for
         * indeterminate and 1 for progress.
         */
        @JvmField
        val drawableAttrs = intArrayOf(
            android.R.attr.indeterminateDrawable,
            android.R.attr.progressDrawable
        )

        /**
         * Deletes a whole EmojiMarkSpan when delete or backspace would land in it. It acts only
         * with no modifier keys and a collapsed caret.
         */
        @JvmStatic
        fun deleteSpanAtCursor(editable: Editable, event: KeyEvent, forward: Boolean): Boolean {
            if (!KeyEvent.metaStateHasNoModifiers(event.metaState)) return false
            val start = Selection.getSelectionStart(editable)
            val end = Selection.getSelectionEnd(editable)
            if (start == -1 || end == -1 || start != end) return false
            val spans = editable.getSpans(start, end, EmojiMarkSpan::class.java)
            if (spans.isNullOrEmpty()) return false
            spans.forEach { span ->
                val spanStart = editable.getSpanStart(span)
                val spanEnd = editable.getSpanEnd(span)
                // A forward delete matches at the span's start and a backward delete at its end; a
                // caret inside matches either way. With a span over 3 to 5, backspace at 5 removes
                // chars 3 to 5, while backspace at 3 leaves the span.
                if ((forward && start == spanStart) || (!forward && start == spanEnd) || (start > spanStart && start < spanEnd)) {
                    editable.delete(spanStart, spanEnd)
                    // The first matching span is deleted and true is returned, so at most one span
                    // goes per key press.
                    return true
                }
            }
            return false
        }

    }
}
