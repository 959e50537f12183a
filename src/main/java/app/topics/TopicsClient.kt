/*
 * Lets topics requests be awaited as futures and picks the TopicsManagerApi implementation the
 * device can use. getTopics runs the suspending request in a fresh coroutine on the Main
 * dispatcher and turns the Deferred into the returned future. create wraps the platform
 * TopicsManager on SDK 33 and above when SecondaryIdProvider's value is at least 4. Otherwise it
 * tries ReflectiveTopicsFactory on SDK 31 or 32, and it returns null when neither path yields an
 * implementation.
 */
package app.topics

import concurrent.TopicsFuture
import android.adservices.topics.TopicsManager
import android.content.Context
import android.os.Build
import android.util.Log
import app.provider.PrimaryIdProvider
import app.provider.SecondaryIdProvider
import futures.asListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import reflection.ReflectiveTopicsFactory
import manager.TopicsManagerAdapter
import manager.TopicsManagerApi
import manager.TopicsRequest

class TopicsClient(private val topicsManager: TopicsManagerApi) {
    fun getTopics(request: TopicsRequest): TopicsFuture {
        val liveData = CoroutineScope(Dispatchers.Main).async {
            topicsManager.getTopics(request)
        }
        return liveData.asListenableFuture()
    }

    companion object {
        // Picks the implementation by the ad services extension version; null when none is available
        @JvmStatic
        fun create(context: Context): TopicsClient? {
            var topicsManagerApi: TopicsManagerApi? = null
            // The checks run from the highest value down: a value of 12 passes 2, 7 passes 4 and
            // exactly 4 passes 3. Anything below 4 falls to the else branch.
            if (Build.VERSION.SDK_INT >= 33 && SecondaryIdProvider.getSecondaryValue() >= 11) {
                topicsManagerApi =
                    TopicsManagerAdapter(context.getSystemService(TopicsManager::class.java), 2)
            } else if (Build.VERSION.SDK_INT >= 33 && SecondaryIdProvider.getSecondaryValue() >= 5) {
                topicsManagerApi =
                    TopicsManagerAdapter(context.getSystemService(TopicsManager::class.java), 4)
            } else if (Build.VERSION.SDK_INT >= 33 && SecondaryIdProvider.getSecondaryValue() == 4) {
                topicsManagerApi =
                    TopicsManagerAdapter(context.getSystemService(TopicsManager::class.java), 3)
            } else {
                // v stays 0 on any other SDK, including 33 and above with a low secondary value,
                // so neither branch below runs and null results.
                var v = 0
                if (Build.VERSION.SDK_INT == 31 || Build.VERSION.SDK_INT == 32) {
                    v = PrimaryIdProvider.getPrimaryValue()
                }
                // A primary value of 11 or more uses factory argument 2, 9 or 10 uses 3, and below
                // 9 builds nothing.
                if (v >= 11) {
                    val factory = ReflectiveTopicsFactory(context, 2)
                    // The error is only logged, which leaves topicsManagerApi null so that create
                    // returns null.
                    try {
                        topicsManagerApi = factory.invoke(context)
                    } catch (e: NoClassDefFoundError) {
                        Log.d(
                            "TopicsManager",
                            "Unable to find adservices code, check manifest for uses-library tag, versionS=" + (if (Build.VERSION.SDK_INT == 31 || Build.VERSION.SDK_INT == 32) v else 0)
                        )
                    }
                } else if (v >= 9) {
                    val factory = ReflectiveTopicsFactory(context, 3)
                    try {
                        topicsManagerApi = factory.invoke(context)
                    } catch (e: NoClassDefFoundError) {
                        Log.d(
                            "TopicsManager",
                            "Unable to find adservices code, check manifest for uses-library tag, versionS=" + (if (Build.VERSION.SDK_INT == 31 || Build.VERSION.SDK_INT == 32) v else 0)
                        )
                    }
                }
            }
            if (topicsManagerApi != null) {
                return TopicsClient(topicsManagerApi)
            }
            return null
        }
    }
}
