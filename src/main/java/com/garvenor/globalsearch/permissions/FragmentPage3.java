/*
 * Supplies the third page of the permissions pager: a fragment that only inflates its fixed layout
 * and keeps the inflated view and its context in fields.
 */
package com.garvenor.globalsearch.permissions;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvenor.globalsearch.R;

public class FragmentPage3 extends Fragment {
    View rootView;
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment machinery, which adds the returned view
        // to the container itself.
        rootView = inflater.inflate(R.layout.fragment_permissios_page3, container, false);
        context = getContext();
        return rootView;
    }

}
