// Stand-in for a RecyclerView internal (ViewInfoStore's package-private record; R8 renamed it), used by
// the RecyclerView branches of app/kyc/KycStepHandler.kt; not reached by any job.
package recycler;

import androidx.core.util.Pools;
import androidx.recyclerview.widget.RecyclerView;

public class HolderRecord {
    public static final Pools.SimplePool<HolderRecord> pool = new Pools.SimplePool<>(20);

    public int flags;
    public RecyclerView.ItemAnimator.ItemHolderInfo preInfo;
    public RecyclerView.ItemAnimator.ItemHolderInfo postInfo;

    public static HolderRecord obtain() {
        HolderRecord record = pool.acquire();
        return record == null ? new HolderRecord() : record;
    }
}
