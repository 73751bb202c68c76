/*
 * Shows one onboarding page: newInstance stores an OnBoardData in the fragment's arguments, and
 * onViewCreated reads it back to fill the image, title and tagline.
 */
package com.solratec.newsy.FragmentUtil;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solratec.newsy.R;
import com.solratec.newsy.TextviewUtil.UbuntuMediumTextview;
import com.solratec.newsy.TextviewUtil.UbuntuRegularTextview;
import com.solratec.newsy.config.AppConstants;
import com.solratec.newsy.model.OnBoardData;

public class OnBoardFragment extends Fragment {

    private ImageView imageView;
    private UbuntuMediumTextview titleView;
    private UbuntuRegularTextview taglineView;
    private OnBoardData boardItem;
    
    /**
     * Passes the data through the arguments Bundle, which the framework keeps when it recreates
     * the fragment, rather than through a constructor.
     */
    public static Fragment newInstance(OnBoardData boardData) {

        Bundle arguments = new Bundle();
        arguments.putParcelable(AppConstants.IntentKeys.onBoardKey,boardData);
        Fragment fragment = new OnBoardFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private void readArguments() {
        
        // getArguments is only filled when the fragment was created through newInstance.
        boardItem = getArguments().getParcelable(AppConstants.IntentKeys.onBoardKey);
    }

    private void initViews(View view) {

        imageView = (ImageView) view.findViewById(R.id.image_board);
        titleView = (UbuntuMediumTextview) view.findViewById(R.id.txt_title);
        taglineView = (UbuntuRegularTextview) view.findViewById(R.id.txt_tagline);

        imageView.setImageResource(boardItem.getImageResource());
        titleView.setText(boardItem.getTitle());
        taglineView.setText(boardItem.getTagline());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.activity_on_board_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The arguments are read first because initViews uses boardItem.
        readArguments();
        initViews(view);
    }
}
