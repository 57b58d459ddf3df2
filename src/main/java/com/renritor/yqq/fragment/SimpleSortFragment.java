package com.renritor.yqq.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragment;

/**
 * Sort page. It hosts a SortGridFragment inside its own child fragment manager.
 */
public class SimpleSortFragment extends BaseFragment {
    private Activity activity;
    private LinearLayout sortLayout;
    private SortGridFragment gridFragment;



    public static SimpleSortFragment newInstance() {
        SimpleSortFragment sf = new SimpleSortFragment();
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate. The activity is already set here because attach precedes
        // create.
        activity = getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sort, container, false);
        sortLayout = (LinearLayout) view.findViewById(R.id.sort_layout);
        sortLayout.setOnClickListener(new SortClickListener(this));
        // A new grid fragment is added each time the view is created, in place of the one the
        // manager holds from an earlier view. Under support-v4 r7 the "child" manager is the
        // activity's (see BaseFragment), so the grid outlives this fragment's view.
        FragmentManager fm=getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (fm.findFragmentById(R.id.sort_container) != null) {
            ft.remove(fm.findFragmentById(R.id.sort_container));
        }
        gridFragment=SortGridFragment.newInstance();
        ft.add(R.id.sort_container, gridFragment);
        ft.commit();
        return view;
    }


}
