/*
 * Builds a DatabaseHelper from a SpatializerTrackSelection that serves as its configuration.
 */
package app.db;

public interface OpenHelperFactory {
    DatabaseHelper create(SpatializerTrackSelection configuration);
}
