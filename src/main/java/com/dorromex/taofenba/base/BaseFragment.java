/*
 * Base fragment that takes its view from getLayout and runs processLogic only after that view
 * exists. Its context field holds the host activity from the moment the fragment is attached.
 */
package com.dorromex.taofenba.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {
    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores the host activity from getActivity rather than the Context that was passed in.
        this.context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getLayout(inflater);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        processLogic();
    }

    /** inflate and bind the fragment's views */
    public abstract View getLayout(LayoutInflater inflater);

    /** the fragment's logic, after its views are bound */
    protected abstract void processLogic();
}
