// Stand-in for the Mobile Ads SDK's pending prompt result: proceed records the positive answer.
package prompts;

public class PendingCallback {
    public boolean proceeded;

    public void proceed() {
        proceeded = true;
    }
}
