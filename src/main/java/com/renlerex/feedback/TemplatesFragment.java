package com.renlerex.feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.renlerex.feedback.adapters.GridViewAdapter;
import com.renlerex.feedback.data.TemplateData;

import java.util.ArrayList;

/**
 * One page of the template pager: the templates passed under "SPEND_BEAN" side by side in a grid.
 * GridViewAdapter casts its context to the hosting TemplateActivity (use button) and
 * AppCompatActivity (card transition), so the grid is given the activity.
 */
public class TemplatesFragment extends Fragment {

    public TemplatesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ArrayList<TemplateData> templates = getArguments().getParcelableArrayList("SPEND_BEAN");

        GridView gridView = new GridView(getActivity());
        gridView.setNumColumns(templates.size());
        gridView.setHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.gridView_padding));
        gridView.setAdapter(new GridViewAdapter(getActivity(), templates));
        return gridView;
    }
}
