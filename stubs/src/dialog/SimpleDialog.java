// Stand-in for appcompat's AlertDialog with its AlertController as R8 left them (dialog.SimpleDialog; the
// controller is package-private in appcompat), built by listeners/MultiPurposeWrapper.kt kind 5. The controller
// only holds what the builder sets; the dialog shows its custom view (or the message) and its two buttons.
// not reached by any job. Only the members called.
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

/**
 * onCreate shows the controller's view, else its list with the adapter, else its message in a
 * plain TextView, and sets the title; appcompat's AlertDialog instead builds its alert layout with
 * icon and buttons.
 */
public class SimpleDialog extends AppCompatDialog {
    public final Controller controller;

    public SimpleDialog(Context context, int theme) {
        super(context, resolveDialogTheme(context, theme));
        controller = new Controller(this);
    }

    public static int resolveDialogTheme(Context context, int theme) {
        // Returns the theme unchanged, whereas appcompat resolves 0 to the alertDialogTheme
        // attribute.
        return theme;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (controller.view != null) {
            setContentView(controller.view);
        } else if (controller.listView != null) {
            controller.listView.setAdapter(controller.adapter);
            setContentView(controller.listView);
        } else {
            TextView text = new TextView(getContext());
            text.setText(controller.message);
            setContentView(text);
        }
        setTitle(controller.title);
    }

    public static class Controller {
        public final SimpleDialog dialog;
        public View customTitleView;
        public CharSequence title;
        public TextView titleView;
        public Drawable icon;
        public ImageView iconView;
        public CharSequence message;
        public TextView messageView;
        public int listLayout = android.R.layout.select_dialog_item;
        public int multiChoiceItemLayout = android.R.layout.select_dialog_multichoice;
        public int singleChoiceItemLayout = android.R.layout.select_dialog_singlechoice;
        public int listItemLayout = android.R.layout.select_dialog_item;
        public ListAdapter adapter;
        public int checkedItem = -1;
        public ListView listView;
        public View view;
        public boolean viewSpacingSpecified;
        public CharSequence positiveText;
        public DialogInterface.OnClickListener positiveListener;
        public CharSequence negativeText;
        public DialogInterface.OnClickListener negativeListener;

        public Controller(SimpleDialog dialog) {
            this.dialog = dialog;
        }

        public void setButton(int which, CharSequence text, DialogInterface.OnClickListener listener) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                positiveText = text;
                positiveListener = listener;
            } else {
                negativeText = text;
                negativeListener = listener;
            }
        }
    }
}
