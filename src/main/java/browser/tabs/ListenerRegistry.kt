/*
 * One class plays several roles picked by kind, and the untyped fields head, values and editor are
 * read differently for each role. Kind 5 builds a browser custom-tab launch intent: the
 * constructor can attach a session binder, and build() fills in defaults and returns the intent
 * with an options bundle. Kind 2 is a linked list of key/value nodes rendered by toString; editor
 * always points at the tail, and appendEntry and the put methods add to it. Kind 4 is an editor
 * over an EditorSpec whose getFile and commit lock on the owning EditorImpl and refuse to run once
 * closed is set.
 */
package browser.tabs

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import app.ads.core.FileUtils
import app.buffers.ListBuffer
import app.store.ContentSource
import app.store.KeyValueNode
import app.store.ResultListener
import app.store.named.NamedEntry
import app.ui3.EditorImpl
import app.ui3.EditorSpec
import app.values.ValueStore
import browser.tabs.api.ActivityOptionsFactory
import browser.tabs.api.CalendarIndexCallback
import browser.tabs.api.CustomTabsResult
import browser.tabs.api.LanguageHeader
import browser.tabs.api.SessionBinder
import browser.tabs.api.TabSession
import io.files.FileHandle
import java.util.Arrays

class ListenerRegistry private constructor(
    _kind: Int,
    _closed: Boolean,
    _head: Any,
    _values: Any?,
    _editor: Any?,
) {

    /**
     * Its meaning depends on kind: for kind 5 it becomes the instant-apps extra in build(), for
     * kind 2 it makes toString skip null values, for kind 4 it marks a finished editor, and for
     * kind 0 it holds the enabled argument.
     */
    var closed: Boolean = _closed
    val head: Any = _head
    var values: Any? = _values
    // Selects which role this instance plays; see the constructors.
    val kind: Int = _kind
    var editor: Any? = _editor

    /**
     * Only kind 5 gets an intent and a ListBuffer(19) with no editor; every other kind gets a
     * plain Any head and lists, so methods that cast head or editor to a specific type throw
     * ClassCastException on such an instance.
     */
    constructor(kind: Int) : this(
        _kind = kind,
        _closed = true,
        _head = if (kind == 5) {
            Intent(Intent.ACTION_VIEW)
        } else {
            Any()
        },
        _values = if (kind == 5) {
            ListBuffer(19)
        } else {
            ArrayList<Any>()
        },
        _editor = if (kind == 5) {
            null
        } else {
            ArrayList<Any>()
        },
    )

    constructor(tabSession: TabSession?) : this(
        5,
        true,
        Intent(Intent.ACTION_VIEW),
        ListBuffer(19),
        null,
    ) {
        // Without a session the intent gets no package, and build() later adds the SESSION extra
        // with a null binder instead.
        if (tabSession != null) {
            val session: android.content.Intent = this.head as Intent
            session.setPackage(tabSession.context.packageName)
            val sessionBinder: SessionBinder = tabSession.binder
            val extras = Bundle()
            extras.putBinder("android.support.customtabs.extra.SESSION", sessionBinder)
            session.putExtras(extras)
        }
    }

    /**
     * head is a sentinel node that toString never prints; editor starts on it and always points at
     * the last node, so each append takes constant time.
     */
    constructor(caller: String) : this(
        _kind = 2,
        _closed = false,
        _head = KeyValueNode(4, false),
        _values = caller,
        _editor = null,
    ) {
        editor = this.head
    }

    constructor(context: Context, name: String?, callback: Callback, enabled: Boolean) : this(
        _kind = 0,
        _closed = enabled,
        _head = context,
        _values = name,
        _editor = callback,
    )

    constructor(handler: ContentSource, context: ValueStore, callback: ResultListener) : this(
        _kind = 1,
        _closed = true,
        _head = handler,
        _values = context,
        _editor = callback,
    )

    /**
     * values is a two-slot flag array written by getFile, so only indices 0 and 1 are valid there.
     */
    constructor(owner: EditorImpl, spec: EditorSpec) : this(
        _kind = 4,
        _closed = false,
        _head = spec,
        _values = BooleanArray(2),
        _editor = owner,
    )

    /**
     * Links a new node after the current tail and makes it the new tail; this needs a kind 2
     * instance, because editor must be a KeyValueNode.
     */
    fun appendEntry(
        crossProfileApps: Any?,
        originPackage: String,
    ) {
        val next = KeyValueNode(4, false)
        (editor as KeyValueNode).next = next
        editor = next
        next.value = crossProfileApps
        next.key = originPackage

    }

    /**
     * Numbers and booleans are stored as text, so putLong("size", 42) stores the string "42".
     */
    fun putLong(key: String, value: Long) {
        putString(key, java.lang.Long.toString(value))
    }

    fun putBoolean(key: String, value: Boolean) {
        putString(key, (if (value) "true" else "false"))
    }

    fun putString(key: String, value: String) {
        // A NamedEntry node is always printed by toString, even when closed tells it to skip null
        // values.
        val next = NamedEntry(4, false)
        (editor as KeyValueNode).next = next
        editor = next
        next.value = value
        next.key = key
    }

    fun build(): CustomTabsResult {
        val intent = head as Intent
        // A binder attached by the session constructor is kept; otherwise the extra is still
        // added, with a null binder.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            val extras = Bundle()
            extras.putBinder("android.support.customtabs.extra.SESSION", null)
            intent.putExtras(extras)
        }
        // Both kind-5 constructors set closed to true, so instant apps stay enabled unless the
        // field is changed before build().
        intent.putExtra(
            "android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS",
            closed
        )
        val action: Bundle = Bundle()
        intent.putExtras(action)

        intent.putExtra(
            "androidx.browser.customtabs.extra.SHARE_STATE",
            0
        )

        val sdk_INT = Build.VERSION.SDK_INT
        val lang = LanguageHeader.acceptLanguage()
        val isEmpty = TextUtils.isEmpty(lang)
        // The Accept-Language header is added only when the language is non-empty and the headers
        // bundle has no entry of that name, so a value the caller already set is kept.
        if (!isEmpty) {
            val headers: Bundle
            if (intent.hasExtra("com.android.browser.headers")) {
                headers = intent.getBundleExtra(
                    "com.android.browser.headers"
                )!!
            } else {
                headers = Bundle()
            }
            if (!headers.containsKey("Accept-Language")) {
                headers.putString("Accept-Language", lang)
                intent.putExtra(
                    "com.android.browser.headers",
                    headers
                )
            }
        }

        // On API 34 and up, options are created on demand with identity sharing turned off, so the
        // result always carries an options bundle there; below 34 the bundle is null unless editor
        // was set elsewhere.
        if (sdk_INT >= 34) {
            if (this.editor == null) {
                this.editor = ActivityOptionsFactory.create()
            }
            CalendarIndexCallback.setShareIdentityEnabled(this.editor as ActivityOptions, false)
        }


        val editor: ActivityOptions? = this.editor as ActivityOptions?
        return CustomTabsResult(intent, editor?.toBundle())
    }

    /**
     * Changes are applied only while the spec still names this instance as its editor, but the
     * instance is closed either way, so a second commit throws.
     */
    fun commit(editor: Boolean) {
        val files = this.editor as EditorImpl

        synchronized(files) {
            if (this.closed) {
                throw IllegalStateException("editor is closed")
            } else {
                val manager = this.head as EditorSpec

                if (manager.editor == this) {
                    EditorImpl.applyChanges(files, this, editor)
                }

                this.closed = true
                return
            }
        }
    }

    /**
     * Flags the slot as touched, then returns the spec's handle for it; if the registry does not
     * list that handle, its resolved file is deleted before the return.
     */
    fun getFile(index: Int): FileHandle {
        val files = this.editor as EditorImpl
        synchronized(files) {
            if (this.closed) {
                throw IllegalStateException("editor is closed")
            } else {
                (this.values as BooleanArray)[index] = true
                val managerValue = (this.head as EditorSpec).files[index] as FileHandle
                val registry = files.fileRegistry

                if (!registry.isRegistered(managerValue)) {
                    FileUtils.delete(registry.resolve(managerValue))
                }

                return managerValue
            }
        }
    }

    override fun toString(): String {
        when (this.kind) {
            2 -> {
                val debug = this.closed
                val builder = StringBuilder(32)
                val inspectorClassName = this.values as String
                builder.append(inspectorClassName)
                builder.append('{')
                var node = (this.head as KeyValueNode).next

                var separator: String = ""

                while (node != null) {
                    val value = node.value

                    // Example: for caller "Foo" with appendEntry(null, "a") then putLong("b", 3),
                    // the output is "Foo{a=null, b=3}" when closed is false and "Foo{b=3}" when it
                    // is true.
                    val include = value != null || !debug || node is NamedEntry
                    if (include) {
                        builder.append(separator)

                        val key = node.key
                        // A node with a null key prints only its value, with no "=".
                        if (key != null) {
                            builder.append(key)
                            builder.append('=')
                        }

                        // Wrapping the array in an outer array lets deepToString format any array
                        // type, and the outer brackets are then cut off: an IntArray of 1, 2
                        // becomes "[[1, 2]]" and is appended as "[1, 2]".
                        if (value != null && value.javaClass.isArray) {
                            val wrapped = Arrays.deepToString(arrayOf<Any?>(value))
                            builder.append(wrapped, 1, wrapped.length - 1)
                        } else {
                            builder.append(value)
                        }

                        separator = ", "
                    }

                    node = node.next
                }
                builder.append('}')
                return builder.toString()
            }
            else -> {
                // Every kind other than 2 falls back to the default object string.
                return super.toString()
            }
        }
    }
}
