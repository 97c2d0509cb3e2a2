/*
 * Stores a context as a chain of nodes, each pairing one element with the rest to its left. get
 * walks the chain leftward from this node's element, and fold handles the leftmost part first.
 * minusKey rebuilds only the nodes on the path to the removed element, and plus is handed to
 * Utils.plus.
 */
package app.context;

import common.Utils;

import kotlin.jvm.functions.Function2;

/**
 * One element in front of the rest of a context; lookups go from the element to the rest.
 */
public final class CombinedContext implements CoroutineContext {
    public final Element element;
    public final CoroutineContext left;

    public CombinedContext(Element element, CoroutineContext left) {
        this.element = element;
        this.left = left;
    }

    /**
     * Loops instead of recursing through nested nodes; the last left is not a CombinedContext, so
     * its own get gives the answer.
     */
    public final Element get(Key key) {
        CombinedContext current = this;
        while (true) {
            Element found = current.element.get(key);
            if (found != null) {
                return found;
            }
            if (!(current.left instanceof CombinedContext)) {
                return current.left.get(key);
            }
            current = (CombinedContext) current.left;
        }
    }

    /**
     * The rest is folded first, so the element comes last.
     */
    public final Object fold(Object obj, Function2 operation) {
        return operation.invoke(left.fold(obj, operation), element);
    }

    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return Utils.plus(this, coroutineContext);
    }

    /**
     * Returns this when no element has the key, and shrinks to the lone element when the rest
     * becomes empty.
     */
    public final CoroutineContext minusKey(Key key) {
        if (element.get(key) != null) {
            return left;
        }
        CoroutineContext rest = left.minusKey(key);
        if (rest == left) {
            return this;
        }
        if (rest == EmptyContext.instance) {
            return element;
        }
        return new CombinedContext(element, rest);
    }

    public final String toString() {
        return "[" + fold("", FoldOperator.joiner) + "]";
    }
}
