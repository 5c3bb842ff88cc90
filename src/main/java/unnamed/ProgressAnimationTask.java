/*
 * A no-argument function object that starts or stops a ProgressView's animation, chosen by the
 * type code fixed at construction, and returns Unit.
 */
package unnamed;

import com.skydoves.progressview.ProgressView;

import app.function.Producer;
import app.lambda.Lambda;
import app.version.Unit;

public final class ProgressAnimationTask extends Lambda implements Producer<Unit> {
    public final int type;
    /**
     * Held as Object and cast only when invoked, so a non-ProgressView fails with
     * ClassCastException at that point rather than at construction.
     */
    public final Object view;

    // Type 0 starts the progress animation, type 1 stops it
    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                ((ProgressView) this.view).setAnimating(true);
                return Unit.INSTANCE;
            case 1:
                ((ProgressView) this.view).setAnimating(false);
                return Unit.INSTANCE;
            default:
                // Any type other than 0 or 1 reaches here, and throwing null raises a
                // NullPointerException.
                throw null;
        }
    }

    public ProgressAnimationTask(int type, Object view) {
        super(0);
        this.type = type;
        this.view = view;
    }
}
