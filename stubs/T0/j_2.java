// Stand-in for the Mobile Ads SDK's load error: a code and a message.
package T0;

public final class j_2 {
    public final int code;
    public final String message;

    public j_2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
