/*
 * A heap and its nodes: a node knows the heap that holds it and its index there, and nodes
 * compare by their priority.
 */
package app.nodes

interface HeapOwner

interface HeapNode : Comparable<HeapNode> {
    var owner: HeapOwner?
    var index: Int
}
