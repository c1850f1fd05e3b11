/*
 * Bundles the profile screen's views so a caller looks them up once and then reads them by name.
 * It holds four text views for the user's details, a back button, the app-version and
 * delete-account text, and eight menu entries. The menu entries are nested bindings, and each one
 * exposes its card through its own getRoot().
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding the code builds from views it looks up itself; holds the views it reads later (hand-written: the build has no view-binding generator). */
public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a view: use about.getRoot() to reach the MaterialCardView, to style it
   * or attach a click listener.
   */
  @NonNull
  public final ProfileMenuItemBinding about;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final ProfileMenuItemBinding bankAccounts;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ProfileMenuItemBinding communicationPref;

  /**
   * Unlike the menu entries, this is a plain TextView, so a click handler attaches to it directly.
   */
  @NonNull
  public final TextView deleteAccount;

  @NonNull
  public final ProfileMenuItemBinding grievancePolicy;

  @NonNull
  public final ProfileMenuItemBinding help;

  @NonNull
  public final ProfileMenuItemBinding legal;

  @NonNull
  public final ProfileMenuItemBinding lendingPartners;

  @NonNull
  public final ProfileMenuItemBinding loanHistory;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final TextView userInitials;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPhone;

  public ActivityProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ProfileMenuItemBinding about, @NonNull TextView appVersion, @NonNull ProfileMenuItemBinding bankAccounts, @NonNull ImageView btnBack, @NonNull ProfileMenuItemBinding communicationPref, @NonNull TextView deleteAccount, @NonNull ProfileMenuItemBinding grievancePolicy, @NonNull ProfileMenuItemBinding help, @NonNull ProfileMenuItemBinding legal, @NonNull ProfileMenuItemBinding lendingPartners, @NonNull ProfileMenuItemBinding loanHistory, @NonNull TextView userEmail, @NonNull TextView userInitials, @NonNull TextView userName, @NonNull TextView userPhone) {
    this.rootView = rootView;
    this.about = about;
    this.appVersion = appVersion;
    this.bankAccounts = bankAccounts;
    this.btnBack = btnBack;
    this.communicationPref = communicationPref;
    this.deleteAccount = deleteAccount;
    this.grievancePolicy = grievancePolicy;
    this.help = help;
    this.legal = legal;
    this.lendingPartners = lendingPartners;
    this.loanHistory = loanHistory;
    this.userEmail = userEmail;
    this.userInitials = userInitials;
    this.userName = userName;
    this.userPhone = userPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
