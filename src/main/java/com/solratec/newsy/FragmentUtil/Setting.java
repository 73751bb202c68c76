/*
 * Settings screen fragment. It inflates its layout, wires its own click and switch listeners,
 * loads a banner ad and builds the helper object held in billingHelper, then reacts to taps and
 * switch changes. Stored flags are read and written through the LocalStore that initViews creates;
 * every handler below uses it. Turning the remove-ad switch on calls launchPurchase and unchecks
 * the switch at once. The switch is checked again only by the a(...) callbacks when their
 * conditions match, and those callbacks also persist a flag through writeSettings. The template
 * switch flips a static flag in AppConstants and restarts BaseActivity.
 */
package com.solratec.newsy.FragmentUtil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import b.a.a.a.h;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.solratec.newsy.ActivityUtil.BaseActivity;
import com.solratec.newsy.R;
import com.solratec.newsy.TextviewUtil.UbuntuRegularTextview;
import com.solratec.newsy.callback.AppCallback;
import com.solratec.newsy.config.AppConstants;
import com.solratec.newsy.model.SharedPrefObject;
import com.solratec.newsy.model.UserSettings;
import com.solratec.newsy.data.LocalStore;
import com.solratec.newsy.util.AppUtil;

/**
 * The fragment is its own listener for clicks and switch changes. It is passed as this to the
 * helper constructor, to launchPurchase's helper call and to AppUtil.setCallback, so the interface
 * methods below are entered from those objects.
 */
public class Setting extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, b.a.a.a.a.b_2,
        b.a.a.a.a.c_2, AppCallback {
    private TextView titleView;
    private ImageView menuIcon;
    private ImageView shareIcon;
    private UbuntuRegularTextview shareText;
    private UbuntuRegularTextview rateText;
    private Switch removeAdSwitch;
    private Switch templateSwitch;
    private LocalStore preferenceStore;
    private b.a.a.a.d_2 billingHelper;
    /**
     * Holds the first argument of the last launchPurchase call. a(c_2) compares it with
     * removeAdFlagKey.
     */
    private String pendingProductId;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With a null root the layout is inflated without being attached; the fragment manager
        // adds the returned view to the container.
        return inflater.inflate(R.layout.activity_setting,null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views and the preference store come first, then the ad, then billingHelper, which
        // launchPurchase, onActivityResult and onDestroy all use.
        initViews(view);
        loadAdView(view);
        initBilling();
    }

    /**
     * The pending key is stored before the helper call so that a(c_2) can match it. productId, the
     * IN_APP type and this fragment as listener go to the helper.
     */
    private void launchPurchase(String productPurchase, String productId){
        h type = h.IN_APP;
        this.pendingProductId = productPurchase;
        billingHelper.a(getActivity(), AppConstants.TabIndex.tabTalkshows,productId,type,pendingProductId,this);
    }

    /**
     * Builds a config through the chained a(...) setters on b_2.a_2: the activity, a string from
     * AppConstants.AdConfig, VERSION_3 and a new c_2. The built result and this fragment are then
     * wrapped in billingHelper.
     */
    private void initBilling(){
        String licenceKey = AppConstants.AdConfig.interstitialAdId;
        b.a.a.a.b_2.a_2 builder = new b.a.a.a.b_2.a_2().a(getActivity())
                .a(licenceKey)
                .a(b.a.a.a.a_2.VERSION_3)
                .a(new b.a.a.a.b.c_2());
        billingHelper = new b.a.a.a.d_2(builder.a(),this);
    }

    private void initViews(View view) {
        titleView = (TextView)view.findViewById(R.id.txt_menu);
        titleView.setText(AppUtil.getStringById(getActivity(),R.string.setting));
        AppUtil.setCallback(this);

        shareIcon = (ImageView)view.findViewById(R.id.image_share);
        shareIcon.setVisibility(View.VISIBLE);
        shareIcon.setImageResource(R.drawable.ic_logout);
        menuIcon = (ImageView)view.findViewById(R.id.image_menu);
        menuIcon.setVisibility(View.VISIBLE);
        menuIcon.setImageResource(R.drawable.ic_menu);
        preferenceStore = new LocalStore(getActivity());
        UserSettings prefObject = new UserSettings().setUserLogin(true);
        // The logout icon is only shown to a logged-in user
        if(!preferenceStore.readSettings(prefObject).isUserLogin()){
            shareIcon.setVisibility(View.GONE);
        }
        shareText = (UbuntuRegularTextview)view.findViewById(R.id.txt_share);
        rateText = (UbuntuRegularTextview)view.findViewById(R.id.txt_rate);
        removeAdSwitch = (Switch)view.findViewById(R.id.switch_remove_ad);
        templateSwitch = (Switch)view.findViewById(R.id.switch_template);
        // The switch is restored from the stored isDarkTheme flag before the listeners are
        // attached below. Restoring the checked state therefore does not enter onCheckedChanged
        // and launch a purchase.
        UserSettings object = new UserSettings().setDarkMode(true);
        if(preferenceStore.readSettings(object).isDarkTheme()){
            removeAdSwitch.setChecked(true);
        }
        rateText.setOnClickListener(this);
        shareText.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        titleView.setOnClickListener(this);
        menuIcon.setOnClickListener(this);
        removeAdSwitch.setOnCheckedChangeListener(this);
        templateSwitch.setOnCheckedChangeListener(this);
    }

    private void loadAdView(View view){
        AdView adview = (AdView)view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().b(AppConstants.AdConfig.testDeviceId).build();
        adview.loadAd(adRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUtil.logError("onDestroy","Triggered");
        // billingHelper is assigned only in initBilling, called from onViewCreated, so the null
        // check covers a fragment destroyed without ever creating its view.
        if (billingHelper != null)
            billingHelper.a();
    }

    @Override
    public void a(b.a.a.a.c_2 requestEvent) {
        // Both conditions are needed: the code returned by a() must be 7 and the pending key must
        // be removeAdFlagKey. Only then is the flag written true and the switch checked.
        if(requestEvent.a() == 7 && pendingProductId.equals(AppConstants.AdConfig.removeAdFlagKey)){
            SharedPrefObject object = new SharedPrefObject().setSynced(true).setDarkTheme(true);
            preferenceStore.writeSettings(object);
            removeAdSwitch.setChecked(true);
        }
    }

    @Override
    public void b() {

    }

    @Override
    public void a(b.a.a.a.c.a_2 queryInventoryFinishedEvent) {
        // c() picks the branch. When it is true, a match needs the key from a().a() to equal
        // removeAdFlagKey. Otherwise the message of the object from b() is shown as a short toast.
        if(queryInventoryFinishedEvent.c()) {
            if (queryInventoryFinishedEvent.a().a().equals(AppConstants.AdConfig.removeAdFlagKey)) {
                // The helper's a() is called before the same flag write and switch update that
                // a(c_2) performs.
                billingHelper.a();
                SharedPrefObject object = new SharedPrefObject().setSynced(true).setDarkTheme(true);
                preferenceStore.writeSettings(object);
                removeAdSwitch.setChecked(true);
            }
        }else{
            AppUtil.showToast(getActivity(),queryInventoryFinishedEvent.b().getMessage(),Toast.LENGTH_SHORT);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(billingHelper.a(requestCode,resultCode,data)){
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if(button == removeAdSwitch){
            if(isChecked){
                launchPurchase(AppConstants.AdConfig.removeAdFlagKey,AppConstants.AdConfig.removeAdIdKey);
                removeAdSwitch.setChecked(false);
            }else{
                // Turning the switch off writes the flag false, the value initViews reads to
                // decide the switch's starting state.
                SharedPrefObject object = new SharedPrefObject().setSynced(true).setDarkTheme(false);
                preferenceStore.writeSettings(object);
            }
        }
        if(button == templateSwitch){
            // Flip the template flag and restart the base activity
            if(AppConstants.isHomeSecondLayout){
                AppConstants.isHomeSecondLayout = false;
            }else if(!AppConstants.isHomeSecondLayout){
                AppConstants.isHomeSecondLayout = true;
            }
            Intent intent = new Intent(getActivity(), BaseActivity.class);
            startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View view) {
        // The checks are independent ifs, but a view equals at most one field, so each tap runs a
        // single action.
        if(view == rateText){
            AppUtil.openPlayStore(getActivity());
        }
        if(view == shareText){
            AppUtil.shareApp(getActivity());
        }
        if(view == shareIcon){
            // Logging out writes setSaveUserLogin(true) and setUserLogin(false) and hides the icon
            // in place. The next initViews reads this state and keeps the icon hidden.
            SharedPrefObject prefObject = new SharedPrefObject().setSaveUserLogin(true).setUserLogin(false);
            preferenceStore.writeSettings(prefObject);
            shareIcon.setVisibility(View.GONE);
            AppUtil.showToast(getActivity(),AppUtil.getStringById(getActivity(),R.string.logout_message),Toast.LENGTH_SHORT);
        }
        if(view == titleView){
            AppUtil.showUpdateDialog(getActivity(),"1.0",AppUtil.getStringById(getActivity(),R.string.update_thing));
        }
        if(view == menuIcon){
            // Opens the drawer through a static field on BaseActivity, so that activity must have
            // set drawerLayout before the menu icon is tapped.
            BaseActivity.drawerLayout.openDrawer(Gravity.LEFT);
        }
    }
}
