/* Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.OptionsPickerView): a plain
 * dialog showing the options as lists, one column per level (setPicker with one list, or with a
 * list and the sub-lists of each of its entries). The builder's custom layout, if any, is shown
 * on top (inside its view with id "optionspicker" when it has one) and handed to the
 * CustomListener, whose buttons close the picker. Picking an entry reports the indexes to the
 * OnOptionsSelectChangeListener. The builder's OnOptionsSelectListener is kept but nothing here
 * confirms through it (the custom layout's own buttons do). Built in code apart from the custom
 * layout. */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final OptionsPickerBuilder mOptions;
    private List<T> mOptions1Items;
    private List<List<T>> mOptions2Items;
    private int mOption1;
    private int mOption2;
    private Dialog mDialog;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        mOptions = builder;
        mOption1 = builder.option1;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    /**
     * Once show has built the dialog, a later setPicker changes only the stored lists and indexes,
     * not the columns already shown. In the library, setPicker resets the wheels in place.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        if (mOptions1Items == null || mOption1 < 0 || mOption1 >= mOptions1Items.size()) {
            mOption1 = 0;
        }
        mOption2 = 0;
    }

    public void show() {
        if (mDialog == null) {
            mDialog = createDialog();
        }
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * The columns here are ListViews that change on a tap. The library uses scrolling wheels,
     * which report a change each time a wheel comes to rest.
     */
    private Dialog createDialog() {
        Context context = mOptions.context;
        Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        ViewGroup listHolder = root;
        if (mOptions.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(mOptions.layoutRes, root, false);
            // As tall as its content, so the option lists below it stay in view.
            root.addView(custom, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            int holderId = context.getResources().getIdentifier("optionspicker", "id", context.getPackageName());
            View holder = holderId == 0 ? null : custom.findViewById(holderId);
            if (holder instanceof ViewGroup) {
                listHolder = (ViewGroup) holder;
                listHolder.removeAllViews();
            }
            if (mOptions.customListener != null) {
                mOptions.customListener.customLayout(custom);
            }
        }

        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        int height = (int) (200 * context.getResources().getDisplayMetrics().density);
        listHolder.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        final ListView list1 = column(context);
        columns.addView(list1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        fill(list1, mOptions1Items, mOptions.label1, mOption1);
        final ListView list2 = column(context);
        if (mOptions2Items != null) {
            columns.addView(list2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            fill(list2, secondColumn(), mOptions.label2, mOption2);
        }

        list1.setOnItemClickListener((parent, view, position, id) -> {
            mOption1 = position;
            mOption2 = 0;
            if (mOptions2Items != null) {
                fill(list2, secondColumn(), mOptions.label2, mOption2);
            }
            changed();
        });
        list2.setOnItemClickListener((parent, view, position, id) -> {
            mOption2 = position;
            changed();
        });

        dialog.setContentView(root);
        return dialog;
    }

    private List<T> secondColumn() {
        if (mOptions2Items == null || mOption1 >= mOptions2Items.size()) {
            return new ArrayList<>();
        }
        return mOptions2Items.get(mOption1);
    }

    private void changed() {
        if (mOptions.optionsSelectChangeListener != null) {
            mOptions.optionsSelectChangeListener.onOptionsSelectChanged(mOption1, mOption2, 0);
        }
    }

    private ListView column(Context context) {
        ListView list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setDivider(new ColorDrawable(mOptions.dividerColor));
        list.setDividerHeight(1);
        return list;
    }

    private void fill(ListView list, List<T> items, final String label, int selected) {
        List<String> texts = new ArrayList<>();
        if (items != null) {
            for (T item : items) {
                texts.add(String.valueOf(item) + (label == null ? "" : label));
            }
        }
        list.setAdapter(new ArrayAdapter<String>(list.getContext(), android.R.layout.simple_list_item_single_choice, texts) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                if (view instanceof TextView) {
                    ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, mOptions.textSizeContent);
                }
                return view;
            }
        });
        if (selected >= 0 && selected < texts.size()) {
            list.setItemChecked(selected, true);
            list.setSelection(selected);
        }
    }
}
