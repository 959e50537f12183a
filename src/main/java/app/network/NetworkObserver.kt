/*
 * Turns default-network callbacks into a flow of ConnectivityStatus. The current state is sent
 * first, then each callback sends its own status. The flow stays open until the collector stops,
 * and then the close block runs.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import app.connectivity.Connectivity
import app.connectivity.ConnectivityStatus
import app.label.screens.LambdaDispatcher
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Observes the default network through ConnectivityManager.
 */
class NetworkObserver(context: Context) : Connectivity {
    val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun observe(): Flow<ConnectivityStatus> = callbackFlow {
        // The current state first: the callback only reports changes on some devices.
        trySend(if (connectivityManager.activeNetwork != null) ConnectivityStatus.Available else ConnectivityStatus.Unavailable)
        // trySend does not suspend, so the callbacks can send from the ConnectivityManager thread
        // they are called on.
        val callback = ConnectivityCallback(this)
        connectivityManager.registerDefaultNetworkCallback(callback)
        // awaitClose keeps the flow open; its block runs only when collection ends or the channel
        // closes.
        awaitClose { LambdaDispatcher(23, this@NetworkObserver, callback)() }
    }
}

class ConnectivityCallback(private val producer: ProducerScope<ConnectivityStatus>) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        producer.trySend(ConnectivityStatus.Available)
    }

    /**
     * maxMsToLive is ignored; only the status is sent.
     */
    override fun onLosing(network: Network, maxMsToLive: Int) {
        producer.trySend(ConnectivityStatus.Losing)
    }

    override fun onLost(network: Network) {
        producer.trySend(ConnectivityStatus.Lost)
    }

    override fun onUnavailable() {
        producer.trySend(ConnectivityStatus.Unavailable)
    }
}
