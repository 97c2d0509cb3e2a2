// Stand-in for Room's SQLite database type.
package sqlite;

public interface Database {
}
