/*
 * Holds a deferred action made of two objects and a flag, with the constructor that was used
 * fixing the kind that run() acts on. Kind 0 passes the transport and in-use flag to the
 * subchannel's in-use tracker. Kind 1 reads the enter transition callback of one of two u0_2
 * values, chosen by the flag. Kind 2 passes the stored event to the registry's f at most once,
 * using the flag as a done marker.
 */
package tasks

import androidx.fragment.app.k0_2
import androidx.fragment.app.u0_2
import androidx.lifecycle.n
import androidx.lifecycle.y_2
import maps.NameMap

class DeferredTask:Runnable{
    val kind:Int
    val primary:Any
    val secondary:Any
    var flag:Boolean=false
    constructor (subchannel:InternalSubchannel, transport:CallTransport,inUse:Boolean){
        kind=0
        primary=subchannel
        secondary=transport
        flag=inUse
    }
    constructor(first:u0_2,second:u0_2,useSecond:Boolean,names:NameMap){
        kind=1
        // The pair is stored swapped, and run() swaps it back, so a true flag selects the u0_2
        // given as the second argument.
        primary=second
        secondary=first
        flag=useSecond
    }
    /**
     * flag starts at its default of false here, so the first run dispatches the event.
     */
    constructor(registry:y_2,event:n){
        kind=2
        primary=event
        secondary=registry
    }

    override fun run() {
        when(kind){
            0->{
                (primary as InternalSubchannel).inUseTracker.updateInUse(secondary as CallTransport,flag)
            }
            1->{
                val first = secondary as u0_2
                val second = primary as u0_2
                val impl = k0_2.a
                if (flag) second.c.getEnterTransitionCallback() else first.c.getEnterTransitionCallback()

            }
            else->{
                // the event is dispatched only once
                if (!flag) {
                    (secondary as y_2).f(primary as n)
                    flag = true
                }
            }
        }
    }
}
