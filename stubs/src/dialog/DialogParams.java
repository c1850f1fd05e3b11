// Stand-in for appcompat's AlertController.AlertParams (package-private in appcompat; R8 renamed it
// dialog.DialogParams), the parameters listeners/MultiPurposeWrapper.kt kind 5 builds a dialog from. not reached by any job. Only the members called.
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

public class DialogParams {
    public final Context context;
    public final LayoutInflater inflater;
    public View customTitleView;
    public CharSequence title;
    public Drawable icon;
    public CharSequence message;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public CharSequence[] items;
    public ListAdapter adapter;
    public boolean isMultiChoice;
    public boolean isSingleChoice;
    public int checkedItem = -1;
    public boolean[] checkedItems;
    public DialogInterface.OnClickListener onClickListener;
    public DialogInterface.OnMultiChoiceClickListener onCheckboxClickListener;
    public View view;
    public boolean cancelable = true;
    public DialogInterface.OnKeyListener onKeyListener;

    public DialogParams(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
}
