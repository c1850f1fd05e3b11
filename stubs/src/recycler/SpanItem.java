// Stand-in for a RecyclerView internal (StaggeredGridLayoutManager's package-private full-span item;
// R8 renamed it), used by app/kyc/KycStepHandler.kt; not reached by any job.
package recycler;

public class SpanItem {
    public int position;
}
