/*
 * A single shared instance stands for a result with no value and prints a fixed name.
 */
package app.result;

public final class UnitValue {
	public static final UnitValue instance = new UnitValue();

	public UnitValue() {
	}

	public final String toString() {
		return "kotlin.Unit";
	}
}
