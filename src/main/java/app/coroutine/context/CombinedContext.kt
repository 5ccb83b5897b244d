/*
 * Stores a coroutine context as an immutable linked list in which each node holds one element and
 * a left context, the newest element on the right. Lookups walk from the rightmost node leftward,
 * and removal rebuilds only what it must. Equality checks the element count first and then tests
 * membership.
 */
package app.coroutine.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

internal class CombinedContext(
    private val element: Element,
    private val left: CoroutineContext
) : CoroutineContext, Serializable {
    /**
     * Walks the chain in a loop instead of recursing, returning the first match from the right;
     * the leftmost tail is queried directly.
     */
    override fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) cur = next else return next[key]
        }
    }

    /**
     * Folding left first delivers elements in left-to-right order, which toString relies on to
     * list them.
     */
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: Key<*>): CoroutineContext {
        // When this node holds the key, the whole node is dropped and the untouched left side is
        // returned.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Returning this when nothing was removed avoids allocating a new node.
            newLeft === left -> this
            // A single remaining element is returned as itself instead of being wrapped in a node
            // with an empty left side.
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false

        // Counts this node's element plus its tail, then one per further node; for element c over
        // CombinedContext(b, a) the result is 3.
        fun size(context: CombinedContext): Int {
            var size = 2
            var cur = context.left
            while (true) {
                cur = (cur as? CombinedContext)?.left ?: return size
                size++
            }
        }

        if (size(other) != size(this)) return false

        var cur = this
        while (true) {
            val el = cur.element
            if (other[el.key] != el) return false
            val next = cur.left
            if (next !is CombinedContext) {
                // The first context on the left that is not a node is treated as one element.
                val last = next as Element
                return other[last.key] == last
            }
            cur = next
        }
    }

    override fun toString(): String =
        "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"
}
