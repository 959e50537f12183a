/*
 * Answers "is the device at least this Android release" checks that also count preview builds of
 * the next release. When loaded on API 30 or newer, it also registers a fixed set of SDK levels.
 */
package util.version

import android.os.Build
import app.compat.SdkLevels
import java.util.Locale

object BuildVersion {

    @JvmStatic
    fun isCodenameReached(codename: String, buildCodename: String): Boolean {
        return "REL" != buildCodename && buildCodename.uppercase(Locale.ROOT)
            .compareTo(codename.uppercase(Locale.ROOT)) >= 0
    }

    @JvmStatic
    fun isAtLeastS(): Boolean {
        // Below S, only an R build whose preview codename sorts at or after "S" counts.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            true
        } else Build.VERSION.SDK_INT == Build.VERSION_CODES.R && isCodenameReached(
            "S",
            Build.VERSION.CODENAME
        )
    }

    @JvmStatic
    fun isAtLeastTiramisu(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            true
        } else Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2 && isCodenameReached(
            "Tiramisu",
            Build.VERSION.CODENAME
        )
    }

    @JvmStatic
    fun isAtLeastVanillaIceCream(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            true
        } else Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE && isCodenameReached(
            "VanillaIceCream",
            Build.VERSION.CODENAME
        )
    }

    /**
     * Runs once, on first access to the object, and registers nothing below API 30.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            SdkLevels.register(Build.VERSION_CODES.R)
            SdkLevels.register(Build.VERSION_CODES.S)
            SdkLevels.register(Build.VERSION_CODES.TIRAMISU)
            SdkLevels.register(1000000)
        }
    }
}
