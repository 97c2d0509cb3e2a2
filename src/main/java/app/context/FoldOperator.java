/*
 * Two fold callbacks, chosen by kind. Kind 0 (joiner) builds a comma-separated string of elements.
 * Any other kind (merger) adds an element to an accumulated context. The merger first drops any
 * earlier element with the same key. Then, if an element is stored under ContextKey, it rewraps
 * the chain so that element is the first argument of the outer CombinedContext.
 */
package app.context;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FoldOperator extends Lambda implements Function2 {
    public static final FoldOperator joiner = new FoldOperator(2, 0);
    public static final FoldOperator merger = new FoldOperator(2, 1);
    public final int kind;

    public FoldOperator(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    public final Object invoke(Object value, Object item) {
        switch (kind) {
            case 0:
                String str = (String) value;
                Element acc = (Element) item;
                Intrinsics.checkNotNullParameter(str, "acc");
                // The first element gets no leading separator. Folding A then B from "" gives "A"
                // and then "A, B".
                if (str.length() == 0) {
                    return acc.toString();
                }
                return str + ", " + acc;
            default:
                CoroutineContext coroutineContext = (CoroutineContext) value;
                Element element = (Element) item;
                Intrinsics.checkNotNullParameter(coroutineContext, "acc");
                CoroutineContext result = coroutineContext.minusKey(element.getKey());
                EmptyContext emptyContext = EmptyContext.instance;
                // If nothing is left after removing the element's key, the element alone is the
                // new context.
                if (result == emptyContext) {
                    return element;
                }
                Key key = ContextKey.instance;
                Interceptor interceptor = (Interceptor) result.get(key);
                // With no interceptor present, the new element simply wraps the remaining context.
                if (interceptor == null) {
                    return new CombinedContext(element, result);
                }
                // The interceptor is taken out so it can be put back in front. If it was the only
                // other element, it is paired directly with the new element.
                CoroutineContext minusKey = result.minusKey(key);
                if (minusKey == emptyContext) {
                    return new CombinedContext(interceptor, element);
                }
                return new CombinedContext(interceptor, new CombinedContext(element, minusKey));
        }
    }
}
