/*
 * Builds the object selected by factoryId, one of seven ids from 0 to 6. Ids 0 and 2 take the
 * ImagesDatabase from module's imagesDatabaseProvider and return its upload or delete DAO. Id 1
 * builds the Room database named images_db from the application context. Ids 3 to 6 wrap that same
 * context in NetworkObserver, PreferenceManager, FirebaseDB or LocalNotesRepository.
 */
package app.di

import android.content.Context
import com.drarotro.noteskeeper.data.database.ImagesDatabase
import com.drarotro.noteskeeper.data.repository.FirebaseDB
import com.drarotro.noteskeeper.data.repository.LocalNotesRepository
import com.drarotro.noteskeeper.data.shared_preferences.PreferenceManager
import androidx.room.Room
import app.network.NetworkObserver
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Preconditions
import dagger.internal.Provider

/**
 * Hilt provider that creates the singleton dependency selected by [factoryId].
 */
class DependencyFactory<T>(
    private val module: SingletonComponentImpl?,
    private val factoryId: Int
) : Provider<T> {
    /**
     * Because T is erased, this cast never fails here. A mismatch between T and factoryId shows up
     * as ClassCastException only where the caller uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = create() as T

    private fun create(): Any? {
        // Every branch dereferences module with !!, so a null module throws NullPointerException
        // for any valid id; an id outside 0..6 throws AssertionError carrying that id.
        when (this.factoryId) {
            0 -> {
                val roomDb = module!!.imagesDatabaseProvider.get() as ImagesDatabase
                // checkNotNullFromProvides throws NullPointerException if the DAO getter returns
                // null.
                return Preconditions.checkNotNullFromProvides(roomDb.imageToUploadDao())
            }

            1 -> {
                val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(module!!.applicationContextModule)
                val database = Room.databaseBuilder(context, ImagesDatabase::class.java, "images_db").build()

                return Preconditions.checkNotNullFromProvides(database)
            }

            2 -> {
                val roomDb = module!!.imagesDatabaseProvider.get() as ImagesDatabase

                return Preconditions.checkNotNullFromProvides(roomDb.imageToDeleteDao())
            }

            3 -> {
                return Preconditions.checkNotNullFromProvides(
                        NetworkObserver(
                            ApplicationContextModule_ProvideContextFactory.provideContext(
                                module!!.applicationContextModule
                            )
                        )
                )
            }

            4 -> {
                return Preconditions.checkNotNullFromProvides(PreferenceManager(ApplicationContextModule_ProvideContextFactory.provideContext(module!!.applicationContextModule)))
            }

            // Unlike ids 0 to 4, ids 5 and 6 return their instance without the null check.
            5 -> return FirebaseDB(ApplicationContextModule_ProvideContextFactory.provideContext(module!!.applicationContextModule))

            6 -> return LocalNotesRepository(ApplicationContextModule_ProvideContextFactory.provideContext(module!!.applicationContextModule))
            else -> throw AssertionError(this.factoryId)
        }
    }
}
