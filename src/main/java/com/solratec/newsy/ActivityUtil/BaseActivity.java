/*
 * Main screen with four bottom tabs and a left drawer that both switch the content area. selectTab
 * colours the chosen tab's text and icon with colorPrimaryDark and the other three with
 * un_selected, then replaces fragment_content with a new fragment. The favourites tab first checks
 * the stored login flag and starts OnBoarding instead when the user is not logged in. Drawer
 * positions 1 to 6 lead to tabs, to a NewsFragment whose section is put into the static
 * AppConstants.currentSection beforehand, or to the exit dialog. Back also opens that dialog,
 * whose confirm button finishes the activity. onCreate must set the layout before initViews looks
 * up views, and initViews runs before initDrawer.
 */
package com.solratec.newsy.ActivityUtil;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.solratec.newsy.FragmentUtil.FavouriteFragment;
import com.solratec.newsy.FragmentUtil.Home;
import com.solratec.newsy.FragmentUtil.NewsFragment;
import com.solratec.newsy.FragmentUtil.Setting;
import com.solratec.newsy.R;
import com.solratec.newsy.TextviewUtil.UbuntuRegularTextview;
import com.solratec.newsy.config.AppConstants;
import com.solratec.newsy.drawer.DrawerAdapter;
import com.solratec.newsy.drawer.DrawerItem;
import com.solratec.newsy.model.NewsObject;
import com.solratec.newsy.model.TaggedValue;
import com.solratec.newsy.model.UserSettings;
import com.solratec.newsy.data.LocalStore;
import com.solratec.newsy.util.AppUtil;

import java.util.ArrayList;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Static, so code outside this instance can reach the drawer as BaseActivity.drawerLayout.
     * Each new instance overwrites it in initViews, so it points at the layout of the most
     * recently created activity.
     */
    public static DrawerLayout drawerLayout;
    /**
     * Created with the activity and filled once in initDrawer; the adapter receives this same
     * list.
     */
    private ArrayList<DrawerItem> drawerItems = new ArrayList<DrawerItem>();
    private LinearLayout homeLayout;
    private ImageView homeIcon;
    private UbuntuRegularTextview homeText;
    private LinearLayout newsLayout;
    private ImageView newsIcon;
    private UbuntuRegularTextview newsText;
    private LinearLayout favouriteLayout;
    private ImageView favouriteIcon;
    private UbuntuRegularTextview favouriteText;
    private LinearLayout settingLayout;
    private ImageView settingIcon;
    private UbuntuRegularTextview settingText;
    private ListView drawerList;
    private DrawerAdapter drawerAdapter;

    /**
     * Set in initViews just after the first tab is selected; only the favourites branch of
     * selectTab reads it.
     */
    private LocalStore localStore;

    /**
     * Initializes the views of the layout
     */

    private void initViews() {
        drawerLayout = (DrawerLayout) findViewById(R.id.layout_drawer);
        homeLayout = (LinearLayout) findViewById(R.id.layout_home);
        homeIcon = (ImageView) findViewById(R.id.image_home);
        homeText = (UbuntuRegularTextview) findViewById(R.id.txt_home);
        newsLayout = (LinearLayout) findViewById(R.id.layout_news);
        newsIcon = (ImageView) findViewById(R.id.image_news);
        newsText = (UbuntuRegularTextview) findViewById(R.id.txt_news);
        favouriteLayout = (LinearLayout) findViewById(R.id.layout_favourite);
        favouriteIcon = (ImageView) findViewById(R.id.image_favourite);
        favouriteText = (UbuntuRegularTextview) findViewById(R.id.txt_favourite);
        settingLayout = (LinearLayout) findViewById(R.id.layout_setting);
        settingIcon = (ImageView) findViewById(R.id.image_setting);
        settingText = (UbuntuRegularTextview) findViewById(R.id.txt_setting);
        // The Home tab is selected before localStore exists, which is only valid because the Home
        // branch does not read localStore. Selecting favourites here would need localStore first.
        selectTab(homeLayout);
        localStore = new LocalStore(this);
        homeLayout.setOnClickListener(this);
        newsLayout.setOnClickListener(this);
        favouriteLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
    }


    /**
     * Initializing drawer contents
     */

    private void initDrawer() {
        // Six entries in a fixed order. The header added below takes list position 0, so these
        // become positions 1 to 6 in onItemClick: Home is 1 and Exit is 6.
        drawerItems.add(new DrawerItem(AppUtil.getStringById(this, R.string.home), AppConstants.DrawableIds.placeholderImage,
                false, "0"));
        drawerItems.add(new DrawerItem(AppUtil.getStringById(this, R.string.videos), AppConstants.DrawableIds.logoImage, false,
                "0"));
        drawerItems.add(new DrawerItem(AppUtil.getStringById(this, R.string.live_streaming), AppConstants.DrawableIds.bannerImage,
                false, "0"));
        drawerItems.add(new DrawerItem(AppUtil.getStringById(this, R.string.favourites), AppConstants.DrawableIds.thumbnailImage,
                false, "0"));
        drawerItems.add(new DrawerItem(AppUtil.getStringById(this, R.string.setting), AppConstants.DrawableIds.avatarImage, false,
                "0"));
        drawerItems.add(new DrawerItem(AppUtil.getStringById(this, R.string.exit_app), AppConstants.DrawableIds.emptyStateImage,
                false, "0"));
        drawerList = (ListView) findViewById(R.id.list_drawer);
        drawerAdapter = new DrawerAdapter(this, drawerItems);
        drawerList.setAdapter(drawerAdapter);
        // Inflated with no parent and not attached, so the header is a standalone view and
        // addHeaderView places it in the list.
        View view = getLayoutInflater().inflate(R.layout.drawer_header, null, false);
        // Adding a header after setAdapter is accepted from API 19; older releases required it
        // before setAdapter.
        drawerList.addHeaderView(view);
        drawerList.setOnItemClickListener(this);
    }


    /**
     * Passes matching activity results on to the callback held by AppUtil
     *
     * @param requestCode to notify request code
     * @param resultCode  to notify result code
     * @param data        to notify further data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results whose request code equals tabTalkshows are forwarded. All other codes reach
        // only the super call.
        if (requestCode == AppConstants.TabIndex.tabTalkshows) {
            // The callback is read again for the call, so it must not be cleared between the check
            // and the use.
            if (AppUtil.getCallback() != null) {
                AppUtil.getCallback().onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Shows the exit dialog instead of closing directly
     */
    @Override
    public void onBackPressed() {
        // The super method is not called, so Back never closes the screen directly. It can only
        // close through the dialog's confirm button.
        showExitDialog(this);
    }

    /**
     * onClick Listener which is overridden on child view
     *
     * @param view is the clicked view
     */

    @Override
    public void onClick(View view) {
        // A tab is reselected even when it is already shown, which builds and shows a fresh
        // fragment each time.
        if (view == homeLayout) {
            selectTab(view);
        }
        if (view == newsLayout) {
            selectTab(view);
        }
        if (view == favouriteLayout) {
            selectTab(view);
        }
        if (view == settingLayout) {
            selectTab(view);
        }
    }


    /**
     * Sets up the layout, the tabs and the drawer.
     *
     * @param savedInstanceState is used to get data from previous state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViews, since every findViewById there needs this layout.
        setContentView(R.layout.activity_base);
        initViews();
        initDrawer();
    }


    /**
     * Closes the drawer and handles the clicked drawer entry.
     */

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        // The drawer closes for every click, including the header at position 0, which matches no
        // branch and does nothing else.
        BaseActivity.drawerLayout.closeDrawer(Gravity.LEFT);
        if (position == 1) {
            selectTab(homeLayout);
        } else if (position == 2) {
            // Unlike the news tab, there is no empty NewsObject fallback here, so a null
            // Home.lastData is stored as it is. Positions 2 and 3 differ only in the label given
            // to the section.
            AppConstants.currentSection = new TaggedValue().setValue(Home.lastData)
                    .setName(AppConstants.IntentKeys.objectKey)
                    .setLabel(AppConstants.SectionLabels.interviewType);
            // The section is stored in the shared static field before the new fragment is created
            // and shown.
            showFragment(new NewsFragment());
        } else if (position == 3) {
            AppConstants.currentSection = new TaggedValue().setValue(Home.lastData)
                    .setName(AppConstants.IntentKeys.objectKey)
                    .setLabel(AppConstants.SectionLabels.liveTvType);
            showFragment(new NewsFragment());
        } else if (position == 4) {
            // Going through selectTab keeps the login check and the tab colouring the same as for
            // a tab tap.
            selectTab(favouriteLayout);
        } else if (position == 5) {
            selectTab(settingLayout);
        } else if (position == 6) {
            showExitDialog(this);
        }
    }


    /**
     * Highlights the given tab and shows its content
     *
     * @param view a view object containing layout
     */
    private void selectTab(View view) {
        // Each branch gives its own text and icon the selected colour and the other three the
        // unselected colour, then shows its fragment. Text colours come from AppUtil.getColorById
        // and icon filters from ContextCompat.getColor.
        if (view == homeLayout) {
            homeText.setTextColor(AppUtil.getColorById(this, R.color.colorPrimaryDark));
            homeIcon.setColorFilter(android.support.v4.content.ContextCompat.getColor(
                    getApplicationContext(), R.color.colorPrimaryDark));
            newsText.setTextColor(AppUtil.getColorById(this, R.color.un_selected));
            favouriteText.setTextColor(AppUtil.getColorById(this, R.color.un_selected));
            settingText.setTextColor(AppUtil.getColorById(this, R.color.un_selected));
            newsIcon.setColorFilter(android.support.v4.content.ContextCompat.getColor(
                    getApplicationContext(), R.color.un_selected));
            favouriteIcon.setColorFilter(android.support.v4.content.ContextCompat.getColor(
                    getApplicationContext(), R.color.un_selected));
            settingIcon.setColorFilter(android.support.v4.content.ContextCompat.getColor(
                    getApplicationContext(), R.color.un_selected));
            // The Home branch reads no localStore, which is what lets initViews select it before
            // localStore exists.
            showFragment(new Home());
        } else if (view == newsLayout) {
            newsText.setTextColor(AppUtil.getColorById(this, R.color.colorPrimaryDark));
            newsIcon.setColorFilter(android.support.v4.content.ContextCompat.getColor(
                    getApplicationContext(), R.color.colorPrimaryDark));
            homeText.setTextColor(AppUtil.getColorById(this, R.color.un_selected));
            favouriteText.setTextColor(AppUtil.getColorById(this, R.color.un_selected));
            settingText.setTextColor(AppUtil.getColorById(this, R.color.un_selected));
            homeIcon.setColorFilter(android.support.v4.content.ContextCompat.getColor(
                    getApplicationContext(), R.color.un_selected));
            favouriteIcon.setColorFilter(android.support.v4.content.ContextCompat.getColor(
                    getApplicationContext(), R.color.un_selected));
            settingIcon.setColorFilter(android.support.v4.content.ContextCompat.getColor(
                    getApplicationContext(), R.color.un_selected));
            // The full news list of the last home data; an empty list before any has arrived.
            AppConstants.currentSection = new TaggedValue().setValue(Home.lastData != null ? Home.lastData : new NewsObject())
                    .setName(AppConstants.IntentKeys.objectKey)
                    .setLabel(AppConstants.SectionLabels.newsArticleType);
            showFragment(new NewsFragment());
        } else if (view == favouriteLayout) {
            // Only the login flag is asked for, through a UserSettings object with that flag set.
            boolean isLoggedIn = localStore.readSettings(new UserSettings().setUserLogin(true)).isUserLogin();
            if (!isLoggedIn) {
                // When the user is not logged in, neither the colours nor the fragment change, so
                // the previous tab stays highlighted and shown.
                startActivity(new Intent(BaseActivity.this, OnBoarding.class));
            } else {
                favouriteText.setTextColor(AppUtil.getColorById(this, R.color.colorPrimaryDark));
                favouriteIcon.setColorFilter(android.support.v4.content.ContextCompat.getColor(
                        getApplicationContext(), R.color.colorPrimaryDark));
                homeText.setTextColor(AppUtil.getColorById(this, R.color.un_selected));
                newsText.setTextColor(AppUtil.getColorById(this, R.color.un_selected));
                settingText.setTextColor(AppUtil.getColorById(this, R.color.un_selected));
                homeIcon.setColorFilter(android.support.v4.content.ContextCompat.getColor(
                        getApplicationContext(), R.color.un_selected));
                newsIcon.setColorFilter(android.support.v4.content.ContextCompat.getColor(
                        getApplicationContext(), R.color.un_selected));
                settingIcon.setColorFilter(android.support.v4.content.ContextCompat.getColor(
                        getApplicationContext(), R.color.un_selected));
                showFragment(new FavouriteFragment());
            }
        } else if (view == settingLayout) {
            settingText.setTextColor(AppUtil.getColorById(this, R.color.colorPrimaryDark));
            settingIcon.setColorFilter(android.support.v4.content.ContextCompat.getColor(
                    getApplicationContext(), R.color.colorPrimaryDark));
            homeText.setTextColor(AppUtil.getColorById(this, R.color.un_selected));
            newsText.setTextColor(AppUtil.getColorById(this, R.color.un_selected));
            favouriteText.setTextColor(AppUtil.getColorById(this,
                    R.color.un_selected));
            homeIcon.setColorFilter(android.support.v4.content.ContextCompat.getColor(
                    getApplicationContext(), R.color.un_selected));
            newsIcon.setColorFilter(android.support.v4.content.ContextCompat.getColor(
                    getApplicationContext(), R.color.un_selected));
            favouriteIcon.setColorFilter(android.support.v4.content.ContextCompat.getColor(
                    getApplicationContext(), R.color.un_selected));
            showFragment(new Setting());
        }
    }

    /**
     * Replaces the content area with the given fragment
     */
    private void showFragment(Fragment fragment) {
        // Every caller here passes a new fragment, so the check only guards against direct null
        // calls.
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_content, fragment);
            // commit() schedules the replacement for a later pass on the main thread. Calling it
            // after the activity's state has been saved throws IllegalStateException.
            transaction.commit();
        }
    }

    /**
     * Exit dialog over the current view, finishes the activity when confirmed
     *
     * @param context is the context the dialog is shown in
     */
    private void showExitDialog(Context context) {
        // A new Dialog is built on each call, so two quick Back presses stack two dialogs.
        final Dialog dialog = new Dialog(context);
        // A window feature has to be requested before setContentView, so this order must stay.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the dialog layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(R.layout.confirm_dialog_layout);
        LinearLayout cancelLayout = (LinearLayout) dialog.findViewById(R.id.layout_cancel);
        LinearLayout doneLayout = (LinearLayout) dialog.findViewById(R.id.layout_done);
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog; the activity stays open.
                dialog.dismiss();
            }
        });

        doneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() only schedules the close, so dismiss() still runs while the activity
                // exists and removes the dialog window before the activity is destroyed.
                BaseActivity.this.finish();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
