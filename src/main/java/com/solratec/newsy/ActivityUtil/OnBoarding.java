/*
 * Three-page introduction in a ViewPager, with links to log in, sign up or skip. setupViews builds
 * one OnBoardFragment per page from an icon, a title and a tagline, hands the list to
 * FragmentListPagerAdapter, and ties the page indicator to the pager. Skip records that the first
 * launch is over and moves to BaseActivity. Login and sign-up open their screens on top.
 */
package com.solratec.newsy.ActivityUtil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.solratec.newsy.AdapterUtil.ExtensiblePageIndicator;
import com.solratec.newsy.AdapterUtil.FragmentListPagerAdapter;
import com.solratec.newsy.FragmentUtil.OnBoardFragment;
import com.solratec.newsy.R;
import com.solratec.newsy.data.LocalStore;
import com.solratec.newsy.util.AppUtil;
import com.solratec.newsy.model.OnBoardData;
import com.solratec.newsy.model.SharedPrefObject;

import java.util.ArrayList;

public class OnBoarding extends AppCompatActivity implements View.OnClickListener{

    private FragmentListPagerAdapter pagerAdapter;
    private ExtensiblePageIndicator pageIndicator;
    private ViewPager viewPager;
    /**
     * Page order follows insertion order in setupViews: news, interview, then talk show.
     */
    private ArrayList<Fragment> boardFragments = new ArrayList<>();
    private LocalStore localStore;

    private TextView loginText, signUpText, skipText;

    private void setupViews(){
        loginText = (TextView) findViewById(R.id.txt_login);
        signUpText = (TextView) findViewById(R.id.txt_sign_up);
        skipText = (TextView) findViewById(R.id.txt_skip);

        localStore = new LocalStore(this);

        boardFragments.add(OnBoardFragment.newInstance(new OnBoardData(R.drawable.news_icon,
                AppUtil.getStringById(this,R.string.news_title_board),
                AppUtil.getStringById(this,R.string.news_tagline_board))));
        boardFragments.add(OnBoardFragment.newInstance(new OnBoardData(R.drawable.interview_icon,
                AppUtil.getStringById(this,R.string.interview_title_board),
                AppUtil.getStringById(this,R.string.interview_tagline_board))));
        boardFragments.add(OnBoardFragment.newInstance(new OnBoardData(R.drawable.talkshow_icon,
                AppUtil.getStringById(this,R.string.talk_title_board),
                AppUtil.getStringById(this,R.string.talk_tagline_board))));

        pageIndicator = (ExtensiblePageIndicator) findViewById(R.id.flexibleIndicator);
        viewPager = (ViewPager) findViewById(R.id.view_pager_boarding);
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(),boardFragments);

        // The indicator's setViewPager is called after the pager has its adapter, so the pager
        // passed in already holds its three pages.
        viewPager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(viewPager);

        skipText.setOnClickListener(this);
        loginText.setOnClickListener(this);
        signUpText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v==skipText){
            // Writes firstLaunch as false, with the save flag for that field set, then finishes so
            // back from BaseActivity does not reopen the introduction.
            localStore.writeSettings(new SharedPrefObject().setSaveFirstLaunch(true).setFirstLaunch(false));
            startActivity(new Intent(this, BaseActivity.class));
            finish();
        }
        // Login and sign-up leave this activity underneath them, and only skip writes the
        // first-launch flag.
        if (v==loginText){
            startActivity(new Intent(this, Login.class));
        }
        if (v==signUpText){
            startActivity(new Intent(this, SignUp.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding);

        setupViews();
    }
}
