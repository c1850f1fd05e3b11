// Stand-in for a class of the Easebuzz payment kit (vendor AAR, not served) that the kit UI pieces in
// app/payment/ui name; a view holder of the kit's list rows.
package app.payment.ui;

import android.widget.ImageView;
import android.widget.TextView;

public final class EmiBankViewHolder {
    public ImageView bankLogo;
    public TextView bankName;
}
