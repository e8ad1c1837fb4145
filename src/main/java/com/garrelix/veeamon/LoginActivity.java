/*
 * Lets a user sign in to, or register with, a remote service, and also hosts the app's navigation
 * drawer. Tapping the login or register tab swaps which form is shown; the register form is
 * inflated afresh on each visit. Input is checked in a fixed order before a JSON body is built and
 * handed to MyAsyncTask. resultOfLogin and resultOfRegister parse the reply, store the returned
 * UserID under Constants.LOGIN_CUSTOMER_ID, and route onward using static Constants flags set by
 * the screen that sent the user here. The drawer's module rows are read from the local database,
 * and every drawer choice opens another activity.
 */
package com.garrelix.veeamon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.database.DBAdapter;
import com.garrelix.hpevent.utils.Constants;
import com.garrelix.hpevent.utils.MyTextView;
import com.garrelix.hpevent.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A single onClick handles every tap by comparing the clicked view against stored fields, so each
 * clickable view must be held in a field and registered with this listener. Throughout the class,
 * a non-empty LOGIN_CUSTOMER_ID in preferences is the only sign that the user is logged in.
 */
public class LoginActivity extends Activity implements View.OnClickListener {
    /**
     * login is the submit button of the sign-in form. register is bound only when setRegisterUI
     * inflates the registration form, so it stays null until the register tab is first tapped.
     */
    private TextView   login, forgotpass, register ;
    /**
     * pwd is rebound according to which tab is shown: the sign-in password view, or the
     * registration password view after setRegisterUI. doLogin and doRegister both read whatever
     * pwd points to at that moment. cpwd exists only on the registration form.
     */
    private TextView regi_text, login_text, email_id, pwd, cpwd;
    /**
     * login_ll and register_ll are the two form containers, switched between VISIBLE and GONE.
     * login_tab and register_tab are the tab headers that do the switching.
     */
    private LinearLayout login_ll, register_ll, login_tab, register_tab;
    /**
     * Registration inputs, all reassigned from the freshly inflated view in setRegisterUI; they
     * are null until the register tab has been opened once.
     */
    private EditText firstname, lastname, email, companytitle, jobtitle, phno,
            state, zip, add1, add2, city, country;
    /**
     * preferences holds session data such as LOGIN_CUSTOMER_ID and is cleared entirely on logout.
     * preferencesCache holds the remembered email and password and is not touched by logout.
     */
    private SharedPreferences preferences, preferencesCache;
    /**
     * Both editors are opened once in onCreate and reused. Every write below ends with commit,
     * which writes synchronously.
     */
    private SharedPreferences.Editor editor, editorCache;

    /**
     * A snapshot of the sign-in inputs taken in doLogin. The validation methods read these fields
     * rather than the views, so the fields must be filled first.
     */
    private String strEmail, strPwd;
    /**
     * A snapshot of the registration inputs taken at the start of doRegister, for the same reason.
     * strpincode is sent to the server but is never checked for emptiness.
     */
    private String strname, strlname, stremail, strpwd, strcpwd, strctitle,
            strjtitle, strphno, strstate, stradd1, stradd2, strcity,
            strpincode, strcountry ;
    /**
     * Opened and closed around the single menu query in setMainLayoutData.
     */
    private DBAdapter db;
    private DrawerLayout mDrawerLayout;
    /**
     * Created in setMainLayoutData. onPostCreate, onConfigurationChanged and onOptionsItemSelected
     * all call it, so setMainLayoutData must run in onCreate before any of them fires.
     */
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Its button image is swapped by hand on every change. If it is checked when login is pressed,
     * the entered credentials are written to preferencesCache.
     */
    CheckBox chk_rememberme;
    // slide menu items
    ArrayList<HashMap<String, String>> dashmenu = new ArrayList<HashMap<String, String>>();
    /**
     * mTitle starts as the activity title and is then replaced by whatever is passed to setTitle.
     */
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    private View parentView;

    /**
     * Shows the sign-in form, wires the listeners, builds the drawer, then sets the drawer's
     * login/logout label.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        // Order matters here. slideMenu and db must exist before setMainLayoutData reads them.
        // tvLoginRegister is only assigned inside setMainLayoutData, so the label update at the
        // end must come after that call.
        slideMenu = (LinearLayout) findViewById(R.id.slideMenu);
        db = new DBAdapter(LoginActivity.this);
        login_ll = (LinearLayout) findViewById(R.id.login_ll);
        register_ll = (LinearLayout) findViewById(R.id.register_ll);
        login_tab = (LinearLayout) findViewById(R.id.login_tab);
        register_tab = (LinearLayout) findViewById(R.id.register_tab);

        forgotpass = (TextView) findViewById(R.id.forgotpass);
        regi_text = (TextView) findViewById(R.id.regi_text);
        login_text = (TextView) findViewById(R.id.login_text);
        login = (TextView) findViewById(R.id.login);
        chk_rememberme = (CheckBox) findViewById(R.id.chk_rememberme);

        email_id = (TextView) findViewById(R.id.email_id);
        pwd = (TextView) findViewById(R.id.password);

        // Two separate preference files are used: Constants.APP_TAG for the session and
        // Constants.CACHE for remembered credentials. Logout clears only the first, so the second
        // is kept.
        preferences = getSharedPreferences(Constants.APP_TAG, Context.MODE_PRIVATE);
        editor = preferences.edit();

        preferencesCache = getSharedPreferences(Constants.CACHE, Context.MODE_PRIVATE);
        editorCache = preferencesCache.edit();

        // Only the tabs, the sign-in button and the forgot-password link are wired here. The
        // register button is wired in setRegisterUI and the drawer rows in setMainLayoutData.
        login_tab.setOnClickListener(this);
        register_tab.setOnClickListener(this);
        login.setOnClickListener(this);
        forgotpass.setOnClickListener(this);

        chk_rememberme
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // The checkbox uses custom drawables for both states, so the matching
                        // image has to be set by hand on every change.
                        if (isChecked)
                            chk_rememberme.setButtonDrawable(R.drawable.checked);
                        else
                            chk_rememberme
                                    .setButtonDrawable(R.drawable.unchecked);
                    }
                });

        // Other screens set these static flags before opening this one, and the toast tells the
        // user why they landed here. The flags stay set until a successful login or registration
        // consumes them.
        if(Constants.IS_FROM_ATTEND_EVENT || Constants.IS_FROM_MYSCHEDULE || Constants.IS_FROM_SEESION_SCHEDULER){
            Toast.makeText(LoginActivity.this, "You need to  login or register  ",
                    Toast.LENGTH_SHORT).show();
        }
        setMainLayoutData();

        // getString with a default of "" returns "" when the key is missing, so a user who never
        // logged in and one who logged out both take the first branch. Example: right after logout
        // clears the file, the label reads "Login/Register Me".
        if(preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") == null
                || preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase("")){
            tvLoginRegister.setText("Login/Register Me");
        }else{
            tvLoginRegister.setText("Logout");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu visible, including the action_back item handled
        // in onOptionsItemSelected.
        return true;
    }

    @Override
    public void onClick(View v) {
        // Each branch compares object identity with a stored view. Fields that were never
        // assigned, such as register before the register tab is opened, are null and never match.
        if (v == login_tab) {
            register_ll.setVisibility(View.GONE);
            login_ll.setVisibility(View.VISIBLE);
            // The selected tab gets the highlight color with white text and icon; the other tab
            // gets a white background with gray text and icon. The register branch mirrors this.
            login_tab
                    .setBackgroundColor(Color.parseColor("#54b948"));
            register_tab.setBackgroundColor(Color.WHITE);
            login_text.setTextColor(Color.WHITE);

            login_text.setCompoundDrawablesWithIntrinsicBounds(getResources()
                    .getDrawable(R.drawable.login_white), null, null, null);
            regi_text.setCompoundDrawablesWithIntrinsicBounds(getResources()
                    .getDrawable(R.drawable.user_gray), null, null, null);
            regi_text.setTextColor(Color.GRAY);
            // Rebinds pwd to the sign-in password view, because setRegisterUI pointed it at the
            // registration form. Without this step, doLogin would read the registration password
            // box.
            pwd = (TextView) findViewById(R.id.password);
        } else if (v == register_tab) {
            register_ll.setVisibility(View.VISIBLE);
            login_ll.setVisibility(View.GONE);
            login_tab.setBackgroundColor(Color.WHITE);
            register_tab
                    .setBackgroundColor(Color.parseColor("#54b948"));
            login_text.setTextColor(Color.GRAY);
            regi_text.setTextColor(Color.WHITE);

            login_text.setCompoundDrawablesWithIntrinsicBounds(getResources()
                    .getDrawable(R.drawable.login_gray), null, null, null);
            regi_text.setCompoundDrawablesWithIntrinsicBounds(getResources()
                    .getDrawable(R.drawable.user_icon_white), null, null, null);
            // Inflates a new registration form each time this tab is tapped, which also discards
            // anything typed there earlier.
            setRegisterUI();
        } else if (v == login) {

            doLogin();
        } else if (v == forgotpass) {
            // Forgot-password opens on top without finishing this activity, so pressing back
            // returns here.
            Intent i = new Intent(LoginActivity.this, ForgotPassword.class);
            startActivity(i);
        } else if (v == register) {
            doRegister();
        }
        // slide menu items
        else if (v == llHome) {
            // Each drawer destination starts its target and finishes this activity, so pressing
            // back from the target does not return to the login screen.
            Intent intent = new Intent(LoginActivity.this, Dashboard.class);
            startActivity(intent);
            finish();

        } else if (v == llMaps) {

            Intent intent = new Intent(LoginActivity.this, Maps.class);
            startActivity(intent);
            finish();

        } else if (v == llAbout) {
            Intent intent = new Intent(LoginActivity.this, About.class);
            startActivity(intent);
            finish();
        } else if (v == llDownloads) {
            Intent intent = new Intent(LoginActivity.this, Downloads.class);
            startActivity(intent);
            finish();

        } else if (v == llHPMobility) {
            // This row only closes the drawer.
            mDrawerLayout.closeDrawers();
        } else if (v == llAnnouncements) {
            Intent intent = new Intent(LoginActivity.this, Announcement.class);
            startActivity(intent);
            finish();
        } else if (v == llDailyAgenda) {
            Intent intent = new Intent(LoginActivity.this, DailyAgenda.class);
            startActivity(intent);
            finish();
        } else if (v == llSpeakers) {

            Intent intent = new Intent(LoginActivity.this, Speakers.class);
            startActivity(intent);
            finish();
        } else if (v == llSponsors) {
            Intent intent = new Intent(LoginActivity.this, Sponsor.class);
            startActivity(intent);
            finish();
        } else if (v == llEventHighlights) {
            Intent intent = new Intent(LoginActivity.this, EventHighlights.class);
            startActivity(intent);
            finish();
        } else if (v == llQRScanner) {
            Intent intent = new Intent(LoginActivity.this, HPQRScanner.class);
            startActivity(intent);
            finish();
        } else if (v == llTwiiter) {
            Intent intent = new Intent(LoginActivity.this, WebViewFragment.class);
            startActivity(intent);
            finish();
        } else if (v == llAbout) {
            Intent intent = new Intent(LoginActivity.this, About.class);
            startActivity(intent);
            finish();
        } else if (v == llMySchedule) {
            // When the user is not logged in, the flag is set and a new copy of this activity
            // replaces this one. After a successful login, resultOfLogin sees the flag and opens
            // MySessionSchedular.
            if(preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") == null
                    || preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase("")){
                Constants.IS_FROM_MYSCHEDULE = true;
                Intent intent = new Intent(LoginActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }else{
                Intent intent = new Intent(LoginActivity.this, MySessionSchedular.class);
                startActivity(intent);
                finish();
            }
        } else if (v == llSessionScheduler) {
            Intent intent = new Intent(LoginActivity.this, SessionSchedular.class);
            startActivity(intent);
            finish();
        } else if (v == llAttend) {
            Intent intent = new Intent(LoginActivity.this, AttendEvent.class);
            startActivity(intent);
            finish();
        }else if (v == llLoginRegister) {
            // The same row acts as login or logout, depending on the stored customer ID.
            if(preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") == null
                    || preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase("")){
                Intent intent = new Intent(LoginActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }else{
                Toast.makeText(LoginActivity.this, "User has been logged out successfully  ",
                        Toast.LENGTH_SHORT).show();
                // clear removes every key in the session file, not only LOGIN_CUSTOMER_ID; the
                // remembered credentials in preferencesCache stay. This activity stays open, and
                // only the drawer label changes.
                SharedPreferences.Editor editor = preferences.edit();
                editor.clear();
                editor.commit();
                tvLoginRegister.setText("Login/Register Me");
                mDrawerLayout.closeDrawers();
            }
        } else if (v == llTwiiter) {
            Intent intent = new Intent(LoginActivity.this, WebViewFragment.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Reachable only through the register button, which exists only after setRegisterUI has run,
     * so all the registration views read below are bound.
     */
    public void doRegister() {
        strname = firstname.getText().toString();
        strlname = lastname.getText().toString();
        stremail = email.getText().toString();
        strpwd = pwd.getText().toString();
        strcpwd = cpwd.getText().toString();
        strctitle = companytitle.getText().toString();
        strjtitle = jobtitle.getText().toString();
        strphno = phno.getText().toString();
        strpincode = zip.getText().toString();
        strcountry = country.getText().toString();
        strstate = state.getText().toString();
        stradd1 = add1.getText().toString();
        stradd2 = add2.getText().toString();
        strcity = city.getText().toString();

        // Three gates run in order: every required field non-empty, both passwords identical
        // (case-sensitive String.equals), then the email pattern. Each failure marks the offending
        // view with an error and nothing is sent.
        if (checkValidation()) {
            if (!strpwd.equals(strcpwd)) {
                cpwd.setError(Utility.setErrorBuilder("Confirm Password and Password does not match."));
                cpwd.requestFocus();
            } else {
                if (checkEmailValidationRegister()) {
                    // The body nests every field inside a Data object, with ClientID fixed at 8.
                    // Example: a first name typed as Ann "Jo" is sent as "Ann \"Jo\"", so embedded
                    // quotes cannot break the structure.
                    try {
                        // user input is quoted and escaped as JSON string literals
                        String params = "{\"Data\":"
                                + "{\"ClientID\":8,"
                                + "\"FirstName\":" + JSONObject.quote(strname) + ","
                                + "\"LastName\":" + JSONObject.quote(strlname) + ","
                                + "\"CompanyName\":" + JSONObject.quote(strctitle) + ","
                                + "\"JobTitle\":" + JSONObject.quote(strjtitle) + ","
                                + "\"BusinessAddress1\":" + JSONObject.quote(stradd1) + ","
                                + "\"BusinessAddress2\":" + JSONObject.quote(stradd2) + ","
                                + "\"City\":" + JSONObject.quote(strcity) + ","
                                + "\"State\":" + JSONObject.quote(strstate) + ","
                                + "\"Pincode\":" + JSONObject.quote(strpincode) + ","
                                + "\"Country\":" + JSONObject.quote(strcountry) + ","
                                + "\"PhoneNumber\":" + JSONObject.quote(strphno) + ","
                                + "\"Email\":" + JSONObject.quote(stremail) + ","
                                + "\"Password\":" + JSONObject.quote(strpwd)
                                + "}"
                                + "}";

                        MyAsyncTask myAsyncTask = new MyAsyncTask(LoginActivity.this,
                                "Register");
                        // The parameters are, in order, the URL (SERVER_REGISTER_URL with
                        // RegisterUser appended), the request body, and the string "json".
                        String[] parameters = {
                                Constants.SERVER_REGISTER_URL
                                        + "RegisterUser", params,
                                "json" };
                        myAsyncTask.execute(parameters);
                    } catch (Exception e) {
                        // Only exceptions thrown synchronously while building the body or starting
                        // the task reach this block.
                        Log.d("System out", e.getMessage());
                        e.printStackTrace();

                        Toast.makeText(LoginActivity.this,
                                "User has not been registered successfully  ",
                                Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Checks required fields in a fixed order and stops at the first empty one, so only one error
     * shows per attempt. TextUtils.isEmpty treats null and "" alike. Example: if first name is
     * filled and last name is blank, lastname gets the error and focus, and false is returned. zip
     * is not among the checked fields.
     */
    public boolean checkValidation() {
        boolean boolvalid = false;
        if (TextUtils.isEmpty(strname)) {
            firstname.setError(Utility.setErrorBuilder("All user details are mandatory. Please fill up all details."));
            firstname.requestFocus();
        } else if (TextUtils.isEmpty(strlname)) {
            lastname.setError(Utility.setErrorBuilder("All user details are mandatory. Please fill up all details."));
            lastname.requestFocus();
        }
        else if (TextUtils.isEmpty(strpwd)) {

            pwd.setError(Utility.setErrorBuilder("All user details are mandatory. Please fill up all details."));
            pwd.requestFocus();
        } else if (TextUtils.isEmpty(strcpwd)) {
            cpwd.setError(Utility.setErrorBuilder("All user details are mandatory. Please fill up all details."));
            cpwd.requestFocus();
        }
        else if (TextUtils.isEmpty(stremail)) {
            email.setError(Utility.setErrorBuilder("All user details are mandatory. Please fill up all details."));
            email.requestFocus();
        }
        else if (TextUtils.isEmpty(strctitle)) {
            companytitle.setError(Utility.setErrorBuilder("All user details are mandatory. Please fill up all details."));
            companytitle.requestFocus();
        } else if (TextUtils.isEmpty(strjtitle)) {
            jobtitle.setError(Utility.setErrorBuilder("All user details are mandatory. Please fill up all details."));
            jobtitle.requestFocus();
        } else if (TextUtils.isEmpty(strphno)) {
            phno.setError(Utility.setErrorBuilder("All user details are mandatory. Please fill up all details."));
            phno.requestFocus();
        } else if (TextUtils.isEmpty(strstate)) {
            state.setError(Utility.setErrorBuilder("All user details are mandatory. Please fill up all details."));
            state.requestFocus();
        } else if (TextUtils.isEmpty(strcity)) {
            city.setError(Utility.setErrorBuilder("All user details are mandatory. Please fill up all details."));
            city.requestFocus();
        } else if (TextUtils.isEmpty(strcountry)) {
            country.setError(Utility.setErrorBuilder("All user details are mandatory. Please fill up all details."));
            country.requestFocus();
        } else if (TextUtils.isEmpty(stradd1)) {
            add1.setError(Utility.setErrorBuilder("All user details are mandatory. Please fill up all details."));
            add1.requestFocus();
        } else if (TextUtils.isEmpty(stradd2)) {
            add2.setError(Utility.setErrorBuilder("All user details are mandatory. Please fill up all details."));
            add2.requestFocus();
        } else {
            // Reached only when every listed field has text.
            boolvalid = true;
        }
        return boolvalid;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the action bar title every time the activity comes back to the foreground.
        getActionBar().setTitle("Log in/ Register  ");
    }

    /**
     * Replaces register_ll's content with a new copy of the registration layout and rebinds every
     * field, so earlier input and error marks are dropped.
     */
    public void setRegisterUI() {
        getActionBar().setTitle("Log in/ Register  ");
        register_ll.removeAllViews();
        View view = getLayoutInflater().inflate(R.layout.registercampaigns,
                null);
        register_ll.addView(view);
        LinearLayout headerlayout = (LinearLayout) view
                .findViewById(R.id.headerlayout);
        // The inflated layout's own header is hidden; only its form part shows inside the tab.
        headerlayout.setVisibility(View.GONE);

        firstname = (EditText) view.findViewById(R.id.firstname);
        lastname = (EditText) view.findViewById(R.id.lastname);
        companytitle = (EditText) view.findViewById(R.id.companytitle);
        jobtitle = (EditText) view.findViewById(R.id.jobtitle);
        add1 = (EditText) view.findViewById(R.id.add1);
        add2 = (EditText) view.findViewById(R.id.add2);
        city = (EditText) view.findViewById(R.id.city);
        zip = (EditText) view.findViewById(R.id.zip);
        state = (EditText) view.findViewById(R.id.state);
        country = (EditText) view.findViewById(R.id.country);
        phno = (EditText) view.findViewById(R.id.phno);
        email = (EditText) view.findViewById(R.id.email);
        register = (TextView) view.findViewById(R.id.register);
        // Points pwd at the registration password. The login_tab branch of onClick points it back
        // at the sign-in view.
        pwd = (TextView) view.findViewById(R.id.pwd);
        cpwd = (TextView) view.findViewById(R.id.cpwd);
        // The button exists only in this inflated view, so it has to be wired again each time the
        // form is rebuilt.
        register.setOnClickListener(this);

    }

    /**
     * Called after a successful registration. It requires setRegisterUI to have run, because all
     * these views come from it.
     */
    public void resetAllFields() {
        firstname.setText("");
        lastname.setText("");
        email.setText("");
        companytitle.setText("");
        jobtitle.setText("");
        phno.setText("");
        state.setText("");
        zip.setText("");
        city.setText("");
        country.setText("");
        add1.setText("");
        add2.setText("");
        pwd.setText("");
        cpwd.setText("");
    }

    /**
     * Copies the sign-in inputs into strEmail and strPwd, which the two validation calls then
     * inspect. The email pattern is checked only after both fields are non-empty.
     */
    public void doLogin() {
        strEmail = email_id.getText().toString();
        strPwd = pwd.getText().toString();
        if (checkValidationLogin()) {
            if (checkEmailValidation()) {
                try {

                    // The remember-me choice is saved before the request is sent, so credentials
                    // are stored or removed whether or not the server later accepts them.
                    if (chk_rememberme.isChecked()) {
                        editorCache.putString(Constants.LOGIN_EMAIL, strEmail);
                        editorCache.putString(Constants.LOGIN_PWD, strPwd);
                        // commit writes synchronously, so the credentials are on disk before the
                        // request starts.
                        editorCache.commit();
                    } else {
                        // Unchecking removes both keys, so the cache then holds no remembered
                        // credentials.
                        editorCache.remove(Constants.LOGIN_EMAIL);
                        editorCache.remove(Constants.LOGIN_PWD);
                        editorCache.commit();
                    }

                    // user input is quoted and escaped as JSON string literals
                    String params = "{\"ClientID\":8"
                            + "," + "\"Email\":" + JSONObject.quote(strEmail) + ","
                            + "\"Password\":" + JSONObject.quote(strPwd)
                            + "}";
                    // The login body is a flat object of ClientID, Email and Password with no Data
                    // wrapper, and it goes to the LoginUser endpoint. The task is built with the
                    // one-argument constructor, unlike the registration request.
                    MyAsyncTask myAsyncTask = new MyAsyncTask(LoginActivity.this);
                    String[] parameters = {
                            Constants.SERVER_REGISTER_URL + "LoginUser",
                            params, "json" };
                    myAsyncTask.execute(parameters);
                } catch (Exception e) {
                    Log.d("System out", e.getMessage());
                    e.printStackTrace();

                    Toast.makeText(LoginActivity.this,
                            "Invalid username/password", Toast.LENGTH_LONG)
                            .show();
                }
            }
        }
    }

    /**
     * Expects a JSON object. A UserID means success and is stored as the customer ID; a Message or
     * anything else shows an email-exists toast and stops. A reply that is not an object, such as
     * "[]" or an empty string, makes the constructor throw, and the not-registered toast is shown
     * instead.
     */
    public void resultOfRegister(String strResult) {
        try {
            Log.i("System out", "Result of Register: " + strResult);
            JSONObject obj = new JSONObject(strResult);
            if (obj.has("UserID")) {
                String CustomerID = obj.getString("UserID");
                // Storing this ID is what every other check in this activity treats as being
                // logged in, so registering also logs the user in.
                editor.putString(Constants.LOGIN_CUSTOMER_ID, CustomerID);
                editor.commit();
                Toast.makeText(LoginActivity.this,
                        "User has been registered successfully  ",
                        Toast.LENGTH_LONG).show();

            } else if (obj.has("Message")) {

                Toast.makeText(LoginActivity.this,
                        "E-mail ID already exists, please enter different E-mail ID." ,

                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(LoginActivity.this,
                        "21. E-mail ID already exists, please enter different E-mail ID." ,

                        Toast.LENGTH_LONG).show();
            }
            // Only a successful registration goes on to clear the form and leave this screen.
            if (!obj.has("UserID"))
                return;
            resetAllFields();
            firstname.requestFocus();
            // The origin flags are checked in a fixed priority, and each is cleared before its
            // target starts; if several are set, only the first is cleared. Example: with
            // IS_FROM_ATTEND_EVENT true, AttendEvent opens with selectitem "9" and the flag
            // becomes false. This activity is not finished, so it stays beneath the new screen.
            if(Constants.IS_FROM_HOMESCREEN){
                Constants.IS_FROM_HOMESCREEN = false;
                Intent intent = new Intent(LoginActivity.this, Dashboard.class);
                startActivity(intent);
            }else if(Constants.IS_FROM_ATTEND_EVENT){
                Constants.IS_FROM_ATTEND_EVENT = false;
                Intent intent = new Intent(LoginActivity.this, AttendEvent.class);
                intent.putExtra("selectitem", "9");
                startActivity(intent);
            }else if(Constants.IS_FROM_MYSCHEDULE){
                Constants.IS_FROM_MYSCHEDULE = false;
                Intent intent = new Intent(LoginActivity.this, MySessionSchedular.class);
                intent.putExtra("selectitem", "100");
                startActivity(intent);
            }else if(Constants.IS_FROM_SEESION_SCHEDULER){
                Constants.IS_FROM_SEESION_SCHEDULER = false;
                Intent intent = new Intent(LoginActivity.this, SessionSchedular.class);
                intent.putExtra("selectitem", "105");
                startActivity(intent);
            }
            else{
                Intent intent = new Intent(LoginActivity.this, Dashboard.class);
                intent.putExtra("selectitem", "0");
                startActivity(intent);
            }
        } catch (Exception e) {
            Toast.makeText(LoginActivity.this,
                    "User has not been registered successfully  ",
                    Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Expects a JSON array whose first element carries UserID. Example: [{"UserID":"42"}] stores
     * "42" and routes onward, while "" or "[]" shows the invalid toast without parsing.
     */
    public void resultOfLogin(String strResult) {
        Log.i("System out", "Result of Login: " + strResult);

        try {
            // The length test runs inside try, so a null reply is caught below and also reported
            // as invalid credentials.
            if (strResult.length() > 0 && !strResult.equalsIgnoreCase("[]")) {
                JSONArray jsonarr = new JSONArray(strResult);
                // Only the first element is read; any further elements are ignored. A reply that
                // is an object rather than an array, or an element without UserID, throws and
                // reaches the catch.
                JSONObject obj = jsonarr.getJSONObject(0);
                String CustomerID = obj.getString("UserID");

                Log.i("System out", "Customer ID: " + CustomerID);
                // Storing this ID is what marks the user as logged in for the drawer label and the
                // My Schedule gate.
                editor.putString(Constants.LOGIN_CUSTOMER_ID, CustomerID);
                editor.commit();
                Toast.makeText(LoginActivity.this,
                        "User has been logged in successfully  ", Toast.LENGTH_LONG)
                        .show();
                // Routing matches the registration path. The first set flag wins, is cleared, and
                // its screen opens with its selectitem extra; with no flag set, the Dashboard
                // opens with "0".
                if(Constants.IS_FROM_HOMESCREEN){
                    Constants.IS_FROM_HOMESCREEN = false;
                    Intent intent = new Intent(LoginActivity.this, Dashboard.class);
                    startActivity(intent);
                }else if(Constants.IS_FROM_ATTEND_EVENT){
                    Constants.IS_FROM_ATTEND_EVENT = false;
                    Intent intent = new Intent(LoginActivity.this, AttendEvent.class);
                    intent.putExtra("selectitem", "9");
                    startActivity(intent);
                }else if(Constants.IS_FROM_MYSCHEDULE){
                    Constants.IS_FROM_MYSCHEDULE = false;
                    Intent intent = new Intent(LoginActivity.this, MySessionSchedular.class);
                    intent.putExtra("selectitem", "100");
                    startActivity(intent);
                }else if(Constants.IS_FROM_SEESION_SCHEDULER){
                    Constants.IS_FROM_SEESION_SCHEDULER = false;
                    Intent intent = new Intent(LoginActivity.this, SessionSchedular.class);
                    intent.putExtra("selectitem", "105");
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(LoginActivity.this, Dashboard.class);
                    intent.putExtra("selectitem", "0");
                    startActivity(intent);
                }
            } else {
                Toast.makeText(LoginActivity.this,
                        "Invalid username/password", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(LoginActivity.this,
                    "Invalid username/password", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Checks the email first, then the password; only the first empty one is marked.
     */
    public boolean checkValidationLogin() {
        boolean boolvalid = false;
        if (TextUtils.isEmpty(strEmail)) {
            email_id.setError(Utility.setErrorBuilder("All user details are mandatory. Please fill up all details."));
            email_id.requestFocus();
        } else if (TextUtils.isEmpty(strPwd)) {
            pwd.setError(Utility.setErrorBuilder("All user details are mandatory. Please fill up all details."));
            pwd.requestFocus();
        } else {
            boolvalid = true;
        }
        return boolvalid;
    }

    /**
     * Requires all of stremail to match Constants.EMAIL_ADDRESS_PATTERN, because Matcher.matches
     * tests the whole string rather than a substring. stremail is never null here, since it comes
     * from toString on the view's text.
     */
    public boolean checkEmailValidationRegister() {
        boolean boolvalid = false;

        if (!Constants.EMAIL_ADDRESS_PATTERN.matcher(stremail).matches()) {
            email.setError(Utility.setErrorBuilder("Please enter valid email address."));
            email.requestFocus();

            boolvalid = false;
        } else {
            boolvalid = true;
        }

        return boolvalid;
    }

    /**
     * Runs the same full-string pattern check on the sign-in email, reading strEmail and marking
     * email_id on failure.
     */
    public boolean checkEmailValidation() {
        boolean boolvalid = false;

        if (!Constants.EMAIL_ADDRESS_PATTERN.matcher(strEmail).matches()) {
            email_id.setError(Utility.setErrorBuilder("Please enter valid email address."));
            email_id.requestFocus();

            boolvalid = false;
        } else {
            boolvalid = true;
        }

        return boolvalid;
    }
    // slide menu items
    LinearLayout slideMenu;
    /**
     * The fixed drawer rows, bound by id in setMainLayoutData. Several field names differ from the
     * ids they hold; for example, llMaps is bound to ll_myorders.
     */
    LinearLayout llHome, llHPMobility, llMySchedule, llSessionScheduler,
            llDailyAgenda, llMaps, llSpeakers, llAnnouncements, llDownloads,
            llSponsors, llEventHighlights, llQRScanner, llTwiiter, llLinked,
            llAbout, llLoginRegister, llAttend;
    /**
     * tvLoginRegister is the one label whose text changes, switching between "Login/Register Me"
     * and "Logout".
     */
    TextView tvHome, tvHPMobility, tvMySchedule, tvSessionScheduler,
            tvDailyAgenda, tvMaps, tvSpeakers, tvAnnouncements, tvDownloads,
            tvSponsors, tvEventHighlights, tvQrScanner, tvTwitter, tvLinkedin,
            tvAbout, tvLoginRegister, tvAttendevent;

    /**
     * Returns the listed drawer labels to gray, normal-weight text, then refreshes the
     * login/logout label from the stored customer ID. tvLinkedin and tvLoginRegister keep their
     * current color.
     */
    public void ResetTextColor() {
        tvHPMobility.setTextColor(getResources().getColor(R.color.hpgray));
        tvAbout.setTextColor(getResources().getColor(R.color.hpgray));
        tvMySchedule.setTextColor(getResources().getColor(R.color.hpgray));
        tvSessionScheduler.setTextColor(getResources().getColor(R.color.hpgray));
        tvDailyAgenda.setTextColor(getResources().getColor(R.color.hpgray));
        tvMaps.setTextColor(getResources().getColor(R.color.hpgray));
        tvSpeakers.setTextColor(getResources().getColor(R.color.hpgray));
        tvAnnouncements.setTextColor(getResources().getColor(R.color.hpgray));
        tvDownloads.setTextColor(getResources().getColor(R.color.hpgray));
        tvSponsors.setTextColor(getResources().getColor(R.color.hpgray));
        tvEventHighlights.setTextColor(getResources().getColor(R.color.hpgray));
        tvQrScanner.setTextColor(getResources().getColor(R.color.hpgray));
        tvTwitter.setTextColor(getResources().getColor(R.color.hpgray));
        tvAttendevent.setTextColor(getResources().getColor(R.color.hpgray));

        tvHPMobility.setTypeface(null, Typeface.NORMAL);
        tvAbout.setTypeface(null, Typeface.NORMAL);
        tvMySchedule.setTypeface(null, Typeface.NORMAL);
        tvSessionScheduler.setTypeface(null, Typeface.NORMAL);
        tvDailyAgenda.setTypeface(null, Typeface.NORMAL);
        tvMaps.setTypeface(null, Typeface.NORMAL);
        tvSpeakers.setTypeface(null, Typeface.NORMAL);
        tvAnnouncements.setTypeface(null, Typeface.NORMAL);
        tvDownloads.setTypeface(null, Typeface.NORMAL);
        tvSponsors.setTypeface(null, Typeface.NORMAL);
        tvEventHighlights.setTypeface(null, Typeface.NORMAL);
        tvTwitter.setTypeface(null, Typeface.NORMAL);
        tvQrScanner.setTypeface(null, Typeface.NORMAL);
        tvAttendevent.setTypeface(null, Typeface.NORMAL);

        if(preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") == null
                || preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase("")){
            tvLoginRegister.setText("Login/Register Me");
        }else{
            tvLoginRegister.setText("Logout");
        }
    }

    /**
     * Keeps the title in mTitle and shows it in the action bar at once, so any setTitle call
     * updates the bar directly.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
        getActionBar().setTitle(mTitle);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // mDrawerToggle must already exist at this point; setMainLayoutData, called from onCreate,
        // guarantees that.
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggle
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * action_back returns to the Dashboard when this screen was opened from the home screen, and
     * otherwise just finishes. The item is then offered to the drawer toggle, which returns true
     * for the home icon. In every other case false is returned, because b is never changed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b = false;
        switch (item.getItemId()) {
            case R.id.action_back:
                if(Constants.IS_FROM_HOMESCREEN){
                    Constants.IS_FROM_HOMESCREEN = false;
                    Intent intent = new Intent(LoginActivity.this, Dashboard.class);
                    startActivity(intent);
                    finish();
                }else{
                    finish();
                }
                break;

            default:
                break;
        }
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        } else {
            return b;
        }

    }

    /**
     * Parallel arrays indexed by drawer row position, resized to the menu list every time
     * setMainLayoutData runs.
     */
    LinearLayout[] main;
    ImageView[] optionImage;
    MyTextView[] optionName;
    /**
     * A loop index kept as a field. The click handlers do not read it, because by the time a row
     * is tapped it equals the list size.
     */
    int ii;

    /**
     * Sets up the drawer toggle and action bar, binds the fixed drawer rows, then rebuilds the
     * module rows from the local database.
     */
    public void setMainLayoutData() {
        mTitle = mDrawerTitle = getTitle();
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
                mDrawerLayout, /* DrawerLayout object */
                R.drawable.menu_icon, /* nav drawer icon to replace 'Up' caret */
                R.string.drawer_open, /* "open drawer" description */
                R.string.drawer_close /* "close drawer" description */
        ) {

            /** Called when a drawer has settled in a completely closed state. */
            @Override
            public void onDrawerClosed(View view) {
                invalidateOptionsMenu(); // creates call to
                // onPrepareOptionsMenu()
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                invalidateOptionsMenu(); // creates call to
                // onPrepareOptionsMenu()
            }
        };

        // Set the drawer toggle as the DrawerListener
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
        // The toggle listens to the drawer's open and close events, so its icon follows the drawer
        // state.
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // The up and home buttons are enabled only on API 11 and above.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
            getActionBar().setHomeButtonEnabled(true);
        }
        getActionBar().setIcon(R.drawable.hp_logo);

        getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_strip));

        llHome = (LinearLayout) findViewById(R.id.ll_home);

        llHPMobility = (LinearLayout) findViewById(R.id.ll_hpmobility);

        llMySchedule = (LinearLayout) findViewById(R.id.ll_myschedule);

        llSessionScheduler = (LinearLayout) findViewById(R.id.ll_storelocator);

        llDailyAgenda = (LinearLayout) findViewById(R.id.ll_mycart);

        llMaps = (LinearLayout) findViewById(R.id.ll_myorders);

        llSpeakers = (LinearLayout) findViewById(R.id.ll_myaccount);

        llAnnouncements = (LinearLayout) findViewById(R.id.ll_wishlist);

        llDownloads = (LinearLayout) findViewById(R.id.ll_news);

        llSponsors = (LinearLayout) findViewById(R.id.ll_more);

        llEventHighlights = (LinearLayout) findViewById(R.id.ll_eventhighlights);

        llQRScanner = (LinearLayout) findViewById(R.id.ll_qrscanner);

        llTwiiter = (LinearLayout) findViewById(R.id.ll_twitter);
        llLinked = (LinearLayout) findViewById(R.id.ll_linkedin);

        llAbout = (LinearLayout) findViewById(R.id.ll_about);
        llLoginRegister = (LinearLayout) findViewById(R.id.ll_logout);
        llAttend = (LinearLayout) findViewById(R.id.ll_attendevent);

        tvHPMobility = (TextView) findViewById(R.id.tv_hpmobility);
        tvHPMobility.setTextColor(getResources().getColor(R.color.hpcolor));

        tvAbout = (TextView) findViewById(R.id.tv_about);

        tvMySchedule = (TextView) findViewById(R.id.tv_myschedule);

        tvSessionScheduler = (TextView) findViewById(R.id.tv_storelocator);

        tvDailyAgenda = (TextView) findViewById(R.id.tv_mycart);

        tvMaps = (TextView) findViewById(R.id.tv_myorders);

        tvSpeakers = (TextView) findViewById(R.id.tv_myaccount);

        tvAnnouncements = (TextView) findViewById(R.id.tv_wishlist);

        tvDownloads = (TextView) findViewById(R.id.tv_news);

        tvSponsors = (TextView) findViewById(R.id.tv_more);

        tvEventHighlights = (TextView) findViewById(R.id.tv_eventhighlights);

        tvQrScanner = (TextView) findViewById(R.id.tv_qrscanner);

        tvTwitter = (TextView) findViewById(R.id.tv_twitter);
        tvAttendevent = (TextView) findViewById(R.id.tv_attendevent);
        tvLoginRegister = (TextView) findViewById(R.id.tv_logout);

        tvLinkedin = (TextView) findViewById(R.id.tv_linkedin);

        // Only these three fixed rows are wired to onClick; the module rows below carry their own
        // listeners.
        llHome.setOnClickListener(this);
        llHPMobility.setOnClickListener(this);
        llLoginRegister.setOnClickListener(this);

        // Clearing slideMenu first keeps repeated calls from stacking duplicate rows.
        if (slideMenu.getChildCount() > 0) {
            slideMenu.removeAllViews();
        }
        // dashmenu is replaced by the list from getMenu; each map in it is read by the keys
        // ModuleCode and ModuleName below.
        dashmenu.clear();
        db.open();
        dashmenu = db.getMenu();
        db.close();
        // One row is built per entry. An empty list gives zero-length arrays and no module rows,
        // leaving only the fixed rows in the drawer.
        main = new LinearLayout[dashmenu.size()];
        optionImage = new ImageView[dashmenu.size()];
        optionName = new MyTextView[dashmenu.size()];
        for (ii = 0; ii < dashmenu.size(); ii++) {
            main[ii] = new LinearLayout(this);
            optionImage[ii] = new ImageView(this);
            optionName[ii] = new MyTextView(this);
            // The row's id is its index, which lets the shared click handler find its label
            // through optionName[v.getId()]. optionName is given the same id.
            main[ii].setId(ii);
            main[ii].setOrientation(LinearLayout.HORIZONTAL);
            main[ii].setGravity(Gravity.CENTER_VERTICAL);

            optionImage[ii].setPadding(5, 5, 5, 5);
            // Zero width with weight 1 lets the label fill the space beside the icon.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);

            optionName[ii].setLayoutParams(params);
            optionName[ii].setGravity(Gravity.CENTER_VERTICAL);
            optionName[ii].setPadding(5, 0, 0, 0);

            optionName[ii].setId(ii);

            optionName[ii].setTextColor(getResources().getColor(
                    R.color.hpgray));
            optionName[ii].setTextSize(12);

            Log.d("System out", "In loop" + dashmenu.get(ii).get("ModuleCode"));
            // ModuleCode selects the icon, compared case-insensitively; an unlisted code leaves
            // the icon empty. Every entry is expected to have a ModuleCode, because
            // equalsIgnoreCase is called on it.
            if (dashmenu.get(ii).get("ModuleCode")
                    .equalsIgnoreCase("MYSCHEDULE")) {
                optionImage[ii].setImageResource(R.drawable.schedule);
            } else if (dashmenu.get(ii).get("ModuleCode")
                    .equalsIgnoreCase("SESSION")) {
                optionImage[ii]
                        .setImageResource(R.drawable.speakers_details_session_unselected);
            } else if (dashmenu.get(ii).get("ModuleCode")
                    .equalsIgnoreCase("AGENDA")) {
                optionImage[ii].setImageResource(R.drawable.daily_agenda);
            } else if (dashmenu.get(ii).get("ModuleCode")
                    .equalsIgnoreCase("MAPS")) {
                optionImage[ii].setImageResource(R.drawable.maps);
            } else if (dashmenu.get(ii).get("ModuleCode")
                    .equalsIgnoreCase("SPEAKERS")) {
                optionImage[ii]
                        .setImageResource(R.drawable.speakers_details_bio_unselected);
            } else if (dashmenu.get(ii).get("ModuleCode")
                    .equalsIgnoreCase("ATTENDEVENT")) {
                optionImage[ii].setImageResource(R.drawable.attend_the_event);
            } else if (dashmenu.get(ii).get("ModuleCode")
                    .equalsIgnoreCase("ANNOUNCEMENTS")) {
                optionImage[ii].setImageResource(R.drawable.announcement);
            } else if (dashmenu.get(ii).get("ModuleCode")
                    .equalsIgnoreCase("DOWNLOADS")) {
                optionImage[ii].setImageResource(R.drawable.download);
            } else if (dashmenu.get(ii).get("ModuleCode")
                    .equalsIgnoreCase("SPONSORS")) {
                optionImage[ii].setImageResource(R.drawable.sponsors);
            } else if (dashmenu.get(ii).get("ModuleCode")
                    .equalsIgnoreCase("UPDATES")) {
                optionImage[ii].setImageResource(R.drawable.event);
            } else if (dashmenu.get(ii).get("ModuleCode")
                    .equalsIgnoreCase("TWITTER")) {
                optionImage[ii].setImageResource(R.drawable.twitter);
            } else if (dashmenu.get(ii).get("ModuleCode")
                    .equalsIgnoreCase("ABOUT")) {
                optionImage[ii].setImageResource(R.drawable.about_unselected);
            } else if (dashmenu.get(ii).get("ModuleCode")
                    .equalsIgnoreCase("QRCODE")) {
                optionImage[ii].setImageResource(R.drawable.qr_scanner);
            }

            // The label text comes from ModuleName, and it is also what the click handler matches
            // on.
            optionName[ii].setText(dashmenu.get(ii).get("ModuleName"));
            main[ii].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation compares the shown label against string resources instead of
                    // using ModuleCode, so a label that matches no resource string does nothing
                    // when tapped. Example: a row whose name equals R.string.maps opens Maps and
                    // finishes this screen.
                    if (optionName[v.getId()]
                            .getText()
                            .toString()
                            .equalsIgnoreCase(
                                    LoginActivity.this.getResources().getString(
                                            R.string.myschedule))) {
                        // The same login gate as the fixed My Schedule row in onClick.
                        if(preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") == null
                                || preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase("")){
                            Constants.IS_FROM_MYSCHEDULE = true;
                            Intent intent = new Intent(LoginActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }else{
                            Intent intent = new Intent(LoginActivity.this,
                                    MySessionSchedular.class);
                            startActivity(intent);
                            finish();
                        }
                    } else if (optionName[v.getId()]
                            .getText()
                            .toString()
                            .equalsIgnoreCase(
                                    LoginActivity.this.getResources().getString(
                                            R.string.sessionschedule))) {
                        Intent intent = new Intent(LoginActivity.this,
                                SessionSchedular.class);
                        startActivity(intent);
                        finish();
                    } else if (optionName[v.getId()]
                            .getText()
                            .toString()
                            .equalsIgnoreCase(
                                    LoginActivity.this.getResources().getString(
                                            R.string.dailyagenda))) {
                        Intent intent = new Intent(LoginActivity.this,
                                DailyAgenda.class);
                        startActivity(intent);
                        finish();
                    } else if (optionName[v.getId()]
                            .getText()
                            .toString()
                            .equalsIgnoreCase(
                                    LoginActivity.this.getResources().getString(
                                            R.string.maps))) {
                        Intent intent = new Intent(LoginActivity.this, Maps.class);
                        startActivity(intent);
                        finish();
                    } else if (optionName[v.getId()]
                            .getText()
                            .toString()
                            .equalsIgnoreCase(
                                    LoginActivity.this.getResources().getString(
                                            R.string.speakers))) {
                        Intent intent = new Intent(LoginActivity.this, Speakers.class);
                        startActivity(intent);
                        finish();
                    } else if (optionName[v.getId()]
                            .getText()
                            .toString()
                            .equalsIgnoreCase(
                                    LoginActivity.this.getResources().getString(
                                            R.string.attendevent))) {
                        Intent intent = new Intent(LoginActivity.this, AttendEvent.class);
                        startActivity(intent);
                        finish();
                    } else if (optionName[v.getId()]
                            .getText()
                            .toString()
                            .equalsIgnoreCase(
                                    LoginActivity.this.getResources().getString(
                                            R.string.announcements))) {
                        Intent intent = new Intent(LoginActivity.this,
                                Announcement.class);
                        startActivity(intent);
                        finish();
                    } else if (optionName[v.getId()]
                            .getText()
                            .toString()
                            .equalsIgnoreCase(
                                    LoginActivity.this.getResources().getString(
                                            R.string.downloads))) {
                        Intent intent = new Intent(LoginActivity.this, Downloads.class);
                        startActivity(intent);
                        finish();
                    } else if (optionName[v.getId()]
                            .getText()
                            .toString()
                            .equalsIgnoreCase(
                                    LoginActivity.this.getResources().getString(
                                            R.string.sponsors))) {
                        Intent intent = new Intent(LoginActivity.this, Sponsor.class);
                        startActivity(intent);
                        finish();
                    } else if (optionName[v.getId()]
                            .getText()
                            .toString()
                            .equalsIgnoreCase(
                                    LoginActivity.this.getResources().getString(
                                            R.string.eventhighlights))) {
                        Intent intent = new Intent(LoginActivity.this,
                                EventHighlights.class);
                        startActivity(intent);
                        finish();
                    } else if (optionName[v.getId()]
                            .getText()
                            .toString()
                            .equalsIgnoreCase(
                                    LoginActivity.this.getResources().getString(
                                            R.string.twitter))) {
                        Intent intent = new Intent(LoginActivity.this, WebViewFragment.class);
                        startActivity(intent);
                        finish();
                    } else if (optionName[v.getId()]
                            .getText()
                            .toString()
                            .equalsIgnoreCase(
                                    LoginActivity.this.getResources().getString(
                                            R.string.about))) {
                        Intent intent = new Intent(LoginActivity.this, About.class);
                        startActivity(intent);
                        finish();
                    } else if (optionName[v.getId()]
                            .getText()
                            .toString()
                            .equalsIgnoreCase(
                                    LoginActivity.this.getResources().getString(
                                            R.string.qrscanner))) {
                        // The QR scanner opens without finishing this activity, so pressing back
                        // returns here.
                        Intent intent = new Intent(LoginActivity.this, HPQRScanner.class);
                        startActivity(intent);
                    }
                }
            });
            // The icon is added first, then the label, then the row is appended, followed by its
            // divider, so slideMenu holds two children per module.
            main[ii].addView(optionImage[ii]);
            main[ii].addView(optionName[ii]);
            slideMenu.addView(main[ii]);

            // item divider
            View v = new View(this);

            // A full-width divider one pixel high follows each row.
            v.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1, 0));

            v.setBackgroundColor(Color.LTGRAY);
            slideMenu.addView(v);

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs Utility.executeLogcat every time the activity stops.
        Utility.executeLogcat();
    }

}
