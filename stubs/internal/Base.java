// Stand-in for Kotlin's base class of function objects: it only keeps the arity.
package internal;

public abstract class Base {
    public final int arity;

    public Base(int arity) {
        this.arity = arity;
    }
}
