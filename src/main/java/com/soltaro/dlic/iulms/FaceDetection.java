/*
 * Fragment that inflates the activity_facedetection layout and keeps its button1 view in
 * detectionButton.
 */
package com.soltaro.dlic.iulms;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class FaceDetection extends Fragment {

    private ProgressDialog detectionProgressDialog;
    private final int PICK_IMAGE=1;
    Button detectionButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves adding the view to the container to the fragment
        // framework.
        View rootView=inflater.inflate(R.layout.activity_facedetection,container,false);

        // The cast requires button1 in this layout to be a Button.
        detectionButton=(Button) rootView.findViewById(R.id.button1);

        return rootView;
    }
}
