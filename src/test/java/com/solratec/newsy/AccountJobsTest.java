package com.solratec.newsy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solratec.newsy.ActivityUtil.BaseActivity;
import com.solratec.newsy.ActivityUtil.ForgotPassword;
import com.solratec.newsy.ActivityUtil.Login;
import com.solratec.newsy.ActivityUtil.OnBoarding;
import com.solratec.newsy.ActivityUtil.Profile;
import com.solratec.newsy.ActivityUtil.SignUp;
import com.solratec.newsy.config.AppConstants;
import com.solratec.newsy.data.LocalStore;
import com.solratec.newsy.data.post.HomeResponse;
import com.solratec.newsy.model.SharedPrefObject;
import com.solratec.newsy.model.UserSettings;
import com.solratec.newsy.request.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2-6: Onboarding, Sign up, Login, Forgot password, Profile, and the refusals they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /**
     * Reads the saved user record by passing LocalStore a UserSettings with setUserData(true) as
     * the request. The other checks request isUserLogin or isFirstLaunch the same way.
     */
    private static SharedPrefObject storedUser() {
        return new LocalStore(RuntimeEnvironment.getApplication()).readSettings(new UserSettings().setUserData(true));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Polls through TestSupport.await until the latest toast equals text. It is used for messages
     * that arrive only after a server reply.
     */
    private static void awaitToast(String text) {
        TestSupport.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the picture, then camera or gallery in the dialog, and answers the started picker as Android would. */
    private static void pickPicture(Activity activity, boolean camera) throws Exception {
        TestSupport.click(activity, R.id.image_profile);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's camera and gallery rows each start a picker. The test takes that started
        // Intent instead of running a real camera or gallery.
        dialog.findViewById(camera ? R.id.layout_camera : R.id.layout_gallery).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // The same 40 by 30 ARGB bitmap feeds both paths.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        Intent result = new Intent();
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, picker.getAction());
            // ACTION_IMAGE_CAPTURE without an output URI returns its picture as a Bitmap extra
            // named data, so the result is built the same way.
            result.putExtra("data", bitmap);
        } else {
            assertEquals(Intent.ACTION_PICK, picker.getAction());
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // The gallery path returns only a URI, so the bitmap is encoded as PNG and the shadow
            // content resolver is told to serve those bytes when the activity opens that URI.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            Uri uri = Uri.parse("content://gallery.example/picked/7");
            shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
            result.setData(uri);
        }
        // Delivers RESULT_OK with the built Intent to the activity's onActivityResult for the
        // picker it started.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result);
    }

    private static void fillSignUp(Activity activity, String email, String password, String confirm) {
        type(activity, R.id.edit_firstName, "Nora");
        type(activity, R.id.edit_lastName, "Newton");
        type(activity, R.id.edit_email, email);
        type(activity, R.id.edit_password, password);
        type(activity, R.id.edit_confirm_password, confirm);
    }

    @Test
    public void onboardingShowsThreePagesAndSkipOpensShell() {
        OnBoarding activity = TestSupport.launch(OnBoarding.class);
        ViewPager pager = activity.findViewById(R.id.view_pager_boarding);
        // The pager holds three pages, and the first page's title shows at launch.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(activity.getString(R.string.news_title_board), text(activity, R.id.txt_title));
        TestSupport.click(activity, R.id.txt_login);
        assertEquals(Login.class.getName(), TestSupport.nextStarted(activity).getComponent().getClassName());
        TestSupport.click(activity, R.id.txt_sign_up);
        assertEquals(SignUp.class.getName(), TestSupport.nextStarted(activity).getComponent().getClassName());
        TestSupport.click(activity, R.id.txt_skip);
        assertEquals(BaseActivity.class.getName(), TestSupport.nextStarted(activity).getComponent().getClassName());
        // Skip also finishes the onboarding screen and clears the first-launch flag that
        // LocalStore reports.
        assertTrue(activity.isFinishing());
        assertFalse(new LocalStore(activity).readSettings(new UserSettings().setFirstLaunch(true)).isFirstLaunch());
    }

    @Test
    public void signUpWithCameraPictureRegistersAndLogsIn() throws Exception {
        SignUp activity = TestSupport.launch(SignUp.class);
        fillSignUp(activity, "nora.signup@example.com", "secret1", "secret1");
        // The camera path supplies the picture, which sign-up requires, as signUpRefusals shows.
        pickPicture(activity, true);
        TestSupport.click(activity, R.id.txt_sign_up);
        assertEquals(BaseActivity.class.getName(), TestSupport.nextStarted(activity).getComponent().getClassName());
        SharedPrefObject user = storedUser();
        assertEquals("nora.signup@example.com", user.getEmail());
        assertEquals("Nora", user.getFirstName());
        // The stored picture is the server's URL under baseUrl plus pictures/, not a local file
        // path.
        assertTrue(user.getPicture().startsWith(AppConstants.ApiUrls.baseUrl + "pictures/"));
        assertTrue(new LocalStore(activity).readSettings(new UserSettings().setUserLogin(true)).isUserLogin());
    }

    @Test
    public void signUpRefusals() throws Exception {
        SignUp activity = TestSupport.launch(SignUp.class);
        // The checks run in order, and each click shows only the first one that fails. An empty
        // form stops at the first name; a filled form with an empty confirmation stops at
        // password_empty.
        TestSupport.click(activity, R.id.txt_sign_up);
        assertEquals(activity.getString(R.string.empty_first_name), ShadowToast.getTextOfLatestToast());
        fillSignUp(activity, "nora.refused@example.com", "secret1", "");
        TestSupport.click(activity, R.id.txt_sign_up);
        assertEquals(activity.getString(R.string.password_empty), ShadowToast.getTextOfLatestToast());
        type(activity, R.id.edit_confirm_password, "other");
        TestSupport.click(activity, R.id.txt_sign_up);
        // The confirmation other differs from secret1, yet the toast asks for a picture, so the
        // picture check runs before the mismatch check.
        assertEquals(activity.getString(R.string.select_picture), ShadowToast.getTextOfLatestToast());
        pickPicture(activity, false);
        TestSupport.click(activity, R.id.txt_sign_up);
        assertEquals(activity.getString(R.string.password_mis_match), ShadowToast.getTextOfLatestToast());
        fillSignUp(activity, "reader@example.com", "secret1", "secret1");
        TestSupport.click(activity, R.id.txt_sign_up);
        awaitToast("This email is already registered");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void loginStoresUserAndRemembersForm() {
        Login activity = TestSupport.launch(Login.class);
        TestSupport.click(activity, R.id.txt_forgot);
        assertEquals(ForgotPassword.class.getName(), TestSupport.nextStarted(activity).getComponent().getClassName());
        type(activity, R.id.edit_email, "reader@example.com");
        type(activity, R.id.edit_password, "reader123");
        // Ticks remember, which the relaunch below checks: the email comes back filled in and the
        // password field is empty.
        TestSupport.click(activity, R.id.checkbox_remember);
        TestSupport.click(activity, R.id.txt_login);
        assertEquals(BaseActivity.class.getName(), TestSupport.nextStarted(activity).getComponent().getClassName());
        // The server's known account has user id 1, and the stored record must carry it.
        assertEquals("1", storedUser().getUserId());
        assertTrue(new LocalStore(activity).readSettings(new UserSettings().setUserLogin(true)).isUserLogin());

        assertNull("no password is kept on the device", storedUser().getPass());

        Login again = TestSupport.launch(Login.class);
        assertEquals("reader@example.com", text(again, R.id.edit_email));
        assertEquals("", text(again, R.id.edit_password));
        TestSupport.click(again, R.id.txt_sign_up);
        assertEquals(SignUp.class.getName(), TestSupport.nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void loginRefusals() {
        Login activity = TestSupport.launch(Login.class);
        // Email is checked before password, and both checks are local, so their toasts are
        // asserted without waiting.
        TestSupport.click(activity, R.id.txt_login);
        assertEquals(activity.getString(R.string.email_empty), ShadowToast.getTextOfLatestToast());
        type(activity, R.id.edit_email, "reader@example.com");
        TestSupport.click(activity, R.id.txt_login);
        assertEquals(activity.getString(R.string.password_empty), ShadowToast.getTextOfLatestToast());
        type(activity, R.id.edit_password, "wrong");
        TestSupport.click(activity, R.id.txt_login);
        // The server refuses a wrong password, so nothing starts and the login flag stays false.
        awaitToast("Wrong email or password");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(new LocalStore(activity).readSettings(new UserSettings().setUserLogin(true)).isUserLogin());
    }

    @Test
    public void forgotPasswordShowsAnswerAndClearsField() {
        ForgotPassword activity = TestSupport.launch(ForgotPassword.class);
        type(activity, R.id.edit_email, "reader@example.com");
        TestSupport.click(activity, R.id.txt_forgot);
        awaitToast("A password reset link has been sent to reader@example.com");
        // Success clears the email field; forgotPasswordRefusals shows that a refused email stays
        // in it.
        assertEquals("", text(activity, R.id.edit_email));
    }

    @Test
    public void forgotPasswordRefusals() {
        ForgotPassword activity = TestSupport.launch(ForgotPassword.class);
        TestSupport.click(activity, R.id.txt_forgot);
        assertEquals(activity.getString(R.string.email_empty), ShadowToast.getTextOfLatestToast());
        type(activity, R.id.edit_email, "nobody@example.com");
        TestSupport.click(activity, R.id.txt_forgot);
        awaitToast("No account uses this email");
        // After a server refusal the typed address stays in the field.
        assertEquals("nobody@example.com", text(activity, R.id.edit_email));
    }

    @Test
    public void profileShowsUserAndUpdatesWithGalleryPicture() throws Exception {
        // Registers a fresh account directly through ApiClient and takes its user id from the
        // reply, so the test does not depend on the sign-up screen.
        String reply = ApiClient.postRequest(AppConstants.ApiUrls.registerUrl,
                "{\"fName\":\"Pia\",\"lName\":\"Profile\",\"email\":\"pia.profile@example.com\",\"password\":\"pw1\"}", "POST");
        String id = new Gson().fromJson(reply, HomeResponse.class).getUser().getUserId();
        // Profile is opened only after TestSupport.logIn is given the new id and email.
        TestSupport.logIn(id, "pia.profile@example.com");
        Profile activity = TestSupport.launch(Profile.class);
        assertEquals("Rita", text(activity, R.id.edit_fName));
        assertEquals("pia.profile@example.com", text(activity, R.id.edit_email));
        // The email field is shown but disabled, so the address cannot be edited from this screen.
        assertFalse(activity.findViewById(R.id.edit_email).isEnabled());
        type(activity, R.id.edit_fName, "Petra");
        type(activity, R.id.edit_phone, "555 0100");
        pickPicture(activity, false);
        // Update is clicked with the first name, phone and picture changed and the password left
        // blank.
        TestSupport.click(activity, R.id.txt_update);
        awaitToast("Your profile has been updated");
        SharedPrefObject user = storedUser();
        assertEquals("Petra", user.getFirstName());
        assertEquals("the phone goes to the server and comes back", "555 0100", user.getPhone());
        assertTrue("the password left blank stays", ApiClient.postRequest(AppConstants.ApiUrls.loginUrl,
                "{\"email\":\"pia.profile@example.com\",\"password\":\"pw1\"}", "POST").contains("Welcome back"));
        assertEquals(id, user.getUserId());
        // The picture URL is tied to the account: for user id 5 it must start with baseUrl
        // followed by pictures/user5.
        assertTrue(user.getPicture().startsWith(AppConstants.ApiUrls.baseUrl + "pictures/user" + id));
    }
}
