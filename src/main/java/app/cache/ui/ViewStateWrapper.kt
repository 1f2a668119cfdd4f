/*
 * Wraps one untyped target object and implements many unrelated callback and accessor interfaces
 * over it, each method casting target to the type it needs. The constructor used decides what
 * target is, so an instance only works with the methods that match that object; any other method
 * fails its cast. The methods fall into groups. Accessors turn a w7_2 record into Ac and sb value
 * objects. putEntry and removeValue keep a multimap on an o_2 table whose entries can hold p_2
 * sets. Other groups handle swipe gestures, release failed sessions, store typed values in a
 * HashMap, and write files to a cache directory. The target field is the only state the groups
 * share.
 */
package app.cache.ui

import Ac.h_2
import B7.m_2
import B7.n_2
import F.D_2
import G0.o_2
import G0.p_2
import G0.q_2
import G0.t_2
import I0.W_2
import I7.j_2
import I7.l_2
import I7.r_2
import J.x_2
import L1.f
import S9.d6_2
import S9.e6_2
import S9.r6_2
import S9.s0_2
import S9.u0_2
import S9.v0_2
import S9.w7_2
import S9.w8_2
import T.B0_2
import W9.e
import Xa.i_2
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.camera.core.impl.L_2
import com.yalantis.ucrop.view.UCropView
import i2.w_2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.GeneralSecurityException
import java.security.Provider
import java.security.Security
import java.util.LinkedHashSet
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import androidx.core.util.Preconditions as g_2
import u9.k

/**
 * Has no state besides target, so the interface methods are independent; which ones can run
 * depends only on the runtime type of target.
 */
open class ViewStateWrapper : n_2, w8_2, Bc.a_2, x_2, m_2, J3.a_2, k, e0.c, q8.a_2<Any?>, i_2 {

    /**
     * Public and mutable, so a caller can swap the wrapped object after construction, which
     * changes which methods will work.
     */
    @JvmField
    var target: Any? = null

    /**
     * Stores the object without any type check; a mismatch shows up later as a failed cast in
     * whichever method is called.
     */
    constructor(target: Any?) {
        this.target = target
    }

    /**
     * Builds a fresh container from a code: 24 gives the HashMap that putValue expects, 14 gives
     * the o_2 table that putEntry and removeValue expect, 5 and 9 give atomics starting at 0 and
     * false, and any other code gives a CopyOnWriteArrayList.
     */
    constructor(initialState: Int) {
        this.target = when (initialState) {
            24 -> HashMap<Any, Any?>()
            5 -> AtomicInteger(0)
            9 -> AtomicBoolean(false)
            14 -> o_2(6)
            else -> CopyOnWriteArrayList<Any?>()
        }
    }

    constructor(textView: TextView?, canAdjustTruncation: Boolean) {
        g_2.checkNotNull(textView, "textView cannot be null")
        // The flag picks which wrapper type becomes target: f when true, L1.g_2 otherwise.
        this.target = if (canAdjustTruncation) f(textView) else L1.g_2(textView)
    }

    /**
     * Leaves target null, so every method that casts target fails until target is assigned.
     */
    constructor()

    /**
     * Tries the named security providers in this fixed order and returns the result from the first
     * one for which u succeeds. Providers not installed are skipped. If none is installed, the
     * exception has a null cause.
     */
    override fun createSecureProvider(providerName: String): Any? {
        val providerNames = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt")
        val providers = mutableListOf<Provider>()

        for (name in providerNames) {
            Security.getProvider(name)?.let { providers.add(it) }
        }

        // Keeps only the first failure as the cause of the final exception; later failures are
        // dropped.
        var lastError: Exception? = null
        for (provider in providers) {
            try {
                return (target as Xa.k).u(providerName, provider)
            } catch (e: Exception) {
                if (lastError == null) {
                    lastError = e
                }
            }
        }
        throw GeneralSecurityException("No good Provider found.", lastError)
    }

    /**
     * Reads the c and d_2 fields of the Da.o_2 target and passes them on to V7.m_2 unchanged;
     * either may be null.
     */
    override fun createDecoderPair(): Any {
        val config = target as Da.o_2
        val parser = config.c as s9.g_2?
        val context = config.d_2 as w_2?
        return V7.m_2(parser, context)
    }

    override fun onEventDispatched(event: Any?) {
        val task = event as e
        val scanner = target as Q9.i_2
        val lock = scanner.l
        val item: u9.j_2?

        synchronized(lock) {
            lock.b = false
            val result = lock.c_2 as J1.f
            item = result.b as u9.j_2?
        }

        // The listener is called after the synchronized block ends, so it runs without holding the
        // lock, and it is skipped when no item was pending.
        if (item != null) {
            val listener = lock.d_2 as Q9.a_2
            listener.b(item, 2441)
        }
    }

    override fun getCropRectangle(): Ac.f? {
        val state = target as w7_2
        val rect = state.g
        if (rect != null) {
            // Passes rect.b before rect.a; getCustomFontFamily builds its variations with the same
            // order.
            return Ac.f(rect.b, rect.a)
        }
        return null
    }

    fun setCropRect(rect: RectF) {
        val uCropView = target as UCropView
        val cropImageView = uCropView.a

        // Stores the aspect ratio as width over height: a 400×300 rect gives about 1.333. A zero
        // height gives an infinite ratio, or NaN if the width is also zero.
        cropImageView.v = rect.width() / rect.height()
        // Each edge is shifted by the padding on its own side before it is stored in t.
        cropImageView.t.set(
            rect.left - cropImageView.paddingLeft,
            rect.top - cropImageView.paddingTop,
            rect.right - cropImageView.paddingRight,
            rect.bottom - cropImageView.paddingBottom,
        )

        val drawable = cropImageView.drawable
        // Recomputes the layout from the image's own size only when a drawable is set; j(true)
        // then runs in both cases.
        if (drawable != null) {
            cropImageView.b(drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
        cropImageView.j(true)
    }

    // Open-addressing insert: `value` is the map key, `key` is added to the entry stored under it.
    fun putEntry(key: W_2, value: Any?) {
        // Starts as the key being added; it becomes the existing entry, or a new set, when value
        // is already present in the table.
        var entry: Any = key
        val map = target as o_2

        // Multiplies the hash by a constant and folds the low 16 bits into the upper half; a null
        // value hashes as 0.
        val hash = (value?.hashCode() ?: 0) * -862048943
        val mixedHash = hash xor (hash shl 16)
        // The upper 25 bits pick the starting slot and the low 7 bits become the control byte
        // stored in the metadata for that slot.
        val primaryMask = mixedHash ushr 7
        val controlByte = (mixedHash and 0x7F).toLong()
        val mask = map.d
        var index = primaryMask and mask
        var probeShift = 0

        while (true) {
            val metadata = map.a
            // Reads the 8 metadata bytes starting at index, which can span two longs. For index
            // 13, byteOffset is 1 and bitShift is 40, so the top 3 bytes of word 1 and the low 5
            // bytes of word 2 are read. When bitShift is 0, the sign mask zeroes the second word,
            // because a 64-bit shift would not move it.
            val byteOffset = index shr 3
            val bitShift = (index and 7) shl 3
            val shiftedLong = metadata[byteOffset] ushr bitShift
            val combinedLong = (((-bitShift.toLong()) shr 63) and (metadata[byteOffset + 1] shl (64 - bitShift))) or shiftedLong

            // The XOR turns each byte equal to the control byte into zero. The zero-byte test then
            // sets the high bit of those bytes. A flagged byte can be a false match, so each
            // candidate is checked against its stored key.
            val match = combinedLong xor (controlByte * 0x0101010101010101L)
            var matches = match.inv() and (match - 0x0101010101010101L) and -0x7F7F7F7F7F7F7F80L

            while (true) {
                var slotIndex: Int
                if (matches != 0L) {
                    // Trailing zeros divided by 8 give the byte position in the group, which is
                    // added to the group start and wrapped by the mask.
                    slotIndex = ((matches.countTrailingZeroBits() shr 3) + index) and mask
                    if (map.b[slotIndex] != value) {
                        // Clears the lowest flag so the next candidate in the same group is tried.
                        matches = matches and (matches - 1)
                        continue
                    }
                } else {
                    // No empty slot in this group: keep probing.
                    if ((combinedLong and (combinedLong.inv() shl 6) and -0x7F7F7F7F7F7F7F80L) == 0L) {
                        // The step grows by 8 on each miss. With mask 63 and start 5, the probe
                        // visits 5, 13, 29, 53, then 21.
                        probeShift += 8
                        index = (index + probeShift) and mask
                        break
                    }

                    // The slot returned by map.b becomes the insertion point for a new key.
                    var insertionIndex = map.b(primaryMask)
                    // When the counter f is exhausted and the chosen slot's byte is not 254, the
                    // table is rebuilt through map.g, and the slot is looked up again because the
                    // layout has changed.
                    if (map.f == 0 && ((map.a[insertionIndex shr 3] shr ((insertionIndex and 7) shl 3)) and 0xFFL) != 254L) {
                        val currentMask = map.d
                        if (currentMask > 8 && java.lang.Long.compareUnsigned(map.e * 32L, currentMask * 25L) <= 0) {
                            map.g(map.d)
                        } else {
                            map.g(q_2.b(map.d))
                        }
                        insertionIndex = map.b(primaryMask)
                    }

                    // e counts stored keys. f goes down only when the slot taken was a 128 byte,
                    // so reusing a 254 slot leaves f as it was.
                    map.e++
                    val emptyCount = map.f
                    val groups = map.a
                    val metadataOffset = insertionIndex shr 3
                    val word = groups[metadataOffset]
                    val metadataShift = (insertionIndex and 7) shl 3
                    map.f = emptyCount - if (((word shr metadataShift) and 0xFFL) == 128L) 1 else 0

                    // Writes the control byte into the slot's metadata byte, leaving the other
                    // seven bytes of the word unchanged.
                    groups[metadataOffset] = (word and (255L shl metadataShift).inv()) or (controlByte shl metadataShift)
                    val currentCapacity = map.d
                    // Also writes a mirror copy so that 8-byte reads near the end of the table see
                    // wrapped bytes. With mask 15, slot 2 maps to 11+7=18, the copy past the end;
                    // slot 10 maps to 3+7=10, the same byte rewritten.
                    val wrappedOffset = ((insertionIndex - 7) and currentCapacity) + (currentCapacity and 7)
                    val wrappedByteOffset = wrappedOffset shr 3
                    val wrappedShift = (wrappedOffset and 7) shl 3
                    groups[wrappedByteOffset] = ((255L shl wrappedShift).inv() and groups[wrappedByteOffset]) or (controlByte shl wrappedShift)

                    // Stores the new slot as its bitwise complement, so a negative slotIndex marks
                    // a fresh insertion.
                    slotIndex = insertionIndex.inv()
                }

                val isNew = slotIndex < 0
                val existing = if (isNew) null else map.c[slotIndex]
                if (existing != null) {
                    // An existing set simply gains the key. Adding the same key object twice
                    // leaves the entry unchanged, because the identity check below keeps it as it
                    // is.
                    if (existing is p_2) {
                        existing.a(key)
                        entry = existing
                    } else if (existing !== key) {
                        // Replaces a single stored key with a new set holding the old key and then
                        // the new one.
                        val set = p_2()
                        set.a = q_2.a
                        set.b = H0.a_2.c
                        set.c(q_2.d(6))
                        set.a(existing)
                        set.a(key)
                        entry = set
                    } else {
                        entry = existing
                    }
                }

                // A new slot stores both value and entry; an existing slot only has its entry
                // replaced.
                if (isNew) {
                    val finalIndex = slotIndex.inv()
                    map.b[finalIndex] = value
                    map.c[finalIndex] = entry
                } else {
                    map.c[slotIndex] = entry
                }
                return
            }
        }
    }

    override fun getImageSize(): Ac.g_2? {
        val state = target as w7_2
        val size = state.h
        if (size != null) {
            return Ac.g_2(size.a, size.b)
        }
        return null
    }

    override fun getPoints(): Array<Point?>? {
        // Returns the record's own array, so a change made by the caller is seen by later calls.
        return (target as w7_2).e
    }

    /**
     * Builds the smallest rect that holds every point, with the max coordinates inclusive: (2,5)
     * and (8,1) give Rect(2,1,8,5). An empty array gives a rect with MAX_VALUE on its left and top
     * and MIN_VALUE on its right and bottom.
     */
    override fun getBoundingRect(): Rect? {
        var boundingRect: Rect? = null
        val state = target as w7_2
        
        if (state.e != null) {
            var minX = Integer.MAX_VALUE
            var maxX = Integer.MIN_VALUE
            var minY = Integer.MAX_VALUE
            var maxY = Integer.MIN_VALUE
            
            for (point in state.e!!) {
                minX = minX.coerceAtMost(point!!.x)
                maxX = maxX.coerceAtLeast(point.x)
                minY = minY.coerceAtMost(point.y)
                maxY = maxY.coerceAtLeast(point.y)
            }
            
            boundingRect = Rect(minX, minY, maxX, maxY)
        }
        
        return boundingRect
    }

    override fun getFormat(): Int {
        return (target as w7_2).a
    }

    /**
     * Requires target to be a LinearLayout, as set up by bindRequiredViews.
     */
    override fun getRoot(): View {
        return target as LinearLayout
    }

    override fun getTypeface(): String? {
        return (target as w7_2).b
    }

    override fun getFontSpec(): Ac.d? {
        val state = target as w7_2
        val spec = state.f
        if (spec != null) {
            return Ac.d(spec.a, spec.b, spec.c, spec.d)
        }
        return null
    }

    override fun getDetailRecord(): Ac.c? {
        val state = target as w7_2
        val record = state.n
        if (record == null) {
            return null
        }
        // Copies all fourteen fields across in the same order.
        return Ac.c(
            record.a, record.b, record.c, record.d, record.e, record.f, record.g,
            record.h, record.i, record.j, record.k, record.l, record.m, record.n
        )
    }

    override fun getFontMetadata(): sb.c? {
        val state = target as w7_2
        val metadata = state.l
        if (metadata == null) {
            return null
        }

        var context: Ac.b_2? = null
        // The language hint comes from f and the context comes from g; each is optional on its
        // own, and both are built with the h field and 0.
        val langHint = metadata.f?.let {
            Ac.b_2(it.h, 0)
        }
        
        metadata.g?.let {
            context = Ac.b_2(it.h, 0)
        }

        // The trailing 1 sets this form apart from the nested one in getCustomFontFamily, which
        // passes 3.
        return sb.c(
            metadata.a, metadata.b, metadata.c, metadata.d, metadata.e,
            langHint, context, 1
        )
    }

    /**
     * Assembles a font family result. Each nested list skips null elements, and a missing source
     * array gives an empty list rather than null. The family is null only when state.m is absent.
     */
    override fun getCustomFontFamily(): sb.c? {
        val state = target as w7_2
        val family = state.m
        if (family == null) {
            return null
        }

        var fontMetadata: sb.c? = null
        if (family.a != null) {
            val details = family.a
            fontMetadata = sb.c(
                details.a, details.b, details.c, details.d, details.e, details.f, details.g, 3
            )
        }

        val variations = mutableListOf<Ac.f?>()
        if (family.d != null) {
            for (variation in family.d) {
                if (variation != null) {
                    variations.add(Ac.f(variation.b, variation.a))
                }
            }
        }

        val specs = mutableListOf<Ac.d?>()
        if (family.e != null) {
            for (spec in family.e) {
                if (spec != null) {
                    specs.add(Ac.d(spec.a, spec.b, spec.c, spec.d))
                }
            }
        }

        val languageHint: List<String?> = if (family.f != null) {
            // asList gives a fixed-size view backed by family.f, so changes made through it reach
            // the array, and adding to it throws.
            family.f.asList()
        } else {
            ArrayList<String?>()
        }

        val contexts = mutableListOf<Ac.a_2?>()
        if (family.g != null) {
            for (context in family.g) {
                if (context != null) {
                    contexts.add(Ac.a_2(context.a, context.b))
                }
            }
        }

        return sb.c(
            fontMetadata, family.b, family.c, variations, specs, languageHint, contexts
        )
    }

    override fun getFontData(): ByteArray? {
        return (target as w7_2).o
    }

    override fun getFontName(): String? {
        return (target as w7_2).c
    }

    override fun getFontWeight(): Int {
        return (target as w7_2).d
    }

    override fun getSize(): Ac.e? {
        val state = target as w7_2
        val size = state.k
        if (size != null) {
            return Ac.e(size.a, size.b)
        }
        return null
    }

    override fun getUrl(): h_2? {
        val state = target as w7_2
        val urlObj = state.j
        if (urlObj != null) {
            // Passes 0 as the third argument in every case.
            return h_2(urlObj.a, urlObj.b, 0)
        }
        return null
    }

    override fun getVersionInfo(): Ac.i_2? {
        val state = target as w7_2
        val version = state.i
        if (version != null) {
            return Ac.i_2(version.a, version.b, version.c)
        }
        return null
    }

    /**
     * Picks the thick or thin type from Cc.a_2.c(), and requires target to be an e6_2, which is
     * placed into the options before they are wrapped in r6_2.
     */
    override fun createConfig(): Da.o_2 {
        val config = sb.c(9)
        config.d_2 = if (Cc.a_2.c()) d6_2.TYPE_THICK else d6_2.TYPE_THIN

        val options = vc.c(19)
        options.b = target as e6_2
        config.f = r6_2(options)

        return Da.o_2(config, 0)
    }

    override fun onStateChanged(fromState: n_2) {}

    /**
     * progress is the raw X where the drag began, as passed by onSwipeEnd. Only a rightward drag
     * of more than 35% of the container width counts as a dismissal: on a 1000 px container, the
     * drag must pass 350 px. Nothing happens if the first child is not an r_2.
     */
    override fun onSwipeProgress(progress: Float, event: MotionEvent) {
        val container = target as j_2
        val rootView = container.getChildAt(0) as? r_2 ?: return
        val diff = event.rawX - progress

        if (diff > 0.35f * container.measuredWidth) {
            // The pivot is the left edge when F0 is the last index of o0(), and the right edge
            // otherwise.
            val pivotX = if (container.F0 == container.o0().size - 1) 0f else container.width.toFloat()
            // Pivot types of 0 mean absolute pixels, so the view shrinks toward that edge at half
            // the container height, over 200 ms.
            val animation = ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, 0, pivotX, 0, (container.height / 2).toFloat())
            
            animation.setAnimationListener(l_2(container, 0))
            animation.duration = 200L
            rootView.startAnimation(animation)
        } else {
            // A short drag instead resets each view from t_2 and clears b1.
            for (view in t_2(container, 3)) {
                s0_2.a(view as View)
            }
            container.b1 = false
        }
    }

    /**
     * Passes the recorded start X to the listener, then resets the state and clears g so the next
     * gesture records a new start. Returning false leaves the event unconsumed.
     */
    override fun onSwipeEnd(event: MotionEvent): Boolean {
        val swipeState = target as B7.o_2
        
        if (swipeState.g != null) {
            swipeState.f?.onSwipeProgress(swipeState.g!!.toFloat(), event)
        }
        
        swipeState.setState(swipeState.d)
        swipeState.g = null
        return false
    }

    override fun onSwipeMove(event: MotionEvent): Boolean {
        // Only the pointer whose id is stored in v0_2.a is tracked; any other pointer resets the
        // state.
        val currentPointerId = v0_2.a
        val pointerId = event.getPointerId(0)
        val swipeState = target as B7.o_2

        if (currentPointerId != pointerId) {
            swipeState.setState(swipeState.d)
            return true
        }

        val targetView = swipeState.a
        // Compares the current position only with the oldest historical sample. An event with no
        // history changes nothing but is still consumed.
        if (event.historySize != 0) {
            val historicalY = event.getHistoricalY(0, 0)
            val y = event.getY(0)
            val historicalX = event.getHistoricalX(0, 0)
            val currentX = event.getX(0)
            
            // A move that is more vertical than horizontal is left alone, so vertical scrolling
            // still works.
            if (Math.abs(currentX - historicalX) < Math.abs(y - historicalY)) {
                return true
            }
            
            val currentTranslation = targetView.translationX
            u0_2.a = currentTranslation
            val movingRight = currentX - historicalX > 0.0f
            u0_2.b = movingRight
            // Movement toward the resisting side is damped.
            val deltaX = (currentX - historicalX) / (if (movingRight == v0_2.c) 3.0f else 1.0f)
            val newTranslation = currentTranslation + deltaX
            
            // Records the raw X only on the first horizontal move of the gesture; onSwipeEnd
            // clears it.
            if (swipeState.g == null) {
                swipeState.g = event.rawX
            }
            
            val isScrollLeft = v0_2.c
            // This is the same view as targetView, so its own translation and its children's
            // fractions are updated together.
            val recyclerView = swipeState.a
            
            // Crossing the limit v0_2.b in the allowed direction snaps to that limit, shifts the
            // event so it reports the limit X, and switches to state c.
            if ((isScrollLeft && !u0_2.b && newTranslation <= v0_2.b) || 
                (!isScrollLeft && u0_2.b && newTranslation >= v0_2.b)) {
                
                targetView.translationX = v0_2.b
                var index = 0
                while (index < recyclerView.getChildCount()) {
                    val child = recyclerView.getChildAt(index) ?: throw IndexOutOfBoundsException()
                    // Each child gets (left + translation) divided by the content width: left 200,
                    // translation −100 and width 1000 give 0.1.
                    s0_2.b(child, (child.left + v0_2.b) / ((recyclerView.getMeasuredWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight()) * 1.0f))
                    ++index
                }
                
                event.offsetLocation(v0_2.b - event.getX(0), 0.0f)
                swipeState.setState(swipeState.c)
            } else {
                // Stops the parent from taking over the gesture while the view is being dragged.
                if (targetView.parent != null) {
                    targetView.parent.requestDisallowInterceptTouchEvent(true)
                }
                
                val timeDelta = event.eventTime - event.getHistoricalEventTime(0)
                // A zero time gap leaves the velocity unchanged instead of dividing by zero.
                if (timeDelta > 0L) {
                    swipeState.i = deltaX / timeDelta.toFloat()
                }
                
                targetView.translationX = newTranslation
                var index = 0
                while (index < recyclerView.getChildCount()) {
                    val child = recyclerView.getChildAt(index) ?: throw IndexOutOfBoundsException()
                    s0_2.b(child, (child.left + newTranslation) / ((recyclerView.getMeasuredWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight()) * 1.0f))
                    ++index
                }
            }
        }
        
        return true
    }

    override fun t(menu: J.m_2): Boolean {
        val layout = target as D_2
        val window = layout.l.callback
        // The event is passed on only when a window callback is set, but the method returns true
        // in every case.
        window?.onMenuOpened(108, menu)
        return true
    }

    override fun c(menuItem: J.m_2, isChecked: Boolean) {
        val layout = target as D_2
        // Only the item is passed to r; the isChecked flag is not used.
        layout.r(menuItem)
    }

    override fun onFailure(throwable: Throwable) {
        val session = target as B0_2
        // Releases each surface and nulls the list under the session lock, so running this again
        // on the same session does nothing to the surfaces.
        synchronized(session.a) {
            val surfaces = session.k_2
            if (surfaces != null) {
                for (surface in surfaces as List<L_2>) {
                    surface.decrementUseCount()
                }
                session.k_2 = null
            }
        }
        session.u.v()

        // Release every session registered before this one.
        val repository = session.b
        // Stops at this session. If it is not in the list, every listed session is released.
        for (other in repository.y() as ArrayList<B0_2>) {
            if (other === session) {
                break
            }
            synchronized(other.a) {
                val surfaces = other.k_2
                if (surfaces != null) {
                    for (surface in surfaces as List<L_2>) {
                        surface.decrementUseCount()
                    }
                    other.k_2 = null
                }
            }
            other.u.v()
        }
        // Removes the session from the repository set last, under the repository's own lock.
        synchronized(repository.b) {
            (repository.e as LinkedHashSet<Any?>).remove(session)
        }
    }

    override fun onSuccess(result: Any?) {
        // Has no effect beyond the cast, which fails for a result that is not a Void.
        result as Void?
    }

    fun onPageSelected(position: Int) {}
    fun onPageScrolled(position: Int, positionOffset: Float) {}
    fun onPageScrollStateChanged(state: Int) {}

    /**
     * Requires target to be the HashMap built by code 24. A null value is stored as a null
     * mapping, so the key stays in the map.
     */
    fun putValue(key: String?, value: Any?) {
        val map = target as HashMap<String?, Any?>
        
        if (value == null) {
            map[key] = null
            return
        }

        // Compares exact classes, so a subclass or any other collection type, such as ArrayList,
        // is rejected.
        val type: Class<*> = value.javaClass

        val isSupported = type == java.lang.Boolean::class.java ||
                type == java.lang.Byte::class.java ||
                type == java.lang.Integer::class.java ||
                type == java.lang.Long::class.java ||
                type == java.lang.Float::class.java ||
                type == java.lang.Double::class.java ||
                type == String::class.java ||
                type == Array<Boolean>::class.java ||
                type == Array<Byte>::class.java ||
                type == Array<Int>::class.java ||
                type == Array<Long>::class.java ||
                type == Array<Float>::class.java ||
                type == Array<Double>::class.java ||
                type == Array<String>::class.java

        if (isSupported) {
            map[key] = value
        } else if (type == BooleanArray::class.java) {
            val list = value as BooleanArray
            map[key] = list.toTypedArray()
        } else if (type == ByteArray::class.java) {
            val list = value as ByteArray
            map[key] = list.toTypedArray()
        } else if (type == IntArray::class.java) {
            val list = value as IntArray
            map[key] = list.toTypedArray()
        } else if (type == LongArray::class.java) {
            val list = value as LongArray
            map[key] = list.toTypedArray()
        } else if (type == FloatArray::class.java) {
            val list = value as FloatArray
            map[key] = list.toTypedArray()
        } else if (type == DoubleArray::class.java) {
            val list = value as DoubleArray
            map[key] = list.toTypedArray()
        } else {
            throw IllegalArgumentException("Key ${key}has invalid type $type")
        }
    }

    /**
     * Every key must be a String or null, or the cast fails. Entries are handled in iteration
     * order, so a bad value throws after the earlier entries are already stored.
     */
    fun putAllValues(map: HashMap<*, *>) {
        for (entry in map.entries) {
            putValue(entry.key as String?, entry.value)
        }
    }

    // Removes `value` from the entry stored under `key`, dropping the key once its entry is empty.
    fun removeValue(key: Any?, value: Any?): Boolean {
        val map = target as o_2
        // Returns false when the key has no entry.
        val currentValue = map.c(key) ?: return false
        
        if (currentValue is p_2) {
            // Uses the same hashing and probing as putEntry, but over the set's own table.
            val hash = (value?.hashCode() ?: 0) * -862048943
            val mixedHash = hash xor (hash shl 16)
            val controlByte = mixedHash and 0x7F
            val mask = currentValue.c
            var index = (mixedHash ushr 7) and mask
            var probeShift = 0
            
            while (true) {
                val metadata = currentValue.a
                val byteOffset = index shr 3
                val bitShift = (index and 7) shl 3
                val shiftedLong = metadata[byteOffset] ushr bitShift
                val combinedLong = (((-bitShift.toLong()) shr 63) and (metadata[byteOffset + 1] shl (64 - bitShift))) or shiftedLong
                
                val match = (controlByte * 0x0101010101010101L) xor combinedLong
                var matches = match.inv() and (match - 0x0101010101010101L) and -0x7F7F7F7F7F7F7F80L
                
                while (true) {
                    var slotIndex: Int
                    if (matches != 0L) {
                        slotIndex = ((matches.countTrailingZeroBits() shr 3) + index) and mask
                        if (currentValue.b[slotIndex] != value) {
                            matches = matches and (matches - 1)
                            continue
                        }
                    } else {
                        if ((combinedLong and (combinedLong.inv() shl 6) and -0x7F7F7F7F7F7F7F80L) == 0L) {
                            probeShift += 8
                            index = (index + probeShift) and mask
                            break
                        }
                        // Reaching an empty byte without a match means the value is absent; -1
                        // makes the method return false without changing anything.
                        slotIndex = -1
                    }

                    val removed = slotIndex >= 0
                    if (removed) {
                        currentValue.e(slotIndex)
                    }
                    if (removed && currentValue.d()) {
                        map.e(key)
                    }
                    return removed
                }
            }
        }

        // A single stored value is compared with equals here, while putEntry uses identity to
        // decide whether to build a set.
        if (currentValue == value) {
            map.e(key)
            return true
        }

        return false
    }

    /**
     * Creates the cache subdirectory under the context's cache directory. A plain file with that
     * name is deleted first, so the directory can take its place.
     */
    fun getFontCacheDir(): File {
        val config = target as Ad.b_2
        val cacheDir = File(config.b.cacheDir, "lottie_network_cache")
        if (cacheDir.isFile) {
            cacheDir.delete()
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir
    }

    @Throws(IOException::class)
    fun writeToCacheFile(url: String, inputStream: InputStream, task: CartAddTask): File {
        val fileName = buildCacheFileName(url, task, true)
        val file = File(getFontCacheDir(), fileName)

        inputStream.use { input ->
            FileOutputStream(file).use { output ->
                val buffer = ByteArray(1024)
                var bytesRead: Int
                while (input.read(buffer).also { bytesRead = it } != -1) {
                    output.write(buffer, 0, bytesRead)
                }
                output.flush()
            }
        }
        return file
    }

    companion object {
        // The binder mapper's name for bindRequiredViews.
        @JvmStatic
        fun bind(rootView: View): ViewStateWrapper = bindRequiredViews(rootView)

        @JvmStatic
        fun bindRequiredViews(rootView: View): ViewStateWrapper {
            // Fails with a message that names the missing resource, before the root is cast.
            if (rootView.findViewById<ImageView>(2131362234) == null) {
                val missing = "Missing required view with ID: ${rootView.resources.getResourceName(2131362234)}"
                throw NullPointerException(missing)
            }
            // A root that is not a LinearLayout fails this cast.
            return ViewStateWrapper(rootView as LinearLayout)
        }

        @JvmStatic
        fun buildCacheFileName(url: String, task: CartAddTask, forWrite: Boolean): String {
            val sanitized = url.replace("\\W+".toRegex(), "")
            // With forWrite the name ends in ".temp" followed by the extension; otherwise it ends
            // in the extension alone.
            return "lottie_cache_" + sanitized + (if (forWrite) ".temp" + task.extension else task.extension)
        }
    }
}
