// Stand-in for an ads SDK report job: builds the report of the given builder.
package reporting;

import com.google.android.gms.internal.ads.YA;

import java.util.concurrent.Callable;

public final class ReportCallable implements Callable<Object> {
    public final YA builder;
    public final int index;

    public ReportCallable(YA builder, int index) {
        this.builder = builder;
        this.index = index;
    }

    @Override
    public Object call() {
        return builder.build();
    }
}
