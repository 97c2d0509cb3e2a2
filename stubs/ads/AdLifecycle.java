// Stand-in for the Mobile Ads SDK's base ad view: the size and lifecycle calls every banner takes.
package ads;

public interface AdLifecycle {
    void setAdSize(AdSizeHelper size);

    void pause();

    void resume();

    void destroy();
}
