/*
 * Returns one of MainActivity's ViewModel sources on invoke: index 0 gives the default factory, 1
 * the ViewModelStore, and any other value the default creation extras.
 */
package app.di

import com.drarotro.noteskeeper.MainActivity
import kotlin.jvm.internal.Lambda

class ViewModelAccessor(private val activity: MainActivity, private val index: Int) :
    Function0<Any?>, Lambda<Any?>(0) {
    override fun invoke(): Any? {
        return when (this.index) {
            0 -> this.activity.defaultViewModelProviderFactory
            1 -> this.activity.viewModelStore
            else -> this.activity.defaultViewModelCreationExtras
        }
    }
}
