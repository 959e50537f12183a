/*
 * Pairs an abstract base class, whose neighbour-boundary queries e, f, k and l are derived from
 * the two abstract lookups following and preceding, with a companion of unrelated static helpers.
 * The plain helpers enqueue a work request, check index ranges, find a system emoji font provider,
 * drop Room FTS sync triggers, parse content-type strings, build Bundles and URLs, and copy flat
 * arrays with slots inserted or removed. Most composable helpers follow one protocol: they fold
 * each argument into a 3-bit slot of a dirty mask, skip the body when every slot reads unchanged
 * and the composer allows it, cache objects in composer slots guarded by the sentinel o_2.a, and
 * register a restart object from c.u() built from their own arguments. The only shared mutable
 * state is the pair of icon fields that getAddIcon and getSearchIcon fill on first use.
 */
package app.support

import A3.E_2
import A3.I_2
import D.i0_2
import D.j0_2
import D0.O_2
import F.D_2
import F.G_2
import J0.L_2
import J0.w_2
import N0.r0_2
import Q0.c1_2
import Q0.x0_2
import app.ui.content.M0_2
import app.ui.content.T2_2
import app.ui.content.j3_2
import app.ui.content.n3_2
import app.ui.content.o3_2
import app.ui.content.x2_2
import app.ui.content.y1_2
import a1.m_2
import a2.q_2
import a2.r_2
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.util.Size
import android.util.SizeF
import android.view.inputmethod.ExtractedText
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.datastore.preferences.protobuf.T_2
import androidx.room.s_2
import com.google.firebase.auth.FirebaseAuth
import app.state.N_2
import app.state.V0_2
import app.state.f0_2
import app.state.h0_2
import app.state.o0_2
import app.state.o_2
import app.state.p_2
import app.state.u_2
import i5.A
import i5.F_2
import java.io.Serializable
import java.time.LocalDate
import java.time.temporal.WeekFields
import java.util.Collections
import java.util.Locale
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import prefs.ModeViewModel
import prefs.UserPref
import r.X_2
import x.w0_2
import x0.J_2
import x0.P_2
import z.l0_2

/**
 * Subclasses supply following and preceding, which must return -1 when no neighbour exists,
 * because e, f, k and l treat -1 as the only "none" value; decode, encode and validate are only
 * declared here and nothing in this class calls them.
 */
abstract class BitUtils : c1.d_2 {

    /**
     * Wraps the single request in a one-element list and treats this object as a Q2.m_2, so the
     * method only works when the runtime type also implements Q2.m_2; otherwise the cast fails
     * with ClassCastException.
     */
    open fun enqueue(request: androidx.work.o_2) {
        val requests = Collections.singletonList(request)
        val workManager = this as Q2.m_2
        if (requests.isEmpty()) {
            throw IllegalArgumentException("enqueue needs at least one WorkRequest.")
        }
        // The continuation is built from the work manager and the request list, and its m flag
        // alone decides between scheduling and logging.
        val continuation = Q2.e_2(workManager, requests)
        if (!continuation.m) {
            // When m is false, a Z2.c_2 runnable over the continuation is passed to
            // workManager.f.D; this method does no other work for the request.
            val runnable = Z2.c_2(continuation)
            workManager.f.D(runnable)
        } else {
            // When m is already set nothing is scheduled; the ids in continuation.k are joined
            // with ", " between the "Already enqueued work ids (" prefix and ")" and logged under
            // the tag Q2.e_2.n_2 with an empty throwable array.
            val logger = androidx.work.n.c()
            val message = y4.b_2.b("Already enqueued work ids (", TextUtils.join(", ", continuation.k), ")")
            logger.f(Q2.e_2.n_2, message, *arrayOf<Throwable>())
        }
    }

    /**
     * Returns the next boundary only if yet another boundary follows it. With boundaries at 0, 5
     * and 9, e(2) finds 5 and, since following(5) is 9, returns 5; e(6) finds 9 but following(9)
     * is -1, so it returns -1.
     */
    override fun e(offset: Int): Int {
        val next = following(offset)
        if (next == -1) {
            return -1
        }
        return if (following(next) == -1) -1 else next
    }

    /**
     * Mirror of e: with boundaries at 0, 5 and 9, f(7) finds 5 and returns it because preceding(5)
     * is 0, while f(3) finds 0 and returns -1 because preceding(0) is -1.
     */
    override fun f(offset: Int): Int {
        val previous = preceding(offset)
        if (previous == -1) {
            return -1
        }
        return if (preceding(previous) == -1) -1 else previous
    }

    /**
     * k and l pass straight through, so unlike e and f they do return the first or last boundary.
     */
    override fun k(offset: Int): Int = preceding(offset)

    override fun l(offset: Int): Int = following(offset)

    abstract fun decode(index: Int, bytes: ByteArray, limit: Int): String

    abstract fun encode(text: String, out: ByteArray, offset: Int, length: Int): Int

    /**
     * Contract relied on by e and l: the nearest boundary after offset, or -1 when there is none.
     */
    abstract fun following(offset: Int): Int

    abstract fun validate(bytes: ByteArray, index: Int, limit: Int): Int

    /**
     * Contract relied on by f and k: the nearest boundary before offset, or -1 when there is none.
     */
    abstract fun preceding(offset: Int): Int

    companion object {
        /**
         * Null until getAddIcon first runs; after that getAddIcon returns this exact object.
         * Setting it back to null makes the next call build a fresh icon.
         */
        @JvmField
        var cachedAddIcon: D0.f_2? = null

        /**
         * Same lazy cache as cachedAddIcon, owned by getSearchIcon.
         */
        @JvmField
        var cachedSearchIcon: D0.f_2? = null

        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException(
                    kotlin.text.a_2.t("fromIndex: ", fromIndex, toIndex, ", toIndex: ", ", size: ")
                        .append(size).toString()
                )
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException(kotlin.text.a_2.l(fromIndex, toIndex, "fromIndex: ", " > toIndex: "))
            }
        }

        /**
         * Поиск системного поставщика шрифта эмодзи и сборка конфигурации для него.
         */
        @JvmStatic
        fun createEmojiCompatConfig(context: Context): r_2? {
            // Finds a font provider in a system app that answers the emoji-font action, reads its
            // signing certificates and wraps a font request in an r_2 config; it returns null when
            // no such provider exists or its package cannot be resolved. The helper that reads
            // signatures is an a2.c_2 on API 28 and above and a plain v5.c_2 below.
            val helper: v5.c_2 = if (Build.VERSION.SDK_INT >= 28) a2.c_2() else v5.c_2()
            val packageManager = context.packageManager
            K1.d_2.b(packageManager, "Package manager required to locate emoji font provider")
            // Providers are matched by this intent action through queryIntentContentProviders with
            // no extra flags.
            val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
            var providerInfo: ProviderInfo? = null
            // Entries without providerInfo are skipped; bit 1 of applicationInfo.flags is
            // ApplicationInfo.FLAG_SYSTEM, and the loop keeps the first provider that has it, so
            // the order of the query result decides among several system providers.
            for (resolveInfo in packageManager.queryIntentContentProviders(intent, 0)) {
                val info = resolveInfo.providerInfo ?: continue
                val applicationInfo = info.applicationInfo
                // Берётся только поставщик из системного приложения.
                if (applicationInfo != null && (applicationInfo.flags and 1) == 1) {
                    providerInfo = info
                    break
                }
            }
            val fontRequest: H1.e_2? = if (providerInfo != null) {
                try {
                    val authority = providerInfo.authority
                    val packageName = providerInfo.packageName
                    // Every signature of the provider package is turned into a byte array, and the
                    // whole list goes into the request as one certificate set inside a one-element
                    // outer list.
                    val signatures = helper.p(packageManager, packageName)
                    val certificates = ArrayList<ByteArray>()
                    for (signature in signatures) {
                        certificates.add(signature.toByteArray())
                    }
                    H1.e_2(authority, packageName, "emojicompat-emoji-font", Collections.singletonList(certificates))
                } catch (e: PackageManager.NameNotFoundException) {
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                    null
                }
            } else {
                null
            }
            // Null here means either no system provider was found or its signatures could not be
            // read; callers must handle the null config.
            return if (fontRequest != null) r_2(q_2(context, fontRequest)) else null
        }

        @JvmStatic
        fun dropFtsSyncTriggers(db: G2.a_2) {
            // All trigger names are read first and the cursor is closed by use before any DROP
            // runs, so the scan of sqlite_master never overlaps the schema changes made below.
            val triggerNames = buildList {
                db.z("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
                    while (cursor.moveToNext()) {
                        add(cursor.getString(0))
                    }
                }
            }
            for (triggerName in triggerNames) {
                // Only triggers whose names start with the room_fts_content_sync_ prefix are
                // dropped; other triggers stay, and IF EXISTS keeps a name that is already gone
                // from failing the statement.
                if (triggerName.startsWith("room_fts_content_sync_")) {
                    db.h("DROP TRIGGER IF EXISTS $triggerName")
                }
            }
        }

        @JvmStatic
        fun isSameValue(first: Int, second: Int): Boolean = first == second

        @JvmStatic
        fun getAddIcon(): D0.f_2 {
            // Returns the cached icon when one exists, so the path below is built at most once
            // while the field stays set.
            val cached = cachedAddIcon
            if (cached != null) {
                return cached
            }
            // The builder takes the icon name "Filled.Add" and the sizes 24, with the remaining
            // arguments passed as given.
            val builder = D0.e_2("Filled.Add", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val emptyPath = O_2.a
            val fill = P_2(x0.r_2.b)
            // Each path call appends one command in order, so reordering calls changes the
            // outline; path.b() is called last, then the path's b list is added to the builder
            // with the fill.
            val path = D0.g_2(0)
            path.i(19.0f, 13.0f)
            path.f(-6.0f)
            path.m(6.0f)
            path.f(-2.0f)
            path.m(-6.0f)
            path.e(5.0f)
            path.m(-2.0f)
            path.f(6.0f)
            path.l(5.0f)
            path.f(2.0f)
            path.m(6.0f)
            path.f(6.0f)
            path.m(2.0f)
            path.b()
            D0.e_2.a(builder, path.b, fill)
            val icon = builder.b()
            // The finished icon is stored before returning, so later calls skip the construction
            // entirely.
            cachedAddIcon = icon
            return icon
        }

        @JvmStatic
        fun getSearchIcon(): D0.f_2 {
            // Same cache-first pattern as getAddIcon, using cachedSearchIcon.
            val cached = cachedSearchIcon
            if (cached != null) {
                return cached
            }
            val builder = D0.e_2("Filled.Search", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val emptyPath = O_2.a
            val fill = P_2(x0.r_2.b)
            val path = D0.g_2(0)
            // The commands form two subpaths: the first runs up to the first path.b(), the second
            // starts again at 9.5, 14 and ends with the second path.b(); both go into one path
            // list added with the same fill.
            path.i(15.5f, 14.0f)
            path.f(-0.79f)
            path.h(-0.28f, -0.27f)
            path.c(15.41f, 12.59f, 16.0f, 11.11f, 16.0f, 9.5f)
            path.c(16.0f, 5.91f, 13.09f, 3.0f, 9.5f, 3.0f)
            path.j(3.0f, 5.91f, 3.0f, 9.5f)
            path.j(5.91f, 16.0f, 9.5f, 16.0f)
            path.d(1.61f, 0.0f, 3.09f, -0.59f, 4.23f, -1.57f)
            path.h(0.27f, 0.28f)
            path.m(0.79f)
            path.h(5.0f, 4.99f)
            path.g(20.49f, 19.0f)
            path.h(-4.99f, -5.0f)
            path.b()
            path.i(9.5f, 14.0f)
            path.c(7.01f, 14.0f, 5.0f, 11.99f, 5.0f, 9.5f)
            path.j(7.01f, 5.0f, 9.5f, 5.0f)
            path.j(14.0f, 7.01f, 14.0f, 9.5f)
            path.j(11.99f, 14.0f, 9.5f, 14.0f)
            path.b()
            D0.e_2.a(builder, path.b, fill)
            val icon = builder.b()
            // The icon is cached before returning so later calls reuse it.
            cachedSearchIcon = icon
            return icon
        }

        @JvmStatic
        fun weekOfYear(date: LocalDate): Int =
            date.get(WeekFields.of(Locale.getDefault()).weekOfWeekBasedYear())

        @JvmStatic
        fun hasAnnotationInText(text: a1.g_2): Boolean {
            val length = text.b.length
            val annotations = text.a ?: return false
            for (index in 0 until annotations.size) {
                val range = annotations[index] as a1.e_2
                if (range.a is m_2 && a1.h.b(0, length, range.b, range.c)) {
                    return true
                }
            }
            return false
        }

        /**
         * Пятибитный индекс уровня после сдвига.
         */
        @JvmStatic
        fun indexSegment(index: Int, shift: Int): Int = (index shr shift) and 0x1f

        /**
         * Collects every registered P2.c_2 whose name field a equals the requested feature; a name
         * that matches none throws RuntimeException instead of returning false.
         */
        @JvmStatic
        fun isFeatureSupported(feature: String): Boolean {
            val featureRegistry = P2.n.a
            val features = Collections.unmodifiableSet(P2.c_2.c) as Collection<P2.f_2>
            val matching = HashSet<P2.f_2>()
            for (candidate in features) {
                if ((candidate as P2.c_2).a == feature) {
                    matching.add(candidate)
                }
            }
            if (matching.isEmpty()) {
                throw RuntimeException("Unknown feature " + feature)
            }
            // Any one matching entry whose a() or b() check is true makes the feature count as
            // supported; the checks stop at the first success.
            for (candidate in matching) {
                val known = candidate as P2.c_2
                if (known.a() || known.b()) {
                    return true
                }
            }
            return false
        }

        /**
         * Разбор строки типа содержимого вида "type/subtype; name=value".
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun parseContentType(value: String): i5.g_2 {
            // A blank string returns the same i5.g_2.f value that a lone "*" returns further down.
            if (value.isBlank()) {
                return i5.g_2.f
            }
            // Each segment between commas becomes one i5.j_2 entry of a media text and its
            // parameter list; the list objects are only created when first touched.
            val items = lazy(LazyThreadSafetyMode.NONE, i5.q_2.e)
            var start = 0
            // Outer loop over comma-separated segments. For "text/plain; charset=utf-8" there is
            // one segment whose media text ends at the ';', and whose parameter charset gets the
            // value utf-8. Because value is not blank, this loop runs at least once and every pass
            // adds exactly one entry.
            while (start <= value.lastIndex) {
                val parameters = lazy(LazyThreadSafetyMode.NONE, i5.q_2.f)
                var valueEnd: Int? = null
                var position = start
                scan@ while (true) {
                    if (position <= value.lastIndex) {
                        val ch = value[position]
                        if (ch != ',') {
                            if (ch == ';') {
                                // Only the first ';' of a segment ends the media text; later ';'
                                // characters just start further parameters.
                                if (valueEnd == null) {
                                    valueEnd = position
                                }
                                position++
                                var nameEnd = position
                                // Scans the parameter name from just after the ';' until '=', ';',
                                // ',' or the end of the string.
                                while (true) {
                                    if (nameEnd > value.lastIndex) {
                                        // A name that runs to the end of the string is stored with
                                        // an empty value.
                                        M5.b_2.U(parameters, value, position, nameEnd, "")
                                        break
                                    }
                                    val nameChar = value[nameEnd]
                                    if (nameChar == '=') {
                                        val valueStart = nameEnd + 1
                                        val pair: Pair<Int, String>
                                        // "name=" at the very end of the string yields an empty
                                        // value and leaves position at the string end.
                                        if (value.length == valueStart) {
                                            pair = valueStart to ""
                                        } else if (value[valueStart] != '"') {
                                            var end = valueStart
                                            while (end <= value.lastIndex) {
                                                val endChar = value[end]
                                                if (endChar == ';' || endChar == ',') {
                                                    break
                                                }
                                                end++
                                            }
                                            pair = end to M5.b_2.a0(valueStart, end, value)
                                        } else {
                                            // Quoted value: reading starts one past the opening
                                            // quote and copies characters into builder until a
                                            // closing quote is found.
                                            var cursor = nameEnd + 2
                                            val builder = StringBuilder()
                                            var quoted: Pair<Int, String>? = null
                                            while (cursor <= value.lastIndex) {
                                                val quotedChar = value[cursor]
                                                if (quotedChar == '"') {
                                                    val closingEnd = cursor + 1
                                                    var after = closingEnd
                                                    // A quote only closes the value if nothing but
                                                    // spaces lies between it and the end of the string
                                                    // or a ';'; any other quote is copied as a normal
                                                    // character. Position then resumes just after the
                                                    // quote, not after the spaces.
                                                    while (after < value.length && value[after] == ' ') {
                                                        after++
                                                    }
                                                    if (after == value.length || value[after] == ';') {
                                                        quoted = closingEnd to builder.toString()
                                                        break
                                                    }
                                                }
                                                // A backslash escapes the next character only while
                                                // at least three characters follow it (cursor <
                                                // lastIndex - 2); closer to the end it is copied
                                                // literally.
                                                if (quotedChar == '\\' && cursor < value.lastIndex - 2) {
                                                    builder.append(value[cursor + 1])
                                                    cursor += 2
                                                    continue
                                                }
                                                builder.append(quotedChar)
                                                cursor++
                                            }
                                            // With no closing quote the scan reaches the end, and
                                            // the value keeps its leading quote, so an
                                            // unterminated "abc becomes the text "abc.
                                            pair = quoted ?: (cursor to "\"" + builder.toString())
                                        }
                                        M5.b_2.U(parameters, value, position, nameEnd, pair.second)
                                        position = pair.first
                                        continue@scan
                                    }
                                    // A name followed directly by ';' or ',' is stored with an
                                    // empty value and the scan resumes at that delimiter.
                                    if (nameChar == ';' || nameChar == ',') {
                                        M5.b_2.U(parameters, value, position, nameEnd, "")
                                        break
                                    }
                                    nameEnd++
                                }
                                position = nameEnd
                                continue
                            }
                            position++
                            continue
                        }
                        (items.value as ArrayList<Any?>).add(
                            i5.j_2(
                                M5.b_2.a0(start, valueEnd ?: position, value),
                                if (parameters.isInitialized()) parameters.value as List<*> else emptyList<Any?>()
                            )
                        )
                        // Steps past the comma so the next segment starts after it; a trailing
                        // comma as in "a/b," leaves start at the string end and ends the outer
                        // loop.
                        position++
                    } else {
                        (items.value as ArrayList<Any?>).add(
                            i5.j_2(
                                M5.b_2.a0(start, valueEnd ?: position, value),
                                if (parameters.isInitialized()) parameters.value as List<*> else emptyList<Any?>()
                            )
                        )
                    }
                    // In the end-of-string case position equals the length, so the outer loop
                    // stops after this segment.
                    start = position
                    break
                }
            }
            // Only the last comma-separated entry is used: for "a/b, c/d" the result is built from
            // c/d. The list cannot be empty here because the loop above always adds at least one
            // entry.
            val last = (if (items.isInitialized()) items.value as List<*> else emptyList<Any?>()).last() as i5.j_2
            val mediaType = last.a
            val slash = mediaType.indexOf('/')
            if (slash == -1) {
                // A media text without '/' is accepted only when it is "*" after trimming, which
                // maps to i5.g_2.f; anything else throws i5.a_2.
                if (mediaType.trim() != "*") {
                    throw i5.a_2(value, 0)
                }
                return i5.g_2.f
            }
            // Type and subtype are trimmed before the checks, so " text / plain " passes, while
            // "te xt/plain", "/plain", "text/" and "text/plain/x" all throw.
            val type = mediaType.substring(0, slash).trim()
            if (type.isEmpty()) {
                throw i5.a_2(value, 0)
            }
            val subtype = mediaType.substring(slash + 1).trim()
            if (type.contains(' ') || subtype.contains(' ')) {
                throw i5.a_2(value, 0)
            }
            if (subtype.isEmpty() || subtype.contains('/')) {
                throw i5.a_2(value, 0)
            }
            // The parameters of the last entry become the parameters of the result.
            return i5.g_2(type, subtype, last.b)
        }

        @JvmStatic
        fun moveUpToGroup(writer: V0_2, applier: e0.c_2, index: Int) {
            // Repeats until index lies strictly between writer.v and writer.u, or both writer.v
            // and index are 0. Each pass calls L, calls applier.h when x(v) is true, then calls j;
            // the loop relies on those calls changing v and u to ever stop.
            while (true) {
                val parent = writer.v
                if (index > parent && index < writer.u || parent == 0 && index == 0) {
                    return
                }
                writer.L()
                if (writer.x(writer.v)) {
                    applier.h()
                }
                writer.j()
            }
        }

        /**
         * The second argument is always null here.
         */
        @JvmStatic
        fun query(db: s_2, sqLiteQuery: G2.g_2): Cursor = db.query(sqLiteQuery, null)

        /**
         * Copies every field of url into builder. The parameter field receives the new object from
         * Y5.e_2.g() after a.a_2.i fills it from url.i, not url.i itself, and field j is derived
         * from that new object with g3.h.
         */
        @JvmStatic
        fun takeFrom(builder: A, url: A) {
            builder.a_4 = url.a_4
            val host = url.b
            builder.b = host
            builder.c = url.c
            builder.c(url.h)
            builder.e = url.e
            builder.f = url.f
            val parameters = Y5.e_2.g()
            a.a_2.i(parameters, url.i)
            builder.i = parameters
            builder.j = g3.h(parameters)
            val fragment = url.g
            builder.g = fragment
            builder.d = url.d
        }

        /**
         * Uses the simple name of the runtime class, so classes with the same simple name in
         * different packages give the same input.
         */
        @JvmStatic
        fun forSimpleName(target: Any): G2.c_2 = G2.c_2(target.javaClass.simpleName)

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun calendarModeContent(
            modifier: q0.q_2,
            yearListState: D_2,
            columnCount: Int,
            mode: B4.d_2,
            onCalendarView: A4.l_2,
            onMonthView: A4.n,
            onYearView: A4.n,
            composer: p_2,
            changed: Int
        ) {
            // The snap offset read here is one of the two inputs that decide when the cached
            // layout info is rebuilt.
            val snapOffset = J4.e_2.a
            val c = composer as u_2
            c.c0(-525810190)
            // Slot 0 holds modifier: 4 when the composer reports a change, 2 when not; a
            // caller-supplied slot in changed is kept as is. Later slots do the same at 3-bit
            // steps (bits 4-6 for yearListState, 7-9 for columnCount, and so on).
            var dirty = if ((changed and 0xe) == 0) (if (c.f(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (c.f(yearListState)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (c.d(columnCount)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (c.f(mode)) 2048 else 1024)
            }
            if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (c.f(onCalendarView)) 16384 else 8192)
            }
            if ((0x70000 and changed) == 0) {
                dirty = dirty or (if (c.f(onMonthView)) 131072 else 65536)
            }
            if ((0x380000 and changed) == 0) {
                dirty = dirty or (if (c.f(onYearView)) 1048576 else 524288)
            }
            // 599186 is the value 2 in each of the seven 3-bit slots from bit 1 (2 + 16 + 128 +
            // ... + 524288), so the whole body is skipped only when every argument reads unchanged
            // and c.E() allows skipping.
            if ((0x2db6db and dirty) == 599186 && c.E()) {
                c.V()
            } else {
                // paddedModifier serves as the base for the year list and as the modifier of the
                // month grid; the padding value comes from a dimension resource read through
                // M5.b_2.M.
                val paddedModifier = androidx.compose.foundation.layout.a_2.o(
                    modifier.m(androidx.compose.foundation.layout.c_2.a), 0.0f,
                    M5.b_2.M(c, 2131099786), 0.0f, 0.0f, 13
                )
                // The year list modifier is paddedModifier passed through two further modifier
                // steps with D4.b_2.d and D4.c_2.d.
                val yearListModifier = androidx.compose.ui.draw.a_2.c(
                    androidx.compose.ui.graphics.a_2.a(paddedModifier, D4.b_2.d), D4.c_2.d
                )
                // Each b0 opened from here on is matched by a later q(false) in this block, so
                // adding or removing one means changing its partner too.
                c.b0(340674139)
                val decay = X_2.a(c)
                val springSpec = J4.n.a
                val snapIndex = J4.n.c
                c.b0(-1015087902)
                c.b0(511388516)
                // The layout info object is rebuilt only when yearListState or snapOffset changes,
                // or when the slot still holds the empty sentinel on first composition.
                val layoutInfoChanged = c.f(yearListState) or c.f(snapOffset)
                var layoutInfoHolder = c.P()
                val empty = o_2.a
                if (layoutInfoChanged || layoutInfoHolder == empty) {
                    layoutInfoHolder = J4.b_2(yearListState, snapOffset)
                    c.l0(layoutInfoHolder)
                }
                c.q(false)
                // The fling behaviour is keyed on four values; a change in any of them, detected
                // by the loop below, rebuilds it.
                val keys = arrayOfNulls<Any>(4)
                val layoutInfo = layoutInfoHolder as J4.b_2
                keys[0] = layoutInfo
                keys[1] = decay
                keys[2] = springSpec
                keys[3] = snapIndex
                c.q(false)
                c.b0(1638456080)
                c.b0(-568225417)
                var keysChanged = false
                for (index in 0 until 4) {
                    keysChanged = keysChanged or c.f(keys[index])
                }
                var flingHolder = c.P()
                if (keysChanged || flingHolder == empty) {
                    flingHolder = J4.k_2(layoutInfo, decay, springSpec, snapIndex)
                    c.l0(flingHolder)
                }
                c.q(false)
                val flingBehavior = flingHolder as J4.k_2
                c.q(false)
                c.q(false)
                // Ordinal 0 shows the calendar grid, 1 a titled month grid, 2 a titled year row;
                // any other ordinal opens and closes an empty group and draws nothing.
                val ordinal = mode.ordinal
                if (ordinal != 0) {
                    val centerHorizontally = q0.c_2.n
                    val base = q0.n.a
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            c.b0(153694944)
                            c.q(false)
                        } else {
                            c.b0(153693259)
                            // Column whose top padding comes from another dimension resource, with
                            // children centred horizontally.
                            val columnModifier = androidx.compose.foundation.layout.a_2.o(
                                base, 0.0f, M5.b_2.M(c, 2131099788), 0.0f, 0.0f, 13
                            )
                            val arrangement = D.j_2.e
                            c.b0(-483455358)
                            val measurePolicy = D.u_2.a(arrangement, centerHorizontally, c, 54)
                            c.b0(-1323940314)
                            val density = c.j(x0_2.h) as m1.c_2
                            val layoutDirection = c.j(x0_2.n) as m1.p_2
                            val viewConfiguration = c.j(x0_2.s) as c1_2
                            val factory = P0.k_2.b
                            val skippableContent = r0_2.k(columnModifier)
                            c.e0()
                            if (c.S) {
                                c.k(factory)
                            } else {
                                c.o0()
                            }
                            c.y = false
                            e0.b_2.t(c, measurePolicy, P0.k_2.g)
                            e0.b_2.t(c, density, P0.k_2.e)
                            e0.b_2.t(c, layoutDirection, P0.k_2.h)
                            y4.b_2.c(0, skippableContent, y4.b_2.a(c, viewConfiguration, P0.k_2.i, c), c, 2058660585)
                            c.b0(-1163856341)
                            // Title text taken from a string resource, using the h text style from
                            // the o3_2.a local.
                            T2_2.f(
                                O5.g_2.O(c, 2131689674), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                                0, null, (c.j(o3_2.a) as n3_2).h, c, 0, 0, 32766
                            )
                            val contentPadding = androidx.compose.foundation.layout.a_2.a(M5.b_2.M(c, 2131099778), 0.0f, 2)
                            val spacing = D.j_2.g(M5.b_2.M(c, 2131099806))
                            c.b0(1157296644)
                            // The click adapter around onYearView is rebuilt only when onYearView
                            // changes.
                            val yearChanged = c.f(onYearView)
                            var onYearClick = c.P()
                            if (yearChanged || onYearClick == empty) {
                                onYearClick = A0.b_2(onYearView, 5)
                                c.l0(onYearClick)
                            }
                            c.q(false)
                            // dirty and 0x70 passes the yearListState slot through unchanged,
                            // since listState sits in the same slot (bits 4-6) of lazyRow.
                            lazyRow(
                                yearListModifier, yearListState, contentPadding, false, spacing, null, flingBehavior, false,
                                onYearClick as Function1<Any?, Unit>, c, dirty and 0x70
                            )
                            t2.a_2.t(c, false, false, true, false)
                            c.q(false)
                            c.q(false)
                        }
                    } else {
                        c.b0(153694239)
                        val columnModifier = androidx.compose.foundation.layout.a_2.o(
                            base, 0.0f, M5.b_2.M(c, 2131099788), 0.0f, 0.0f, 13
                        )
                        val arrangement = D.j_2.e
                        c.b0(-483455358)
                        val measurePolicy = D.u_2.a(arrangement, centerHorizontally, c, 54)
                        c.b0(-1323940314)
                        val density = c.j(x0_2.h) as m1.c_2
                        val layoutDirection = c.j(x0_2.n) as m1.p_2
                        val viewConfiguration = c.j(x0_2.s) as c1_2
                        val factory = P0.k_2.b
                        val skippableContent = r0_2.k(columnModifier)
                        c.e0()
                        if (c.S) {
                            c.k(factory)
                        } else {
                            c.o0()
                        }
                        c.y = false
                        e0.b_2.t(c, measurePolicy, P0.k_2.g)
                        e0.b_2.t(c, density, P0.k_2.e)
                        e0.b_2.t(c, layoutDirection, P0.k_2.h)
                        y4.b_2.c(0, skippableContent, y4.b_2.a(c, viewConfiguration, P0.k_2.i, c), c, 2058660585)
                        c.b0(-1163856341)
                        T2_2.f(
                            O5.g_2.O(c, 2131689673), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            null, (c.j(o3_2.a) as n3_2).h, c, 0, 0, 32766
                        )
                        // The grid uses columnCount as its column count; the same construction is
                        // used for the calendar grid below.
                        val grid = G.a_2(columnCount)
                        c.b0(1157296644)
                        val monthChanged = c.f(onMonthView)
                        var onMonthClick = c.P()
                        if (monthChanged || onMonthClick == empty) {
                            // Same remember pattern as the year click, keyed on onMonthView only.
                            onMonthClick = A0.b_2(onMonthView, 6)
                            c.l0(onMonthClick)
                        }
                        c.q(false)
                        // Unlike the year row, the month grid uses paddedModifier without the
                        // extra steps of yearListModifier.
                        Y5.e_2.c(
                            grid, paddedModifier, null, null, false, null, null, null, false,
                            onMonthClick as Function1<Any?, Unit>, c, 0, 508
                        )
                        t2.a_2.t(c, false, false, true, false)
                        c.q(false)
                        c.q(false)
                    }
                } else {
                    c.b0(153692984)
                    val grid = G.a_2(columnCount)
                    c.b0(1157296644)
                    val calendarChanged = c.f(onCalendarView)
                    var onCalendarClick = c.P()
                    if (calendarChanged || onCalendarClick == empty) {
                        // Keyed on onCalendarView only; the grid call below passes its own fixed
                        // flag values rather than bits from dirty.
                        onCalendarClick = A0.b_2(onCalendarView, 4)
                        c.l0(onCalendarClick)
                    }
                    c.q(false)
                    Y5.e_2.c(
                        grid, paddedModifier, null, null, false, null, null, null, false,
                        onCalendarClick as Function1<Any?, Unit>, c, 100663296, 252
                    )
                    c.q(false)
                }
            }
            // When the composer returns a restart scope, its d field receives a D4.a_2 built from
            // the same arguments and the original changed value.
            val recompose = c.u()
            if (recompose != null) {
                recompose.d = D4.a_2(modifier, yearListState, columnCount, mode, onCalendarView, onMonthView, onYearView, changed)
            }
        }

        /**
         * Упаковка двух чисел с плавающей точкой в одно длинное целое.
         */
        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            // Puts first's raw IEEE bits in the high 32 bits and second's in the low 32. For 1.0f
            // and 2.0f the result is 0x3F80000040000000. The 0xffffffffL mask is needed because a
            // negative bit pattern, such as -1.0f (0xBF800000), would otherwise sign-extend and
            // overwrite the high half.
            val high = first.toRawBits().toLong()
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        @JvmStatic
        fun actionSheet(
            sheetState: x2_2,
            onFirstOption: () -> Unit,
            onSecondOption: () -> Unit,
            onThirdOption: () -> Unit,
            onFourthOption: () -> Unit,
            onFifthOption: () -> Unit,
            onSixthOption: () -> Unit,
            onFirstAction: () -> Unit,
            onSecondAction: () -> Unit,
            onThirdAction: () -> Unit,
            onFourthAction: () -> Unit,
            onFifthAction: () -> Unit,
            onSixthAction: () -> Unit,
            firstOptionChecked: Boolean,
            secondOptionChecked: Boolean,
            thirdOptionChecked: Boolean,
            fourthOptionChecked: Boolean,
            fifthOptionChecked: Boolean,
            sixthOptionChecked: Boolean,
            onDismiss: () -> Unit,
            composer: p_2,
            changed: Int,
            changed1: Int
        ) {
            val c = composer as u_2
            c.c0(1673076653)
            // Twenty arguments need two masks: dirty holds sheetState and the first nine
            // callbacks, and dirty1 holds the last three actions, the six checked flags and
            // onDismiss, each in a 3-bit slot starting at bit 1.
            var dirty = if ((changed and 6) == 0) (if (c.f(sheetState)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (c.h(onFirstOption)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (c.h(onSecondOption)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (c.h(onThirdOption)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (c.h(onFourthOption)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (c.h(onFifthOption)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (c.h(onSixthOption)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (c.h(onFirstAction)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (c.h(onSecondAction)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (c.h(onThirdAction)) 536870912 else 268435456)
            }
            // Written in negated form but gives the same slot value as the other lines: 4 when
            // onFourthAction changed, 2 when not.
            var dirty1 = if ((changed1 and 6) == 0) (if (!c.h(onFourthAction)) 2 else 4) or changed1 else changed1
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (c.h(onFifthAction)) 32 else 16)
            }
            if ((changed1 and 0x180) == 0) {
                dirty1 = dirty1 or (if (c.h(onSixthAction)) 256 else 128)
            }
            if ((changed1 and 0xc00) == 0) {
                dirty1 = dirty1 or (if (c.g(firstOptionChecked)) 2048 else 1024)
            }
            if ((changed1 and 0x6000) == 0) {
                dirty1 = dirty1 or (if (c.g(secondOptionChecked)) 16384 else 8192)
            }
            if ((changed1 and 0x30000) == 0) {
                dirty1 = dirty1 or (if (c.g(thirdOptionChecked)) 131072 else 65536)
            }
            if ((changed1 and 0x180000) == 0) {
                dirty1 = dirty1 or (if (c.g(fourthOptionChecked)) 1048576 else 524288)
            }
            if ((changed1 and 0xc00000) == 0) {
                dirty1 = dirty1 or (if (c.g(fifthOptionChecked)) 8388608 else 4194304)
            }
            if ((changed1 and 0x6000000) == 0) {
                dirty1 = dirty1 or (if (c.g(sixthOptionChecked)) 67108864 else 33554432)
            }
            if ((changed1 and 0x30000000) == 0) {
                dirty1 = dirty1 or (if (c.h(onDismiss)) 536870912 else 268435456)
            }
            // 306783378 is 2 in each of ten 3-bit slots, so the sheet is skipped only when all
            // twenty arguments read unchanged in both masks and c.E() allows skipping.
            if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x12492493) == 306783378 && c.E()) {
                c.V()
            } else {
                val colorScheme = app.ui.content.P_2.a
                // Container and content colors are the r and s fields of the current color scheme,
                // read once and shared by the sheet and its content lambda.
                val containerColor = (c.j(colorScheme) as app.ui.content.O_2).r
                val contentColor = (c.j(colorScheme) as app.ui.content.O_2).s
                // The last flag argument moves onDismiss's slot from bits 28-30 of dirty1 to bits
                // 1-3, and sheetState's slot from bits 1-3 of dirty to bits 7-9, matching their
                // first and third positions in this call.
                y1_2.a(
                    onDismiss, null, sheetState, 0.0f, false, null, containerColor, contentColor, 0.0f, 0L, E3.b_2.a,
                    null, null,
                    m0.o_2.e(
                        -1479732469,
                        E3.l_2(
                            containerColor, contentColor, firstOptionChecked, onFirstOption, secondOptionChecked,
                            onSecondOption, thirdOptionChecked, onThirdOption, fourthOptionChecked, onFourthOption,
                            sixthOptionChecked, onSixthOption, fifthOptionChecked, onFifthOption, onSecondAction,
                            onThirdAction, onFourthAction, onFifthAction, onSixthAction, onFirstAction
                        ), c
                    ), c,
                    ((dirty1 shr 27) and 0xe) or ((dirty shl 6) and 0x380), 3078
                )
            }
            // The restart object gets all arguments plus both original change masks, changed and
            // changed1.
            val recompose = c.u()
            if (recompose != null) {
                recompose.d = E3.i_2(
                    sheetState, onFirstOption, onSecondOption, onThirdOption, onFourthOption, onFifthOption,
                    onSixthOption, onFirstAction, onSecondAction, onThirdAction, onFourthAction, onFifthAction,
                    onSixthAction, firstOptionChecked, secondOptionChecked, thirdOptionChecked, fourthOptionChecked,
                    fifthOptionChecked, sixthOptionChecked, onDismiss, changed, changed1
                )
            }
        }

        @JvmStatic
        fun homeTopBar(
            scrollBehavior: a0.r0_2,
            onProfileMenuClicked: () -> Unit,
            isViewTypeActive: Boolean,
            onViewTypeClicked: () -> Unit,
            isDateActive: Boolean,
            onDateSelected: Function1<Any?, Unit>,
            onDateReset: () -> Unit,
            userPref: UserPref,
            modeViewModel: ModeViewModel,
            composer: p_2,
            changed: Int
        ) {
            val c = composer as u_2
            c.c0(1171103869)
            // Nine arguments fill nine 3-bit slots of one mask, ending with modeViewModel in bits
            // 25-27.
            var dirty = if ((changed and 6) == 0) (if (c.f(scrollBehavior)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (c.h(onProfileMenuClicked)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (c.g(isViewTypeActive)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (c.h(onViewTypeClicked)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (c.g(isDateActive)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (c.h(onDateSelected)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (c.h(onDateReset)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (c.h(userPref)) 8388608 else 4194304)
            }
            val dirtyAll = if ((0x6000000 and changed) == 0) dirty or (if (c.h(modeViewModel)) 67108864 else 33554432) else dirty
            // 38347922 is 2 in each of the nine slots, so the bar is skipped only when nothing
            // changed and c.E() allows it.
            if ((dirtyAll and 0x2492493) == 38347922 && c.E()) {
                c.V()
            } else {
                val context = c.j(AndroidCompositionLocals_androidKt.b) as Context
                // The date picker state is created through m1.k_2.l each time this body runs,
                // rather than through a remembered slot in this method.
                val datePickerState = m1.k_2.l(false, c, 31)
                c.a0(-1926506500)
                var dateHolder = c.P()
                val empty = o_2.a
                // The selected date is remembered once, starting from today's date at first
                // composition; later runs keep the same state object.
                if (dateHolder == empty) {
                    dateHolder = e0.b_2.n(LocalDate.now())
                    c.l0(dateHolder)
                }
                val selectedDate = dateHolder as f0_2
                // The mode state is taken from modeViewModel only on first composition; a
                // different modeViewModel passed later does not replace it.
                var modeHolder = T_2.j(c, false, -1926504324)
                if (modeHolder == empty) {
                    modeHolder = modeViewModel.mode
                    c.l0(modeHolder)
                }
                val mode = modeHolder as f0_2
                c.q(false)
                var scopeHolder = c.P()
                // The coroutine scope is remembered once and shared with the action lambda below,
                // which gets it to launch work.
                if (scopeHolder == empty) {
                    scopeHolder = N_2.g(EmptyCoroutineContext, c)
                    c.l0(scopeHolder)
                }
                val scope = scopeHolder as CoroutineScope
                // The signed-in user is read again on every run that is not skipped and passed to
                // the navigation-icon lambda.
                val currentUser = FirebaseAuth.getInstance().currentUser
                val barDefault = j3_2.a
                val colors = j3_2.c(x0.r_2.i, 0L, 0L, 0L, c, 62)
                // ((dirtyAll shl 21) and 0x1c00000) moves scrollBehavior's slot from bits 1-3 to
                // bits 22-24, its eighth position in this call, and ORs in fixed flags for the
                // other slots.
                a0.p_2.b(
                    A3.c_2.a, null, m0.o_2.e(-573611965, E_2(0, onProfileMenuClicked, currentUser), c),
                    m0.o_2.e(
                        -738631700,
                        I_2(onViewTypeClicked, scope, userPref, isDateActive, onDateReset, datePickerState, isViewTypeActive, mode),
                        c
                    ), 0.0f,
                    null, colors, scrollBehavior, c, ((dirtyAll shl 21) and 0x1c00000) or 0xd86, 50
                )
                c.a0(-1926382567)
                // Slot 5 equal to 131072 means the composer reported onDateSelected as changed,
                // which rebuilds the selection handler together with the remembered selectedDate.
                val dateSelectedChanged = (dirtyAll and 0x70000) == 131072
                var selectHolder = c.P()
                if (dateSelectedChanged || selectHolder == empty) {
                    selectHolder = A3.u_2(onDateSelected, selectedDate, 2)
                    c.l0(selectHolder)
                }
                val onDateSelect = selectHolder as Function1<*, *>
                c.q(false)
                // The picker dialog shares datePickerState with the actions lambda, so toggling it
                // there controls this dialog.
                H0.c_2.b(datePickerState, B4.e_2(onDateSelect), B4.a_2(249, true, true), null, c, 576)
            }
            val recompose = c.u()
            if (recompose != null) {
                recompose.d = A3.C_2(
                    scrollBehavior, onProfileMenuClicked, isViewTypeActive, onViewTypeClicked, isDateActive,
                    onDateSelected, onDateReset, userPref, modeViewModel, changed
                )
            }
        }

        @JvmStatic
        fun iconButton(onClick: () -> Unit, iconRes: Int, composer: p_2, changed: Int) {
            val c = composer as u_2
            c.c0(-2072218078)
            // Slot 0 holds onClick and slot 1 (bits 4-6) holds iconRes; 18 below is 2 in both,
            // meaning neither changed.
            var dirty = if ((changed and 6) == 0) (if (c.h(onClick)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (c.d(iconRes)) 32 else 16)
            }
            if ((dirty and 0x13) == 18 && c.E()) {
                c.V()
            } else {
                val base = q0.n.a
                // A 48-unit box clipped to a rounded shape of 12, then filled with the p color of
                // the scheme.
                val shaped = m1.s_2.e(androidx.compose.foundation.layout.c_2.g(base, 48), L.f_2.b(12))
                val colorScheme = app.ui.content.P_2.a
                val background = androidx.compose.foundation.a_2.b(shaped, (c.j(colorScheme) as app.ui.content.O_2).p, J_2.a)
                c.a0(-1759990977)
                // The click adapter is rebuilt only when slot 0 reads exactly 4, that is when
                // onClick changed, or on first composition.
                val clickChanged = (dirty and 0xe) == 4
                var clickHolder = c.P()
                if (clickChanged || clickHolder == o_2.a) {
                    clickHolder = D3.e_2(onClick, 2)
                    c.l0(clickHolder)
                }
                val click = clickHolder as Function0<*>
                c.q(false)
                val clickable = androidx.compose.foundation.c_2.d(background, false, null, click, 15)
                val measurePolicy = D.o_2.d(q0.c_2.e, false)
                // The composite key is written into the node when it is newly inserted or when the
                // stored value differs from the current key.
                val compositeKey = c.T.hashCode()
                val localMap = c.l()
                val materialized = q0.a_2.d(c, clickable)
                val factory = P0.k_2.b
                c.e0()
                if (c.S) {
                    c.k(factory)
                } else {
                    c.o0()
                }
                e0.b_2.t(c, measurePolicy, P0.k_2.g)
                e0.b_2.t(c, localMap, P0.k_2.f)
                val setCompositeKey = P0.k_2.j
                if (c.S || c.P() != compositeKey) {
                    kotlin.text.a_2.w(compositeKey, c, compositeKey, setCompositeKey)
                }
                e0.b_2.t(c, materialized, P0.k_2.d)
                // (dirty shr 3) and 0xe moves iconRes's slot into slot 0 for the painter call.
                val painter = H0.c_2.B(iconRes, c, (dirty shr 3) and 0xe)
                val tint = (c.j(colorScheme) as app.ui.content.O_2).q
                M0_2.a(painter, null, androidx.compose.foundation.layout.c_2.g(base, 24), tint, c, 432, 0)
                // q(true) closes the node opened by e0 above.
                c.q(true)
            }
            // The restart object is built from iconRes, changed, 0 and onClick.
            val recompose = c.u()
            if (recompose != null) {
                recompose.d = E3.k_2(iconRes, changed, 0, onClick)
            }
        }

        @JvmStatic
        fun toggleIconButton(selected: Boolean, onClick: () -> Unit, iconRes: Int, composer: p_2, changed: Int) {
            val c = composer as u_2
            c.c0(151490720)
            // Slots: selected in bits 1-3, onClick in bits 4-6, iconRes in bits 7-9; 146 below is
            // 2 in all three.
            var dirty = if ((changed and 6) == 0) (if (c.g(selected)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (c.h(onClick)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (c.d(iconRes)) 256 else 128)
            }
            if ((dirty and 0x93) == 146 && c.E()) {
                c.V()
            } else {
                val base = q0.n.a
                val shaped = m1.s_2.e(androidx.compose.foundation.layout.c_2.g(base, 48), L.f_2.b(12))
                val backgroundColor: Long
                // Selected buttons use x0.r_2.b applied to the primary color a with 0.2f;
                // unselected ones use the scheme's p color, as iconButton does.
                if (selected) {
                    c.a0(287323338)
                    backgroundColor = x0.r_2.b((c.j(app.ui.content.P_2.a) as app.ui.content.O_2).a, 0.2f)
                    c.q(false)
                } else {
                    c.a0(287325439)
                    backgroundColor = (c.j(app.ui.content.P_2.a) as app.ui.content.O_2).p
                    c.q(false)
                }
                val background = androidx.compose.foundation.a_2.b(shaped, backgroundColor, J_2.a)
                c.a0(287326885)
                // Rebuilt only when onClick's slot reads 32, the changed value for bits 4-6.
                val clickChanged = (dirty and 0x70) == 32
                var clickHolder = c.P()
                if (clickChanged || clickHolder == o_2.a) {
                    clickHolder = D3.e_2(onClick, 1)
                    c.l0(clickHolder)
                }
                val click = clickHolder as Function0<*>
                c.q(false)
                val clickable = androidx.compose.foundation.c_2.d(background, false, null, click, 15)
                val measurePolicy = D.o_2.d(q0.c_2.e, false)
                val compositeKey = c.T.hashCode()
                val localMap = c.l()
                val materialized = q0.a_2.d(c, clickable)
                val factory = P0.k_2.b
                c.e0()
                if (c.S) {
                    c.k(factory)
                } else {
                    c.o0()
                }
                e0.b_2.t(c, measurePolicy, P0.k_2.g)
                e0.b_2.t(c, localMap, P0.k_2.f)
                val setCompositeKey = P0.k_2.j
                if (c.S || c.P() != compositeKey) {
                    kotlin.text.a_2.w(compositeKey, c, compositeKey, setCompositeKey)
                }
                e0.b_2.t(c, materialized, P0.k_2.d)
                // (dirty shr 6) and 0xe moves iconRes's slot from bits 7-9 into slot 0.
                val painter = H0.c_2.B(iconRes, c, (dirty shr 6) and 0xe)
                val tint: Long
                // The tint follows selection: color a when selected, color q otherwise; the a0
                // group ids differ per branch so the two branches keep separate slot groups.
                if (selected) {
                    c.a0(-650113634)
                    tint = (c.j(app.ui.content.P_2.a) as app.ui.content.O_2).a
                } else {
                    c.a0(-650112384)
                    tint = (c.j(app.ui.content.P_2.a) as app.ui.content.O_2).q
                }
                c.q(false)
                M0_2.a(painter, null, androidx.compose.foundation.layout.c_2.g(base, 24), tint, c, 432, 0)
                c.q(true)
            }
            val recompose = c.u()
            if (recompose != null) {
                recompose.d = E3.j_2(selected, onClick, iconRes, changed)
            }
        }

        @JvmStatic
        fun lazyColumn(
            modifier: q0.q_2,
            listState: D_2,
            contentPadding: i0_2,
            reverseLayout: Boolean,
            verticalArrangement: D.i_2,
            horizontalAlignment: q0.f_2,
            flingBehavior: l0_2,
            scrollEnabled: Boolean,
            overscroll: w0_2,
            content: Function1<Any?, Unit>,
            composer: p_2,
            changed: Int
        ) {
            val c = composer as u_2
            c.c0(53695811)
            // Only modifier and content are compared with the composer; listState's slot is set to
            // a fixed value without comparing it.
            var dirty = if ((changed and 6) == 0) (if (c.f(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or 0x10
            }
            // The slots of the remaining arguments get fixed values ORed in instead of
            // comparisons, so only modifier and content changes influence skipping.
            var dirty1 = dirty or 0xd80
            if ((changed and 0x6000) == 0) {
                dirty1 = dirty or 0x2d80
            }
            var dirty2 = 0x30000 or dirty1
            if ((0x180000 and changed) == 0) {
                dirty2 = 0xb0000 or dirty1
            }
            var dirty3 = 0xc00000 or dirty2
            if ((0x6000000 and changed) == 0) {
                dirty3 = 0x2c00000 or dirty2
            }
            if ((0x30000000 and changed) == 0) {
                dirty3 = dirty3 or (if (c.h(content)) 536870912 else 268435456)
            }
            var reverse = false
            var userScroll = true
            val state: D_2
            val fling: l0_2
            val padding: i0_2
            val alignment: q0.f_2
            val overscrollEffect: w0_2
            val arrangement: D.i_2
            // c.S decides whether to run the body from bit 0 and from whether the masked slots
            // differ from 2 in all ten slots.
            if (c.S(dirty3 and 1, (0x12492493 and dirty3) != 306783378)) {
                c.X()
                val flags: Int
                // With bit 0 of changed set and c.B() false, the passed arguments are used as they
                // are.
                if ((changed and 1) != 0 && !c.B()) {
                    c.V()
                    padding = contentPadding
                    reverse = reverseLayout
                    arrangement = verticalArrangement
                    alignment = horizontalAlignment
                    fling = flingBehavior
                    userScroll = scrollEnabled
                    overscrollEffect = overscroll
                    flags = dirty3 and 0xf1c71f8f.toInt()
                    state = listState
                } else {
                    // Otherwise the state, padding, arrangement, alignment, fling behaviour and
                    // overscroll used come from the defaults built here instead of the parameters,
                    // and reverse and userScroll keep false and true.
                    state = G_2.a(c)
                    val zero = 0f
                    padding = j0_2(zero, zero, zero, zero)
                    arrangement = D.j_2.c
                    alignment = q0.c_2.m
                    val decay = X_2.a(c)
                    val decayChanged = c.f(decay)
                    var flingHolder = c.P()
                    if (decayChanged || flingHolder == o_2.a) {
                        // The default fling object is remembered and rebuilt only when the decay
                        // spec reported by X_2.a changes.
                        flingHolder = z.C_2(decay)
                        c.l0(flingHolder)
                    }
                    val defaultFling = flingHolder as z.C_2
                    overscrollEffect = x.x0_2.a(c)
                    flags = dirty3 and 0xf1c71f8f.toInt()
                    fling = defaultFling
                }
                c.r()
                // The true in fifth position marks this list as vertical, against false in
                // lazyRowWithOverscroll; the flag arguments repack the slots into the callee's
                // order.
                H0.c_2.e(
                    modifier, state, padding, reverse, true, fling, userScroll, overscrollEffect, 0, alignment,
                    arrangement, null, null, content, c,
                    (flags and 0xe) or 0x6000 or (flags and 0x380) or (flags and 0x1c00) or
                        ((flags shr 3) and 0x380000) or ((flags shl 12) and 0x70000000),
                    (flags shr 18) and 0x1c00, 6400
                )
            } else {
                c.V()
                state = listState
                padding = contentPadding
                reverse = reverseLayout
                arrangement = verticalArrangement
                alignment = horizontalAlignment
                fling = flingBehavior
                userScroll = scrollEnabled
                overscrollEffect = overscroll
            }
            // The restart object receives the resolved values, so a restart reuses the defaults
            // chosen in this pass.
            val recompose = c.u()
            if (recompose != null) {
                recompose.d = F.b_2(
                    modifier, state, padding, reverse, arrangement, alignment, fling, userScroll,
                    overscrollEffect, content, changed
                )
            }
        }

        @JvmStatic
        fun lazyRow(
            modifier: q0.q_2,
            listState: D_2,
            contentPadding: i0_2,
            reverseLayout: Boolean,
            arrangement: D.f_2,
            alignment: q0.g_2?,
            flingBehavior: l0_2,
            scrollEnabled: Boolean,
            content: Function1<Any?, Unit>,
            composer: p_2,
            changed: Int
        ) {
            val c = composer as u_2
            c.c0(-1724297413)
            // modifier, listState, contentPadding, arrangement, flingBehavior and content are
            // compared with the composer; reverseLayout, alignment and scrollEnabled get fixed
            // slot values.
            var dirty = if ((changed and 6) == 0) (if (c.f(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (c.f(listState)) 32 else 16)
            }
            val dirty1 = (if ((changed and 0x180) == 0) dirty or (if (c.f(contentPadding)) 256 else 128) else dirty) or 0xc00
            val dirty2 = (if ((changed and 0x6000) == 0) dirty1 or (if (c.f(arrangement)) 16384 else 8192) else dirty1) or 0x30000
            var dirty3 = (if ((0x180000 and changed) == 0) dirty2 or (if (c.f(flingBehavior)) 1048576 else 524288) else dirty2) or 0xc00000
            if ((0x6000000 and changed) == 0) {
                dirty3 = dirty3 or (if (c.h(content)) 67108864 else 33554432)
            }
            var reverse = reverseLayout
            var userScroll = scrollEnabled
            val align: q0.g_2?
            if (c.S(dirty3 and 1, (0x2492493 and dirty3) != 38347922)) {
                c.X()
                // With bit 0 of changed set and c.B() false, the passed alignment is kept;
                // otherwise alignment becomes q0.c_2.j, reverse false and userScroll true.
                if ((changed and 1) != 0 && !c.B()) {
                    c.V()
                    align = alignment
                } else {
                    align = q0.c_2.j
                    reverse = false
                    userScroll = true
                }
                c.r()
                // (0x1fffffe and dirty3) keeps slots 0 to 7, and ((dirty3 shl 3) and 0x70000000)
                // moves content's slot from bits 25-27 to bits 28-30, because the overscroll
                // argument is inserted as slot 8; passing 0 as defaults tells the callee every
                // argument is given.
                lazyRowWithOverscroll(
                    modifier, listState, contentPadding, reverse, arrangement, align, flingBehavior, userScroll,
                    x.x0_2.a(c), content, c, (0x1fffffe and dirty3) or ((dirty3 shl 3) and 0x70000000), 0
                )
            } else {
                c.V()
                align = alignment
            }
            // The restart object gets the resolved reverse, alignment and userScroll values rather
            // than the raw parameters.
            val recompose = c.u()
            if (recompose != null) {
                recompose.d = A3.C_2(
                    modifier, listState, contentPadding, reverse, arrangement, align, flingBehavior, userScroll,
                    content, changed
                )
            }
        }

        @JvmStatic
        fun lazyRowWithOverscroll(
            modifier: q0.q_2,
            listState: D_2,
            contentPadding: i0_2,
            reverseLayout: Boolean,
            arrangement: D.f_2,
            alignment: q0.g_2?,
            flingBehavior: l0_2,
            scrollEnabled: Boolean,
            overscroll: w0_2,
            content: Function1<Any?, Unit>,
            composer: p_2,
            changed: Int,
            defaults: Int
        ) {
            val c = composer as u_2
            c.c0(-1884325601)
            // Bits of defaults mark arguments the caller left out: 1 modifier, 2 listState, 4
            // contentPadding, 8 reverseLayout, 0x20 alignment, 0x40 flingBehavior, 0x80
            // scrollEnabled, 0x100 overscroll. Arguments left out get fixed slot values instead of
            // comparisons.
            val modifierDefault = defaults and 1
            var dirty = if (modifierDefault != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (c.f(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                // A defaulted listState is never compared and always gets 16 in its slot, because
                // its real value is only created below.
                dirty = dirty or (if ((defaults and 2) == 0 && c.f(listState)) 32 else 16)
            }
            val paddingDefault = defaults and 4
            if (paddingDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (c.f(contentPadding)) 256 else 128)
            }
            val reverseDefault = defaults and 8
            if (reverseDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (c.g(reverseLayout)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (c.f(arrangement)) 16384 else 8192)
            }
            val alignmentDefault = defaults and 0x20
            var align = alignment
            if (alignmentDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (c.f(alignment)) 131072 else 65536)
            }
            var fling = flingBehavior
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if ((defaults and 0x40) == 0 && c.f(flingBehavior)) 1048576 else 524288)
            }
            val scrollDefault = defaults and 0x80
            if (scrollDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (c.g(scrollEnabled)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if ((defaults and 0x100) == 0 && c.f(overscroll)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (c.h(content)) 536870912 else 268435456)
            }
            var reverse = reverseLayout
            var userScroll = scrollEnabled
            val mod: q0.q_2
            val state: D_2
            val overscrollEffect: w0_2
            val padding: i0_2
            if (c.S(dirty and 1, (dirty and 0x12492493) != 306783378)) {
                c.X()
                if ((changed and 1) != 0 && !c.B()) {
                    c.V()
                    // When reusing earlier values, the slots of defaulted listState, fling and
                    // overscroll are cleared, since those values were created in composition and
                    // their slot bits say nothing about them.
                    if ((defaults and 2) != 0) {
                        dirty = dirty and 0x70.inv()
                    }
                    if ((defaults and 0x40) != 0) {
                        dirty = dirty and 0x380000.inv()
                    }
                    mod = modifier
                    state = listState
                    padding = contentPadding
                    overscrollEffect = overscroll
                    dirty = if ((defaults and 0x100) != 0) dirty and 0xf1ffffff.toInt() else dirty
                } else {
                    // Defaults used: modifier q0.n.a, a fresh list state from G_2.a, zero padding,
                    // reverse false, alignment q0.c_2.j, a remembered z.C_2 fling, scrolling
                    // enabled and an overscroll from x.x0_2.a.
                    mod = if (modifierDefault != 0) q0.n.a else modifier
                    if ((defaults and 2) != 0) {
                        state = G_2.a(c)
                        dirty = dirty and 0x70.inv()
                    } else {
                        state = listState
                    }
                    if (paddingDefault != 0) {
                        val zero = 0f
                        padding = j0_2(zero, zero, zero, zero)
                    } else {
                        padding = contentPadding
                    }
                    if (reverseDefault != 0) {
                        reverse = false
                    }
                    if (alignmentDefault != 0) {
                        align = q0.c_2.j
                    }
                    if ((defaults and 0x40) != 0) {
                        val decay = X_2.a(c)
                        val decayChanged = c.f(decay)
                        var flingHolder = c.P()
                        if (decayChanged || flingHolder == o_2.a) {
                            flingHolder = z.C_2(decay)
                            c.l0(flingHolder)
                        }
                        fling = flingHolder as z.C_2
                        // The fling slot is cleared because the remembered fling object replaces
                        // whatever was passed.
                        dirty = dirty and 0x380000.inv()
                    }
                    val scrollValue = if (scrollDefault == 0) scrollEnabled else true
                    if ((defaults and 0x100) != 0) {
                        overscrollEffect = x.x0_2.a(c)
                        dirty = dirty and 0xf1ffffff.toInt()
                    } else {
                        overscrollEffect = overscroll
                    }
                    userScroll = scrollValue
                }
                c.r()
                // The callee expects a different slot order: the low slots pass through, slots
                // from alignment up are shifted down by one slot (3 bits), and the second flag
                // word collects reverse, fling and content slots for its own layout.
                val shifted = dirty shr 3
                H0.c_2.e(
                    mod, state, padding, reverse, false, fling, userScroll, overscrollEffect, 0, null, null, align,
                    arrangement, content, c,
                    (dirty and 0xe) or 0x6000 or (dirty and 0x70) or (dirty and 0x380) or (dirty and 0x1c00) or
                        (0x70000 and shifted) or (0x380000 and shifted) or (shifted and 0x1c00000),
                    ((dirty shr 12) and 0x70) or ((dirty shr 6) and 0x380) or ((dirty shr 18) and 0x1c00), 1792
                )
            } else {
                c.V()
                mod = modifier
                state = listState
                padding = contentPadding
                overscrollEffect = overscroll
            }
            // The restart object keeps the resolved values and the original changed and defaults,
            // so the same default bits apply again on restart.
            val recompose = c.u()
            if (recompose != null) {
                recompose.d = F.c_2(
                    mod, state, padding, reverse, arrangement, align, fling, userScroll, overscrollEffect, content,
                    changed, defaults
                )
            }
        }

        @JvmStatic
        fun provideLocalState(modifier: q0.q_2, local: app.state.E_2, content: m0.n, composer: p_2, changed: Int) {
            // The lambda R.l_2.a is fixed and counted as argument slot 2 even though callers
            // cannot pass it.
            val defaultLambda = R.l_2.a
            val c = composer as u_2
            c.c0(-714464401)
            var dirty = if ((changed and 6) == 0) (if (c.f(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (c.f(local)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (c.h(defaultLambda)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (c.h(content)) 2048 else 1024)
            }
            // Unlike most helpers here, skipping depends only on c.S, with 1170 being 2 in each of
            // the four slots.
            if (c.S(dirty and 1, (dirty and 0x493) != 1170)) {
                var stateHolder = c.P()
                // A state holder with null initial value and policy h0_2.b is created once and
                // remembered for the life of this group.
                if (stateHolder == o_2.a) {
                    e0.b_2.o()
                    val policy = h0_2.b
                    val created = o0_2(null, policy)
                    c.l0(created)
                    stateHolder = created
                }
                val holder = stateHolder as f0_2
                // (dirty shr 6) and 0xe moves slot 2 into slot 0, the slot rememberLocalState
                // reads for its lambda.
                val localState = rememberLocalState(defaultLambda, c, (dirty shr 6) and 0xe)
                // The content lambda gets modifier, the remembered holder, content and the local
                // state, while local.a(localState) is provided around it.
                e0.b_2.a(local.a(localState), m0.o_2.e(274270255, T.e_2(modifier, holder, content, localState), c), c, 56)
            } else {
                c.V()
            }
            val recompose = c.u()
            if (recompose != null) {
                recompose.d = A3.e_2(modifier, local, content, changed)
            }
        }

        @JvmStatic
        fun labelChip(text: String, modifier: q0.q_2, composer: p_2, changed: Int) {
            val c = composer as u_2
            c.c0(1657278374)
            // Slot 0 holds text, slot 1 modifier; 18 below means both unchanged.
            var dirty = if ((changed and 6) == 0) (if (c.f(text)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (c.f(modifier)) 32 else 16)
            }
            if ((dirty and 0x13) == 18 && c.E()) {
                c.V()
            } else {
                // The chip is clipped to a rounded shape of 16, filled with the scheme's r color
                // and given inner padding of 12 and 6.
                val clipped = m1.s_2.e(modifier, L.f_2.b(16))
                val colorScheme = app.ui.content.P_2.a
                val padded = androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.a_2.b(clipped, (c.j(colorScheme) as app.ui.content.O_2).r, J_2.a), 12, 6
                )
                val measurePolicy = D.o_2.d(q0.c_2.a, false)
                val compositeKey = c.T.hashCode()
                val localMap = c.l()
                val materialized = q0.a_2.d(c, padded)
                val factory = P0.k_2.b
                c.e0()
                if (c.S) {
                    c.k(factory)
                } else {
                    c.o0()
                }
                e0.b_2.t(c, measurePolicy, P0.k_2.g)
                e0.b_2.t(c, localMap, P0.k_2.f)
                val setCompositeKey = P0.k_2.j
                if (c.S || c.P() != compositeKey) {
                    kotlin.text.a_2.w(compositeKey, c, compositeKey, setCompositeKey)
                }
                e0.b_2.t(c, materialized, P0.k_2.d)
                // The text uses style h and color q, and dirty and 0xe passes text's slot through
                // to the text call.
                val style = (c.j(o3_2.a) as n3_2).h
                T2_2.d(
                    text, null, (c.j(colorScheme) as app.ui.content.O_2).q, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, style, c, dirty and 0xe, 0, 131066
                )
                c.q(true)
            }
            val recompose = c.u()
            if (recompose != null) {
                recompose.d = B3.e_2(text, modifier, changed)
            }
        }

        @JvmStatic
        fun buildUrl(builder: A): F_2 {
            // The builder passed in is copied into a fresh A before b() is called, so only the
            // copy is built from.
            val copy = A()
            takeFrom(copy, builder)
            return copy.b()
        }

        @JvmStatic
        fun eventsToBundles(events: ArrayList<K3.m_2>): ArrayList<Bundle> {
            // One Bundle per event in input order, with event_type from field a and
            // event_timestamp from field b; an empty list gives an empty result.
            val bundles = ArrayList<Bundle>()
            for (event in events) {
                val bundle = Bundle()
                bundle.putInt("event_type", event.a)
                bundle.putLong("event_timestamp", event.b)
                bundles.add(bundle)
            }
            return bundles
        }

        /**
         * Ожидание события, в котором все указатели нажаты и ни одно изменение не поглощено.
         */
        @JvmStatic
        suspend fun awaitFirstPress(scope: L_2): Any? {
            // Loops until a qualifying event arrives, awaiting each event from the Main pass;
            // events whose d field has none of the bits in 0x42 are ignored.
            while (true) {
                val event = scope.a(J0.p_2.Main) as J0.o_2
                if ((event.d and 0x42) != 0) {
                    val changes = event.a
                    var allPressed = true
                    for (index in 0 until changes.size) {
                        val change = changes[index] as w_2
                        // One change failing any check (b() true, h set, or d false) rejects the
                        // whole event.
                        if (change.b() || change.h || !change.d) {
                            allPressed = false
                            break
                        }
                    }
                    if (allPressed) {
                        // The first change of the accepted event is returned.
                        return changes[0]
                    }
                }
            }
        }

        @JvmStatic
        fun insertEntryAtIndex(index: Int, key: Any?, value: Any?, array: Array<Any?>): Array<Any?> {
            // The array grows by two: elements before index stay, elements from index on move two
            // places right, and key and value fill the gap. For [k0, v0, k1, v1] and index 2 the
            // result is [k0, v0, key, value, k1, v1]; index must lie between 0 and array.size.
            val result = arrayOfNulls<Any?>(array.size + 2)
            array.copyInto(result, 0, 0, index)
            array.copyInto(result, index + 2, index, array.size)
            result[index] = key
            result[index + 1] = value
            return result
        }

        @JvmStatic
        fun removeEntryAtIndex(index: Int, array: Array<Any?>): Array<Any?> {
            // Drops the two cells at index and index + 1: [k0, v0, k1, v1] with index 0 gives [k1,
            // v1]. index + 2 must not exceed the array size.
            val result = arrayOfNulls<Any?>(array.size - 2)
            array.copyInto(result, 0, 0, index)
            array.copyInto(result, index, index + 2, array.size)
            return result
        }

        @JvmStatic
        fun removeCellAtIndex(index: Int, array: Array<Any?>): Array<Any?> {
            // Drops the single cell at index, shifting later cells left by one; [a, b, c] with
            // index 1 gives [a, c].
            val result = arrayOfNulls<Any?>(array.size - 1)
            array.copyInto(result, 0, 0, index)
            array.copyInto(result, index, index + 1, array.size)
            return result
        }

        @JvmStatic
        fun toExtractedText(value: f1.y_2): ExtractedText {
            val extracted = ExtractedText()
            val text = value.a.b
            extracted.text = text
            // The whole text is reported at once: it starts at offset 0, and partialStartOffset -1
            // marks a full report rather than a partial change.
            extracted.startOffset = 0
            extracted.partialEndOffset = text.length
            extracted.partialStartOffset = -1
            val selection = value.b
            // Selection start and end come from a1.N_2.f and a1.N_2.e applied to the selection
            // value b.
            extracted.selectionStart = a1.N_2.f(selection)
            extracted.selectionEnd = a1.N_2.e(selection)
            // Однострочный текст помечается флагом 1.
            extracted.flags = if (!value.a.b.contains('\n')) 1 else 0
            return extracted
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun rememberLocalState(lambda: m0.n, composer: p_2, changed: Int): T.d_2 {
            // The state is rebuilt when the caller's slot 0 is unknown and the composer finds the
            // lambda changed, or when the slot reads 4 (changed). With slot 0 (unknown), 0 xor 6 =
            // 6 > 4, so the lambda is compared; with slot 2 (unchanged), 2 xor 6 = 4, so no
            // comparison and no rebuild.
            val invalid = (((changed and 0xe) xor 6) > 4 && (composer as u_2).f(lambda)) || (changed and 6) == 4
            val c = composer as u_2
            var stateHolder = c.P()
            val empty = o_2.a
            // First composition also creates the state, because the slot still holds the empty
            // sentinel.
            if (invalid || stateHolder == empty) {
                stateHolder = T.d_2(lambda)
                c.l0(stateHolder)
            }
            val state = stateHolder as T.d_2
            val stateChanged = c.f(state)
            var effectHolder = c.P()
            // The effect object is rebuilt whenever the state object changes, so a new state
            // always gets its own effect.
            if (stateChanged || effectHolder == empty) {
                effectHolder = A3.A(state, 26)
                c.l0(effectHolder)
            }
            // N_2.b links the state and its effect through the composer before the state is
            // returned.
            N_2.b(state, effectHolder as Function1<Any?, Any?>, c)
            return state
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle {
            // The Bundle is sized for the number of pairs; a repeated key is simply written again,
            // so the later pair wins.
            val bundle = Bundle(pairs.size)
            for (pair in pairs) {
                val key = pair.component1()
                val value = pair.component2()
                // Order matters: Bundle is tested before Parcelable so nested bundles use
                // putBundle, CharSequence covers String, and arrays are handled before
                // Serializable because arrays are Serializable too.
                when (value) {
                    // A null value is stored through putString, so the key is present with a null
                    // value.
                    null -> bundle.putString(key, null)
                    is Boolean -> bundle.putBoolean(key, value)
                    is Byte -> bundle.putByte(key, value)
                    is Char -> bundle.putChar(key, value)
                    is Double -> bundle.putDouble(key, value)
                    is Float -> bundle.putFloat(key, value)
                    is Int -> bundle.putInt(key, value)
                    is Long -> bundle.putLong(key, value)
                    is Short -> bundle.putShort(key, value)
                    is Bundle -> bundle.putBundle(key, value)
                    is CharSequence -> bundle.putCharSequence(key, value)
                    is Parcelable -> bundle.putParcelable(key, value)
                    is BooleanArray -> bundle.putBooleanArray(key, value)
                    is ByteArray -> bundle.putByteArray(key, value)
                    is CharArray -> bundle.putCharArray(key, value)
                    is DoubleArray -> bundle.putDoubleArray(key, value)
                    is FloatArray -> bundle.putFloatArray(key, value)
                    is IntArray -> bundle.putIntArray(key, value)
                    is LongArray -> bundle.putLongArray(key, value)
                    is ShortArray -> bundle.putShortArray(key, value)
                    is Array<*> -> {
                        // Array component types are checked Parcelable, then String, then
                        // CharSequence, so a String array goes to putStringArray before the
                        // CharSequence test.
                        val componentType = value.javaClass.componentType!!
                        if (Parcelable::class.java.isAssignableFrom(componentType)) {
                            bundle.putParcelableArray(key, value as Array<Parcelable>)
                        } else if (String::class.java.isAssignableFrom(componentType)) {
                            bundle.putStringArray(key, value as Array<String>)
                        } else if (CharSequence::class.java.isAssignableFrom(componentType)) {
                            bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                        } else {
                            // Other arrays are stored whole with putSerializable when their
                            // component type is Serializable; otherwise the component's canonical
                            // name is put in the exception message.
                            if (!Serializable::class.java.isAssignableFrom(componentType)) {
                                val canonicalName = componentType.canonicalName
                                throw IllegalArgumentException(
                                    "Illegal value array type " + canonicalName + " for key \"" + key + "\""
                                )
                            }
                            bundle.putSerializable(key, value as Serializable)
                        }
                    }
                    is Serializable -> bundle.putSerializable(key, value)
                    is IBinder -> bundle.putBinder(key, value)
                    is Size -> bundle.putSize(key, value)
                    else -> {
                        // Values matching none of the types above are accepted only when they are
                        // SizeF; anything else throws IllegalArgumentException naming the class
                        // and key.
                        if (value !is SizeF) {
                            val canonicalName = value.javaClass.canonicalName
                            throw IllegalArgumentException("Illegal value type " + canonicalName + " for key \"" + key + "\"")
                        }
                        bundle.putSizeF(key, value)
                    }
                }
            }
            return bundle
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // Valid element indexes run from 0 to size - 1, so for size 3 index 3 throws, and
            // every index throws when size is 0.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException(kotlin.text.a_2.l(index, size, "index: ", ", size: "))
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // Position indexes may also equal size, since a position can lie after the last
            // element: for size 3, index 3 passes and index 4 throws.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(kotlin.text.a_2.l(index, size, "index: ", ", size: "))
            }
        }
    }
}
