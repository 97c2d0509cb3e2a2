/*
 * Runtime exception for parcel errors. One constructor adds the parcel's read position and size to
 * the message.
 */
package app.result;

import android.os.Parcel;

public final class ParcelException extends RuntimeException {
    public ParcelException(String msg, Parcel p) {
        // For example, the message "bad" at position 8 of a 20-byte parcel becomes "bad Parcel:
        // pos=8 size=20".
        super(msg + " Parcel: pos=" + p.dataPosition() + " size=" + p.dataSize());
    }

    public ParcelException() {
        super();
    }

    public ParcelException(String message) {
        super(message);
    }

    public ParcelException(String message, Throwable cause) {
        super(message, cause);
    }

    public ParcelException(Throwable cause) {
        super(cause);
    }
}
