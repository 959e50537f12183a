/*
 * Bundles many unrelated adapter roles into one class. Each constructor records a numeric kind and
 * stores the object that role works on in delegate, and every method casts delegate to the type
 * its own role needs. A call made on an instance built for another role therefore fails at that
 * cast. The builder role replaces delegate in view and returns the same instance, so view has to
 * run before build. The drawing methods unpack longs as two 32-bit halves and change the context's
 * transform, while the parameter methods pass names and values through UrlCodec on the way in and
 * out.
 */
package app.ui3

import android.graphics.Bitmap
import android.os.Build
import android.text.method.KeyListener
import android.text.method.NumberKeyListener
import android.view.View
import android.view.autofill.AutofillManager

import anim.FloatSpec
import anim.FloatSpecs
import anim.FloatVector
import anim.SpringFloatSpec

import builders.ParametersFactory

import cache.CacheKey
import cache.CachedValue
import cache.StrongCache

import collection.LongListBase
import collection.MutableLongs

import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.internal.Preconditions

import di.MainApplication
import app.di.SingletonComponentImpl
import di.ViewComponentImpl

import draw.DrawContext

import emojicore.EmojiCore

import emojihelper.EmojiHelperImpl

import emojitext.EmojiTextHelper

import emojiwidget.EmojiInputFilter
import emojiwidget.EmojiKeyListener

import errors.Errors

import geometry.BitmapSizes
import geometry.Direction
import geometry.IntBounds
import geometry.PackedOffset
import geometry.PopupMath

import graphics.ArgumentErrors

import menu.MenuCallback
import menu.MenuGroup
import menu.SubMenuGroup

import params.ParametersStore
import params.UrlCodec
import params.ValuesBuilder

import popup.PositionProvider

import storage.CacheEditor

import util.Nulls

import valuemaps.ValuesMap

import weakcache.WeakCache

import widget.CompatTextView
import widget.MenuPresenter
import widget.PresenterCallback

/**
 * Adapt an object to one or more Java interfaces.
 *
 * [kind] tells which role the instance plays; [delegate] holds the object that role works on.
 */
class ViewAdapter : ValuesBuilder, MenuCallback, PresenterCallback, StrongCache, FloatSpecs, ViewComponentBuilder,
    ComponentSupplier, PositionProvider {

    /**
     * Fixed at construction; only get(index) reads it, where 10 selects the spring array.
     */
    @JvmField
    val kind: Int

    /**
     * Not fixed after construction, because view overwrites it with the given view.
     */
    @JvmField
    var delegate: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Pairs any delegate with any kind without checks; the casts in each method decide later
     * whether the pair fits.
     */
    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    override fun entries(): Set<*> {
        // Builds a fresh map from the stored parameters on every call and returns its entries, so
        // nothing is kept between calls.
        return (ParametersFactory.build(delegate as ParametersStore) as ValuesMap).entries()
    }

    override fun onCloseMenu(menu: MenuGroup?, allMenusAreClosing: Boolean) {
        // Closing a submenu closes the whole tree from its parent's root menu, passing false,
        // before the presenter's own callback hears of it.
        if (menu is SubMenuGroup) {
            menu.parentMenu.rootMenu().close(false)
        }

        val callback = (delegate as MenuPresenter).callback

        // With no callback set, the close is not forwarded anywhere.
        callback?.onCloseMenu(menu, allMenusAreClosing)
    }

    override fun onOpenSubMenu(menu: MenuGroup?): Boolean {
        val presenter = delegate as MenuPresenter
        // The presenter's own top-level menu is refused, so only nested menus reach the callback;
        // with no callback the answer is false as well.
        if ((menu === presenter.menu)) {
            return false
        }
        // only submenus are expected here
        (menu as SubMenuGroup).item

        val callback = presenter.callback

        return callback?.onOpenSubMenu(menu) ?: false
    }

    override fun names(): Set<String> {
        // Keys are held encoded and decoded for callers, so keys that decode to the same text
        // collapse into one entry of the set.
        return ((delegate as ParametersStore).values as Map<String, *>).keys
            .map { UrlCodec.decode(it, 0, 0, false, 15) }
            .toSet()
    }

    override fun getAll(name: String): List<String>? {
        // Looks up by the encoded name and decodes each value; an unknown name gives null, not an
        // empty list.
        return (delegate as ParametersStore).getAll(UrlCodec.encode(name, false))?.map {
            UrlCodec.decode(it, 0, 0, true, 11)
        }
    }

    /**
     * Encodes the name and every value before storing, the mirror of the decoding in names and
     * getAll.
     */
    override fun appendAll(name: String, values: List<String>) {
        (delegate as ParametersStore).appendAll(
            UrlCodec.encode(name, false),
            values.map { UrlCodec.encode(it, true) },
        )
    }

    fun wrapKeyListener(listener: KeyListener?): KeyListener? {
        var result = listener
        // Number listeners and existing emoji listeners come back unchanged and null stays null;
        // any other listener is wrapped in an EmojiKeyListener. The cast of the helper's impl runs
        // for every non-number listener, even when nothing ends up wrapped.
        if (result !is NumberKeyListener) {
            (delegate as EmojiTextHelper).impl as EmojiHelperImpl
            if (result !is EmojiKeyListener) {
                if (result == null) {
                    result = null
                } else if (result !is NumberKeyListener) {
                    result = EmojiKeyListener(result)
                }
            }
        }
        return result
    }

    override fun trimMemory(level: Int) {
        // nothing to trim here
    }

    /** Shrinks the drawing size by the given insets and moves the origin to the top left inset. */
    fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        val context = delegate as DrawContext
        val transform = context.transform()
        // the size is packed as width in the high and height in the low 32 bits
        val width = Float.fromBits((context.size() shr 32).toInt()) - (right + left)
        val height = Float.fromBits((context.size() and 4294967295L).toInt()) - (bottom + top)
        val size = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 4294967295L)

        // The check runs on the result after subtraction, so insets larger than the size are
        // rejected before the context changes; a 100 by 50 size with insets 10, 5, 10, 5 becomes
        // 80 by 40 and the origin moves by (10, 5).
        if (!(Float.fromBits((size shr 32).toInt()) >= 0.0f && Float.fromBits((size and 4294967295L).toInt()) >= 0.0f)) {
            ArgumentErrors.throwIllegalArgument("Width and height must be greater than or equal to zero")
        }

        context.setSize(size)
        transform.translate(left, top)
    }

    fun scale(scaleX: Float, scaleY: Float, pivot: Long) {
        val transform = (delegate as DrawContext).transform()
        val x = Float.fromBits(pivot.shr(32).toInt())
        val y = Float.fromBits((pivot and 4294967295L).toInt())
        // Placing the scale between a move to the pivot and a move back makes the scaling happen
        // about the pivot rather than the origin.
        transform.translate(x, y)
        transform.scale(scaleX, scaleY)
        transform.translate(-x, -y)
    }

    fun translate(dx: Float, dy: Float) {
        (delegate as DrawContext).transform().translate(dx, dy)
    }

    /**
     * Same pivot pattern as scale, though here the pivot comes first in the arguments.
     */
    fun rotate(pivot: Long, degrees: Float) {
        val transform = (delegate as DrawContext).transform()
        val x = Float.fromBits(pivot.shr(32).toInt())
        val y = Float.fromBits((pivot and 4294967295L).toInt())
        transform.translate(x, y)
        transform.rotate(degrees)
        transform.translate(-x, -y)
    }

    /**
     * Creates a new singleton component on each call from the application held in delegate.
     */
    override fun get(): Any {
        val module = Preconditions.checkNotNull(
            ApplicationContextModule(
                delegate as MainApplication,
            ),
        )
        Preconditions.checkBuilderRequirement(module, ApplicationContextModule::class.java)
        return SingletonComponentImpl(module)
    }

    override fun view(view: View?): ViewComponentBuilder {
        // A null view is rejected here; returning this lets the same instance go on acting as the
        // builder.
        delegate = Preconditions.checkNotNull(view)
        return this
    }

    override fun build(): ViewComponent {
        // The view is only checked for presence and is not handed to the component created next.
        Preconditions.checkBuilderRequirement(delegate as View?, View::class.java)
        return ViewComponentImpl()
    }

    override fun lookup(key: CacheKey): CachedValue? {
        // Every lookup misses; entries are only ever written through store.
        return null
    }

    override fun store(key: CacheKey, bitmap: Bitmap, extras: Map<*, *>) {
        // Works out the bitmap's allocation size here so the weak cache receives it along with the
        // entry.
        val size = BitmapSizes.allocationSize(bitmap)
        (delegate as WeakCache).store(key, bitmap, extras, size)
    }

    override fun calculatePosition(bounds: IntBounds, windowSize: Long, direction: Direction, contentSize: Long): Long {
        // positions are packed as x in the high and y in the low 32 bits
        val offset = ((delegate as Function0<*>).invoke() as PackedOffset).packed
        // Adds the offset from delegate to the anchor's top-left corner, then aligns x with the
        // content and window widths and the layout direction, and y with the heights and a fixed
        // true flag; both results are packed back into one long. An anchor left of 100 with offset
        // x 8 passes 108 to the x alignment.
        return (PopupMath.align(bounds.left + offset.shr(32).toInt(), (contentSize shr 32).toInt(), (windowSize shr 32).toInt(), direction == Direction.Ltr).toLong() shl 32) or
            (PopupMath.align(bounds.top + (offset and 4294967295L).toInt(), (contentSize and 4294967295L).toInt(), (windowSize and 4294967295L).toInt(), true).toLong() and 4294967295L)
    }

    fun commitAndGet(): SnapshotHandle? {
        val editor = delegate as CacheEditor
        val cache = editor.cache as DiskCache
        // Committing the edit and reading the entry back both happen under the cache's monitor, so
        // other code locking the cache cannot run in between.
        val snapshot = synchronized(cache) {
            editor.complete(true)
            cache.get((editor.entry as CacheEntry).key)
        }
        // If no entry exists after the commit, the result is null rather than an empty handle.
        return if (snapshot != null) SnapshotHandle(snapshot) else null
    }

    override operator fun get(index: Int): FloatSpec {
        // In the spring array role the index picks one spec and an out-of-range index throws;
        // every other role returns delegate itself for any index.
        if (kind == 10) {
            return (delegate as Array<SpringFloatSpec>)[index]
        }
        return delegate as FloatSpec
    }

    constructor(
        textView: CompatTextView,
    ) {
        kind = 4
        delegate = EmojiTextHelper(textView)
    }

    constructor(encodedParametersBuilder: ParametersStore) {
        kind = 2
        delegate = encodedParametersBuilder
    }

    fun notifyVisibilityChanged(view: View, virtualId: Int, isVisible: Boolean) {
        // Below API 27 the call does nothing and delegate is not even cast.
        if (Build.VERSION.SDK_INT >= 27) {
            (delegate as AutofillManager).notifyViewVisibilityChanged(
                view,
                virtualId,
                isVisible,
            )
        }
    }

    fun setEnabled(enabled: Boolean) {
        val filter = ((delegate as EmojiTextHelper).impl as EmojiHelperImpl).inputFilter as EmojiInputFilter
        // Asking for the current state again returns early and leaves any registered callback in
        // place.
        if (filter.enabled == enabled) {
            return
        }
        // A pending init callback is removed from the emoji core under its write lock before the
        // flag changes, so the core no longer calls it.
        if (filter.initCallback != null) {
            val core = EmojiCore.get()
            val callback = filter.initCallback
            Nulls.requireNonNull(callback, "initCallback cannot be null")
            val lock = core.lock
            lock.writeLock().lock()
            try {
                core.callbacks.remove(callback)
            } finally {
                lock.writeLock().unlock()
            }
        }
        filter.enabled = enabled

        // Disabling ends here; enabling reapplies the filter to its text view using the core's
        // current load state.
        if (!enabled) {
            return
        }

        val state = EmojiCore.get().loadState()
        EmojiInputFilter.reapply(filter.textView, state)
    }

    constructor(
        baseDimension: Function1<Any?, Any?>,
    ) {
        kind = 9
        delegate = baseDimension
    }

    /** One spring spec per entry of [thresholds], all with the same damping and stiffness. */
    constructor(
        damping: Float,
        stiffness: Float,
        thresholds: FloatVector,
    ) {
        kind = 10
        val size = thresholds.size()
        // Built eagerly with one spec per threshold at the same index, which is what get(index)
        // later indexes into.
        delegate = Array(size) { index: Int ->
            SpringFloatSpec(damping, stiffness, thresholds.get(index))
        }
    }

    // the second function is not kept
    constructor(offset: Function0<*>?, callback: Function2<*, *, *>?) {
        kind = 15
        delegate = offset
    }

    /** Wraps a copy of [values] in a growable long list, or an empty one with room for 16. */
    constructor(
        values: LongArray?,
    ) {
        kind = 7
        val list: LongListBase
        if (values != null) {
            // The input is copied first, so later changes to values do not reach the list.
            val elements = values.copyOf(values.size)
            val mutable = MutableLongs(elements.size)
            list = mutable
            // The insertion index is the list's current count, so the values go at the end and the
            // shifting step below is skipped.
            val index = mutable.count
            if (index < 0) {
                Errors.throwIndexOutOfBounds("")
            }
            val size = mutable.count
            if (index > size) {
                Errors.throwIndexOutOfBounds("")
            }
            if (elements.size != 0) {
                val required = size + elements.size
                val content = mutable.content
                if (content.size < required) {
                    // Grows to the larger of the needed size and one and a half times the current
                    // capacity; with capacity 4 and 10 values that is max(10, 6) = 10.
                    mutable.content = content.copyOf(maxOf(required, content.size * 3 / 2))
                }
                val target = mutable.content
                val end = mutable.count
                if (index != end) {
                    target.copyInto(target, elements.size + index, index, end)
                }
                elements.copyInto(target, index)
                // The count rises by the number of values copied in.
                mutable.count += elements.size
            }
        } else {
            list = MutableLongs(16)
        }
        delegate = list
    }
}
