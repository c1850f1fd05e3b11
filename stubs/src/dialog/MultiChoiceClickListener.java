// Stand-in for appcompat's AlertParams multi-choice item-click listener (R8 renamed it
// dialog.MultiChoiceClickListener), installed by listeners/MultiPurposeWrapper.kt kind 5. not reached by any job. Only the members called.
package dialog;

import android.view.View;
import android.widget.AdapterView;

public class MultiChoiceClickListener implements AdapterView.OnItemClickListener {
    private final DialogParams params;
    private final RecycleListView listView;
    private final SimpleDialog.Controller controller;

    public MultiChoiceClickListener(DialogParams params, RecycleListView listView, SimpleDialog.Controller controller) {
        this.params = params;
        this.listView = listView;
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (params.checkedItems != null) {
            params.checkedItems[position] = listView.isItemChecked(position);
        }
        params.onCheckboxClickListener.onClick(controller.dialog, position, listView.isItemChecked(position));
    }
}
