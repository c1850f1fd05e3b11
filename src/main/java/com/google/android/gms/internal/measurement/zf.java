package com.google.android.gms.internal.measurement;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of activity_repayment_dashboard (hand-written: the build has no view-binding
 * generator). ActivityRepayment fills the fields by letter: a root, b pay button, c profile icon,
 * d days remaining, e payment schedule, f user name, g due date, h overdue text, i repayment
 * amount, j total outstanding.
 */
public final class zf {
  public ConstraintLayout a;
  public MaterialButton b;
  public ImageView c;
  public TextView d;
  public TextView e;
  public TextView f;
  public TextView g;
  public TextView h;
  public TextView i;
  public TextView j;
}
