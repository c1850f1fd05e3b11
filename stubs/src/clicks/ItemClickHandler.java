// Stand-in for appcompat's AlertController.AlertParams list item-click listener as R8 merged it
// (clicks.ItemClickHandler), installed by listeners/MultiPurposeWrapper.kt kind 5: it forwards the tap to the
// params' listener and dismisses the dialog. not reached by any job. Only the members called.
package clicks;

import android.view.View;
import android.widget.AdapterView;

import dialog.DialogParams;
import dialog.SimpleDialog;

public class ItemClickHandler implements AdapterView.OnItemClickListener {
    public final int kind;
    public final DialogParams params;
    public final SimpleDialog.Controller controller;

    public ItemClickHandler(int kind, DialogParams params, SimpleDialog.Controller controller) {
        this.kind = kind;
        this.params = params;
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        params.onClickListener.onClick(controller.dialog, position);
        if (!params.isSingleChoice) {
            controller.dialog.dismiss();
        }
    }
}
