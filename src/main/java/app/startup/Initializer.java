package app.startup;

/**
 * A component that AppInitializer sets up once.
 */
public interface Initializer {
}
