// Stand-in for appcompat's AlertParams multi-choice adapter (R8 renamed it dialog.MultiChoiceAdapter), built by
// listeners/MultiPurposeWrapper.kt kind 5; it checks the rows the params mark checked. not reached by any job. Only the members called.
package dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

public class MultiChoiceAdapter extends ArrayAdapter<CharSequence> {
    private final DialogParams params;
    private final RecycleListView listView;

    public MultiChoiceAdapter(DialogParams params, Context context, int layout, CharSequence[] items, RecycleListView listView) {
        super(context, layout, android.R.id.text1, items);
        this.params = params;
        this.listView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        if (params.checkedItems != null && params.checkedItems[position]) {
            listView.setItemChecked(position, true);
        }
        return view;
    }
}
