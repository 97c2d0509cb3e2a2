/*
 * An immutable pair of Serializable values whose equality, hash and text are all built from both
 * fields.
 */
package app.result;

import java.io.Serializable;
import java.util.Objects;

public final class ValuePair implements Serializable {
	public final Serializable first;
	public final Serializable second;

	public ValuePair(Serializable first, Serializable second) {
		this.first = first;
		this.second = second;
	}

	public final boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof ValuePair)) return false;
		ValuePair temp = (ValuePair) o;
		if (!Objects.equals(first, temp.first)) return false;
		return second.equals(temp.second);
	}

	public final int hashCode() {
		int result = 0;
		// The hash is 31 times the first value's hash plus the second's, so a pair with a null
		// first hashes to the second's hash alone.
		result = (result + (first != null ? first.hashCode() : 0)) * 31;
		return result + second.hashCode();
	}

	public final String toString() {
		// A null first value prints as null through String.valueOf.
		return '(' + String.valueOf(first) + ", " + second + ')';
	}
}
