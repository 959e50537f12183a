/*
 * Bundles three untyped captured values with an integer mode, so one zero-argument function class
 * can serve several call sites. What each captured slot holds depends entirely on the mode. If a
 * caller pairs a mode with values of the wrong types, the failure is a ClassCastException when
 * invoke runs, not at construction. Every branch returns Unit except mode 2, which returns the new
 * session.
 */
package app.datepicker

import android.content.Context
import config.PickerConfig
import config.PickerOptions
import constraint.ConstrainScope
import constraint.ConstrainedLayoutData
import constraint.ConstraintMeasurer
import constraint.ConstraintState
import content.PickerSession
import app.dispatch.UnitCallback
import kotlin.jvm.internal.Lambda
import measure.Measurable
import model.PickerState
import platform.ComposeHostView
import platform.ViewAttachListener
import pooling.ContainerListener
import app.ui.content.RememberedValue
import util.Extensions

/**
 * Parameterless action; [screenHeightDp] selects what is done with the three captured values:
 * 0 and 1 toggle a remembered flag when the picker allows it and then run a callback,
 * 2 creates a [PickerSession], 3 detaches listeners from a view, and any other value
 * applies the constraint blocks of a list of measurables.
 */
class ActionLambda(
    val configuration: Any?,
    val localContentColorCallback: Any?,
    val focusManager: Any?,
    val screenHeightDp: Int,
) : Lambda<Any>(0), Function0<Any> {

    /**
     * Each branch casts the fields itself, so configuration is a PickerState in modes 0 and 1, a
     * Context in mode 2, a view in mode 3 and a list otherwise.
     */
    override fun invoke(): Any {
        return when (screenHeightDp) {
            0 -> {
                if ((configuration as PickerState).isEnabled) {
                    val holder = focusManager as RememberedValue
                    // Flips the stored flag, which must already hold a Boolean or the cast throws.
                    // The callback below runs whether or not the flag changed.
                    holder.value = !(holder.value as Boolean)
                }
                (localContentColorCallback as UnitCallback).invoke()
                Unit
            }
            1 -> {
                // Same as mode 0, but gated on the secondary flag instead.
                if ((configuration as PickerState).isSecondaryEnabled) {
                    val holder = focusManager as RememberedValue
                    holder.value = !(holder.value as Boolean)
                }
                (localContentColorCallback as UnitCallback).invoke()
                Unit
            }
            2 -> {
                val config = localContentColorCallback as PickerConfig
                val context = configuration as Context
                val options = focusManager as PickerOptions
                // The last argument is passed as null, and the created session becomes the result
                // of invoke.
                PickerSession(context, config, options, null)
            }
            3 -> {
                val view = configuration as ComposeHostView
                // Undoes two registrations: the attach-state listener on the view itself, then the
                // container listener in the holder obtained for that view.
                view.removeOnAttachStateChangeListener(localContentColorCallback as ViewAttachListener)
                val listener = focusManager as ContainerListener
                val listenerHolder = Extensions.listenerHolder(view)
                listenerHolder.listeners.remove(listener)
                Unit
            }
            else -> {
                val measurables = configuration as List<*>
                for (index in measurables.indices) {
                    // The safe cast yields null, rather than throwing, for measurables whose
                    // parent data is not ConstrainedLayoutData.
                    val layoutData = (measurables[index] as Measurable).parentData() as? ConstrainedLayoutData
                    if (layoutData != null) {
                        val scope = ConstrainScope(layoutData.reference.id)
                        // Running the block only collects tasks into the scope. They reach the
                        // ConstraintState in the loop below, in the order the block added them.
                        layoutData.constrainBlock.invoke(scope)
                        val state = localContentColorCallback as ConstraintState
                        @Suppress("UNCHECKED_CAST")
                        val tasks = scope.tasks as ArrayList<Function1<ConstraintState, Unit>>
                        for (task in tasks) {
                            task.invoke(state)
                        }
                    }
                    // Entries without constraint data are recorded as null.
                    (focusManager as ConstraintMeasurer).parentDataList.add(layoutData)
                }
                Unit
            }
        }
    }
}
