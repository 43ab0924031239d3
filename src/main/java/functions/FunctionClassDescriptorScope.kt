/*
 * Supplies a FunctionClassDescriptor's scope entries: one for Function (false) or SuspendFunction
 * (true), and none for any other kind.
 */
package functions

import jj.n_2

internal class FunctionClassDescriptorScope(storageManager: n_2, containingClass: FunctionClassDescriptor) : dj.e_2(storageManager, containingClass) {
    override fun i(): List<e_2> = when ((l() as FunctionClassDescriptor).U0()) {
        c.Function -> listOf(e_2.D0.a(l() as FunctionClassDescriptor, false))
        c.SuspendFunction -> listOf(e_2.D0.a(l() as FunctionClassDescriptor, true))
        else -> emptyList()
    }
}
