/*
 * Base fragment: onCreateView inflates getLayout() without attaching it, and onViewCreated then
 * passes the root to initViews before loadData, so loading can use the views looked up there.
 */
package com.example.infoxmed_android.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/** A fragment that inflates getLayout(), then calls initViews(root), then loadData(). */
public abstract class BasesFragment extends Fragment {
    public abstract void initViews(View root);

    public abstract void loadData();

    public abstract int getLayout();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        loadData();
    }
}
