// Stand-in for a Sentry lazy-value evaluator R8 merged (supplier.TaggedSupplier), built by app/dispatch/TaggedDelegate.kt kind 21; not reached by any job. Only the members called.
package supplier;

import io.sentry.util.LazyEvaluator;

public class TaggedSupplier implements LazyEvaluator.Evaluator<Object> {
    public final int kind;

    public TaggedSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object evaluate() {
        return null;
    }
}
