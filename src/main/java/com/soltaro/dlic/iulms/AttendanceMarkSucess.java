/*
 * Success screen for marking attendance. As soon as its view is created it queues a replacement by
 * HomeFragment, so the user lands back on the home screen.
 */
package com.soltaro.dlic.iulms;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class AttendanceMarkSucess extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_main, container, false);
        // The replacement runs as the view is being built, so this fragment's own layout is shown
        // at most briefly.
        getFragmentManager().beginTransaction().replace(R.id.fragment_container, new HomeFragment()).commit();
        return view;
    }
}
