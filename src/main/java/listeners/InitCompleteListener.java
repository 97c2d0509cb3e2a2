package listeners;

/**
 * The listener handed to the ads initialisation; it has nothing to do when that completes.
 */
public final class InitCompleteListener {
    /**
     * Holds no state; nothing runs on completion.
     */
    public InitCompleteListener() {
    }
}
