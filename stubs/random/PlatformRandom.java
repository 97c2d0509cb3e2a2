// Stand-in for Kotlin's random source backed by a java.util.Random.
package random;

import java.util.Random;

public abstract class PlatformRandom {
    public abstract Random getRandom();
}
