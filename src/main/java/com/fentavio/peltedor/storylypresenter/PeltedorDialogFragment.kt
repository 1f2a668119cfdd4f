/*
 * Hosts the story player dialog inside a FragmentActivity, so the player follows the activity's
 * fragment lifecycle: the dialog it is given becomes the fragment's dialog, onFragmentStart runs
 * once the fragment has started (the dialog is showing) and onFragmentDismiss when the dialog is
 * dismissed. Fragments opened over the player are its child fragments; dismissLatestFragment
 * removes the newest of them and dismissAllFragments removes them all.
 */
package com.fentavio.peltedor.storylypresenter

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import java.lang.ref.WeakReference

class PeltedorDialogFragment : DialogFragment() {
    private var internalPeltedorDialog: WeakReference<out Dialog?>? = null
    private var internalRootView: WeakReference<FrameLayout?>? = null
    private var onFragmentStart: (() -> Unit)? = null
    private var onFragmentDismiss: (() -> Unit)? = null

    fun setInternalPeltedorDialog(dialog: WeakReference<out Dialog?>) {
        internalPeltedorDialog = dialog
    }

    fun setInternalRootView(rootView: WeakReference<FrameLayout?>) {
        internalRootView = rootView
    }

    fun setOnFragmentStart(action: () -> Unit) {
        onFragmentStart = action
    }

    fun setOnFragmentDismiss(action: () -> Unit) {
        onFragmentDismiss = action
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        internalPeltedorDialog?.get() ?: super.onCreateDialog(savedInstanceState)

    override fun onStart() {
        super.onStart()
        onFragmentStart?.invoke()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onFragmentDismiss?.invoke()
    }

    fun dismissLatestFragment() {
        if (!isAdded) return
        val latest = childFragmentManager.fragments.lastOrNull() ?: return
        childFragmentManager.beginTransaction().remove(latest).commitAllowingStateLoss()
    }

    fun dismissAllFragments() {
        if (!isAdded) return
        val transaction = childFragmentManager.beginTransaction()
        childFragmentManager.fragments.forEach { transaction.remove(it) }
        transaction.commitAllowingStateLoss()
    }
}
