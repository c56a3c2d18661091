/*
 * Binds the shared list of HistoryObj entries to a list view, showing each as its 1-based number
 * and Message. The row at defItem is highlighted. A delete icon removes the entry from the list
 * itself, updates the baseApp counters and asks the hosting MainActivity to save the history.
 */
package banner.ledscroller.textmessage.google;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import banner.ledscroller.textmessage.google2.R;

import java.util.List;

public class historyAdapter extends BaseAdapter {
    private Context context;
    private List<HistoryObj> text;
    /**
     * Highlighted position. The int default of 0 highlights the first row until setDefSelect runs,
     * and -1 highlights none.
     */
    private int defItem;

    public historyAdapter(Context context,List<HistoryObj> text){
        this.context = context;
        this.text = text;
    }

    @Override
    public int getCount() {
        return text.size();
    }

    @Override
    public Object getItem(int position) {
        return text.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row and inflates history_item only when none is given. Every field
        // must be set again each time, which is why the background is reset to transparent
        // explicitly.
        if (convertView == null) {
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.history_item, null);
        }
        final TextView textView = convertView.findViewById(R.id.simple_item_1);
        textView.setText(String.valueOf(position+1)+"."+text.get(position).Message);
        ImageView delete = convertView.findViewById(R.id.simple_item_2);
        RelativeLayout mLay = convertView.findViewById(R.id.simple_ly);
        if(defItem == position){
            mLay.setBackgroundResource(R.color.colorRed);
        }else{
            mLay.setBackgroundResource(android.R.color.transparent);
        }
        delete.setTag(position);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position was captured when this row was bound; notifyDataSetChanged rebinds the
                // visible rows so their listeners get the shifted positions. context must be a
                // MainActivity, or the cast below fails.
                text.remove(position);
                notifyDataSetChanged();
                Toast.makeText(context, "delete" + textView.getText().toString(), Toast.LENGTH_SHORT).show();
                // historySize is kept in step with the list by hand. The selection and its
                // highlight are cleared because positions after the deleted row have shifted.
                baseApp.historySize--;
                baseApp.currentHistory = -1;
                defItem = -1;
                ((MainActivity) context).storeHistory();
            }
        });
        return convertView;
    }

    /**
     * Moves the highlight to a row; -1 clears it.
     */
    public void setDefSelect(int position){
        defItem = position;
        notifyDataSetChanged();
    }
}
