package app.random;

import intrinsics.NullChecks;

import random.PlatformRandom;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Supplies the platform random source backed by the per-thread ThreadLocalRandom, so callers on
 * different threads do not share one generator.
 */
public final class ThreadLocalRandomSource extends PlatformRandom {
    @Override // PlatformRandom
    public final Random getRandom() {
        // Fetches the instance bound to the calling thread; do not cache it in a field shared
        // across threads.
        ThreadLocalRandom current = ThreadLocalRandom.current();
        NullChecks.checkNotNull(current, "current()");
        return current;
    }
}
