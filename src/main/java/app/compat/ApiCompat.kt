/*
 * Forwards each call unchanged to the matching platform method on ViewConfiguration, MenuItem,
 * Context, View, Icon or java.nio.file.Files, and marks each wrapper @JvmStatic so Java callers
 * reach it as a static method. Only moveFile and registerReceiverCompat add logic: moveFile turns
 * an IOException into false, and registerReceiverCompat rewrites the permission and flags before
 * it registers.
 */
package app.compat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.Icon
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.view.ViewConfiguration
import android.view.autofill.AutofillId
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.StandardCopyOption

// Thin static wrappers around platform calls.
object ApiCompat {
    /**
     * Returns the platform's scaled factor unchanged. horizontalScrollFactorFallback below calls
     * the same getter, so both return the same value.
     */
    @JvmStatic
    fun horizontalScrollFactor(configuration: ViewConfiguration): Float {
        return configuration.getScaledHorizontalScrollFactor();
    }

    @JvmStatic
    fun verticalScrollFactor(configuration: ViewConfiguration): Float {
        return configuration.getScaledVerticalScrollFactor();
    }

    @JvmStatic
    fun setAlphabeticShortcut(item: MenuItem, alphaChar: Char, alphaModifiers: Int) {
        item.setAlphabeticShortcut(alphaChar, alphaModifiers);
    }

    @JvmStatic
    fun setNumericShortcut(item: MenuItem, numericChar: Char, numericModifiers: Int) {
        item.setNumericShortcut(numericChar, numericModifiers);
    }

    @JvmStatic
    fun setContentDescription(item: MenuItem, contentDescription: CharSequence?) {
        item.setContentDescription(contentDescription);
    }

    @JvmStatic
    fun setIconTintList(item: MenuItem, tint: ColorStateList?) {
        item.setIconTintList(tint);
    }

    @JvmStatic
    fun setIconTintMode(item: MenuItem, tintMode: PorterDuff.Mode?) {
        item.setIconTintMode(tintMode);
    }

    @JvmStatic
    fun setTooltipText(item: MenuItem, tooltipText: CharSequence?) {
        item.setTooltipText(tooltipText);
    }

    @JvmStatic
    fun startForegroundService(context: Context, intent: Intent?) {
        context.startForegroundService(intent);
    }

    /**
     * The result is nullable, so callers must handle a view that has no autofill id.
     */
    @JvmStatic
    fun autofillIdOf(view: View): AutofillId? {
        return view.autofillId;
    }

    @JvmStatic
    fun moveFile(srcFile: File, dstFile: File): Boolean {
        // REPLACE_EXISTING overwrites a file already at dstFile. Only IOException is turned into
        // false, so any other exception thrown by Files.move reaches the caller.
        try {
            Files.move(srcFile.toPath(), dstFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (e: IOException) {
            return false;
        }
    }

    @JvmStatic
    fun createAdaptiveIcon(bitmap: Bitmap): Icon {
        return Icon.createWithAdaptiveBitmap(bitmap);
    }

    /**
     * Forwards every flag bit unchanged, unlike registerReceiverCompat, which filters the flags.
     */
    @JvmStatic
    fun registerReceiverDirect(context: Context, receiver: BroadcastReceiver?, filter: IntentFilter?, broadcastPermission: String?, scheduler: Handler?, flags: Int): Intent? {
        return context.registerReceiver(receiver, filter, broadcastPermission, scheduler, flags);
    }

    /**
     * Identical to horizontalScrollFactor: it calls the same getter with the same argument.
     */
    @JvmStatic
    fun horizontalScrollFactorFallback(configuration: ViewConfiguration): Float {
        return configuration.getScaledHorizontalScrollFactor();
    }

    @JvmStatic
    fun verticalScrollFactorFallback(configuration: ViewConfiguration): Float {
        return configuration.getScaledVerticalScrollFactor();
    }

    /**
     * Chooses between two platform overloads depending on the bit with value 4 in flags and on
     * whether broadcastPermission is null.
     */
    @JvmStatic
    fun registerReceiverCompat(context: Context, receiver: BroadcastReceiver, filter: IntentFilter?, broadcastPermission: String?, scheduler: Handler?, flags: Int): Intent? {
        // With flag 4 and no permission given, the receiver is guarded by the app's own receiver permission.
        if ((flags and 4) != 0 && broadcastPermission == null) {
            // This overload takes no flags, so none of the caller's flag bits reach the platform
            // on this path.
            return context.registerReceiver(receiver, filter, ReceiverPermissionHelper.obtainAndCheckReceiverPermission(context), scheduler);
        }
        // Only the bit with value 1 is kept. For example, flags 5 with a permission given skips
        // the branch above and registers with flags 1.
        return context.registerReceiver(receiver, filter, broadcastPermission, scheduler, flags and 1);
    }
}
