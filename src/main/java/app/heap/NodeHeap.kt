/*
 * Keeps nodes in an array-backed binary min-heap, and writes each node's owner and slot index onto
 * the node so a node can later be removed from any position. insert grows the array (starting at 4
 * slots, then doubling), places the node in the first free slot and sifts it up. removeAt moves
 * the last node into the vacated slot, sifts that node up or down, then detaches the removed one.
 * swap is the only place nodes change slots, and it keeps every stored index equal to the node's
 * position.
 */
package app.heap

import app.nodes.HeapNode
import app.nodes.HeapOwner
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

// Binary min-heap of nodes ordered by their compareTo; each node keeps its own index.
open class NodeHeap {
    @JvmField var nodes: Array<HeapNode?>? = null

    // Read and written only through sizeUpdater, which finds it by name.
    @Volatile private var `_size$volatile`: Int = 0

    fun insert(node: HeapNode) {
        // The cast succeeds only when the concrete subclass also implements HeapOwner; otherwise
        // it throws ClassCastException.
        node.owner = this as HeapOwner
        var arr = nodes
        if (arr == null) {
            arr = arrayOfNulls(4)
            nodes = arr
        } else if (sizeUpdater.get(this) >= arr.size) {
            arr = arr.copyOf(sizeUpdater.get(this) * 2)
            nodes = arr
        }
        val idx = sizeUpdater.get(this)
        sizeUpdater.set(this, idx + 1)
        arr[idx] = node
        node.index = idx
        siftUp(idx)
    }

    /**
     * Shrinks size first, so the old last slot is at arr[size]. It then swaps the target into that
     * slot and restores order around the node that took its place. Example: with size 5 and index
     * 1, size becomes 4, swap(1, 4) runs, and the node now at 1 is sifted.
     */
    fun removeAt(index: Int): HeapNode {
        val arr = nodes!!
        sizeUpdater.set(this, sizeUpdater.get(this) - 1)
        // When index was the last slot, no reordering is needed because the node already sits at
        // arr[size].
        if (index < sizeUpdater.get(this)) {
            swap(index, sizeUpdater.get(this))
            val parentIndex = (index - 1) / 2
            // A replacement smaller than its parent can only move up, so sift-down is skipped in
            // that case.
            if (index > 0 && arr[index]!! < arr[parentIndex]!!) {
                swap(index, parentIndex)
                siftUp(parentIndex)
            } else {
                var cur = index
                while (true) {
                    // Children of slot i are at 2i+1 and 2i+2, so slot 1 has children 3 and 4.
                    val leftIndex = cur * 2 + 1
                    if (leftIndex >= sizeUpdater.get(this)) break
                    val rightIndex = leftIndex + 1
                    val min =
                        if (rightIndex < sizeUpdater.get(this) &&
                            arr[rightIndex]!! < arr[leftIndex]!!
                        ) {
                            rightIndex
                        } else {
                            leftIndex
                        }
                    if (arr[cur]!! > arr[min]!!) {
                        swap(cur, min)
                        cur = min
                        continue
                    }
                    break
                }
            }
        }
        // The removed node is here in both cases, either because it was last or because swap moved
        // it here.
        val res = arr[sizeUpdater.get(this)]!!
        res.owner = null
        // An index of -1 and a null owner mark the node as no longer in any heap.
        res.index = -1
        arr[sizeUpdater.get(this)] = null
        return res
    }

    fun siftUp(index: Int) {
        var cur = index
        while (cur > 0) {
            val arr = nodes!!
            // Integer division maps 4 to 1 and 2 to 0, stopping at the root.
            val parentIndex = (cur - 1) / 2
            if (arr[parentIndex]!! > arr[cur]!!) {
                swap(cur, parentIndex)
                cur = parentIndex
            } else {
                break
            }
        }
    }

    fun swap(first: Int, second: Int) {
        val arr = nodes!!
        val firstValue = arr[first]!!
        val secondValue = arr[second]!!
        arr[first] = secondValue
        arr[second] = firstValue
        firstValue.index = second
        secondValue.index = first
    }

    companion object {
        /**
         * The updater finds the field by its name string, so renaming that field makes
         * initialization of the companion object fail.
         */
        @JvmField
        val sizeUpdater: AtomicIntegerFieldUpdater<NodeHeap> =
            AtomicIntegerFieldUpdater.newUpdater(NodeHeap::class.java, "_size\$volatile")
    }
}
