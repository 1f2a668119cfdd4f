/*
 * A layout manager's children as its list's child helper tracks them: a child's offset among the
 * list's views, the hidden-view bucket, the list's child callback (which removes a view at an
 * offset) and unhiding a view, under the names the list-clearing steps give them.
 */
package androidx.recyclerview.widget

import android.view.View
import app.bucket.PositionBucket
import app.children.ChildCallback
import core.RecyclerChildCallback
import layoututil.ChildBucket

class LayoutChildren(private val manager: RecyclerView.LayoutManager) {
    private val helper: ChildHelper
        get() = manager.mChildHelper

    fun offsetOf(index: Int): Int = manager.mRecyclerView.indexOfChild(helper.getChildAt(index))

    val host: Any
        get() = Callback(helper.mCallback, manager.mRecyclerView)

    val callback: Any
        get() = host

    val hiddenPositions: Any
        get() = Bucket(helper.mBucket)

    val bucket: Any
        get() = hiddenPositions

    fun unhide(view: View) {
        if (helper.mHiddenViews.remove(view)) helper.mCallback.onLeftHiddenState(view)
    }

    fun unhideView(view: View) = unhide(view)

    private class Callback(private val callback: ChildHelper.Callback, private val list: RecyclerView?) :
        ChildCallback, RecyclerChildCallback {
        override val owner: Any?
            get() = list

        override val host: Any?
            get() = list

        override fun removeAt(offset: Int) = callback.removeViewAt(offset)

        override fun removeChildAt(offset: Int) = removeAt(offset)
    }

    private class Bucket(private val bucket: ChildHelper.Bucket) : PositionBucket, ChildBucket {
        override fun clear(offset: Int): Boolean = bucket.remove(offset)

        override fun remove(offset: Int): Boolean = clear(offset)
    }
}
