/*
 * Caches the three text views and the holder layout of one EMI plan row for reuse.
 */
package app.payment.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class EmiPlanViewHolder {
    public TextView planText;
    public TextView instalmentText;
    public TextView totalCostText;
    public LinearLayout planHolder;
}
