package platform

import app.lambdas.DefaultProviders
import app.savedstate.SavedStateOwner
import app.state.ComposeLayoutState
import app.state.CompositionLocal

/**
 * Holds the saved-state composition local looked up from Compose UI by reflection
 */
abstract class SavedStateLocalHolder {

    companion object {

        /**
         * Falls back to a [ComposeLayoutState] when the lookup fails, the getter is deprecated
         * or it returns something else than a [CompositionLocal]
         */
        val defaultSavedStateOwner: CompositionLocal<Any> = runCatching {
            // The whole lookup runs once, when the companion is first used. Any exception in it
            // yields the fallback. That includes a missing class or method, or a null class loader
            // making the non-null assertion throw.
            val clazz = SavedStateOwner::class.java.classLoader
                ?.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
            val getterMethod = clazz?.getMethod("getLocalSavedStateRegistryOwner")!!
            // A deprecated getter is not used
            if (getterMethod.annotations.any { it is Deprecated }) {
                null
            } else {
                // The getter is static, so it is invoked with no receiver. A result of any other
                // type becomes null through the safe cast.
                getterMethod.invoke(null) as? CompositionLocal<Any>
            }
        }.getOrNull() ?: ComposeLayoutState(DefaultProviders(2))
    }
}
