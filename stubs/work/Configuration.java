// Stand-in for WorkManager's configuration: it keeps what it was built from.
package work;

public final class Configuration {
    public final Object source;

    public Configuration(Object source) {
        this.source = source;
    }
}
