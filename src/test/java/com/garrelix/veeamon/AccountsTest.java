/*
 * Robolectric tests that drive the login, registration, forgot-password, attend-event, campaign,
 * lead and reference screens by typing into their views and clicking, against the web service at
 * the eventhost.base property. open builds each screen through its lifecycle, the next screen is
 * built from the intent the previous one started, and asynchronous replies are awaited by polling
 * with waitForNext, waitForToast or TestSupport.waitUntil. Results are checked in toasts and field
 * errors, in the APP_TAG and CACHE shared preferences, and in the state StubServer.state returns.
 * Emails built with System.nanoTime stay distinct from addresses the server already holds.
 */
package com.garrelix.veeamon;

import static com.garrelix.veeamon.TestSupport.login;
import static com.garrelix.veeamon.TestSupport.newUser;
import static com.garrelix.veeamon.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.utils.Constants;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import webservice.StubServer;

/** Log in, register, forgot password, attend the event, the campaign login, leads and references. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest extends AppTest {

	/**
	 * Compared with equals, so any change to the screens' wording must be copied here.
	 */
	private static final String MANDATORY = "All user details are mandatory. Please fill up all details.";
	private static final String BAD_EMAIL = "Please enter valid email address.";
	/**
	 * Registration form ids in the order fill types its values: FORM[i] receives values[i].
	 */
	private static final int[] FORM = { R.id.firstname, R.id.lastname, R.id.email, R.id.pwd, R.id.cpwd, R.id.companytitle, R.id.jobtitle,
			R.id.phno, R.id.add1, R.id.add2, R.id.city, R.id.state, R.id.zip, R.id.country };

	@Before
	public void setUp() {
		// These Constants flags are static and can outlive one test in the same process; clearing
		// them makes every test start with all four false.
		Constants.IS_FROM_HOMESCREEN = false;
		Constants.IS_FROM_ATTEND_EVENT = false;
		Constants.IS_FROM_MYSCHEDULE = false;
		Constants.IS_FROM_SEESION_SCHEDULER = false;
	}

	@Test
	public void loginFromAttendEventStoresTheUserForgetsHimAndGoesBackToTheChosenEvent() {
		// an event chosen on EventHome and a login remembered before
		prefs(Constants.CACHE).edit().putString(Constants.EventID, "21").putString(Constants.EventName, "VeeamON Forum 2030")
				.putString(Constants.EventLocation, "Berlin").putString(Constants.EventDate, "15-10-2030")
				.putString(Constants.LOGIN_EMAIL, "old@example.org").putString(Constants.LOGIN_PWD, "old").commit();
		AttendEvent attend = open(AttendEvent.class, null);
		// Without a logged-in user, Register on AttendEvent starts LoginActivity; building it from
		// that intent passes on whatever extras AttendEvent set.
		attend.findViewById(R.id.register).performClick();
		LoginActivity login = open(LoginActivity.class, next(attend));
		// a look at the Register tab first: the login still reads its own password field
		login.findViewById(R.id.register_tab).performClick();
		login.findViewById(R.id.login_tab).performClick();
		type(login, R.id.email_id, "demo@example.com");
		type(login, R.id.password, "demo123");
		login.findViewById(R.id.login).performClick();
		// The login reply arrives asynchronously, so the started intent is polled for rather than
		// read once.
		Intent back = waitForNext(login);
		assertEquals(AttendEvent.class.getName(), back.getComponent().getClassName());
		// The login returns to AttendEvent with the same selectitem extra the attend-event test
		// passes in by hand.
		assertEquals("9", back.getStringExtra("selectitem"));
		assertEquals("User has been logged in successfully  ", ShadowToast.getTextOfLatestToast());
		// The new customer ID goes to APP_TAG, while the email and password remembered earlier are
		// removed from CACHE.
		assertEquals("1", prefs(Constants.APP_TAG).getString(Constants.LOGIN_CUSTOMER_ID, ""));
		assertNull(prefs(Constants.CACHE).getString(Constants.LOGIN_EMAIL, null));
		assertNull(prefs(Constants.CACHE).getString(Constants.LOGIN_PWD, null));
		// The reopened screen reads the event from CACHE: the year is the last part of EventDate,
		// and the second line is the location, a bar, then the month name and day.
		attend = open(AttendEvent.class, back);
		assertEquals("VeeamON Forum 2030", text(attend, R.id.eventname));
		assertEquals("2030", text(attend, R.id.year));
		assertEquals("Berlin | October 15", text(attend, R.id.locationdate));
	}

	@Test
	public void theRegisterTabRegistersANewUserAndStoresItsId() throws Exception {
		LoginActivity login = open(LoginActivity.class, null);
		login.findViewById(R.id.register_tab).performClick();
		// A fresh address, so the register request does not get the already-exists reply.
		String email = "ann" + System.nanoTime() + "@example.org";
		fill(login, email, "pw1");
		login.findViewById(R.id.register).performClick();
		Intent next = waitForNext(login);
		assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
		assertEquals("User has been registered successfully  ", ShadowToast.getTextOfLatestToast());
		String id = prefs(Constants.APP_TAG).getString(Constants.LOGIN_CUSTOMER_ID, "");
		// Logging in directly against the service with the same credentials must give, as the
		// first element's UserID, the ID the app stored.
		assertEquals(id, new JSONArray(post("UserService.svc/LoginUser", "{\"ClientID\":8,\"Email\":\"" + email + "\",\"Password\":\"pw1\"}"))
				.getJSONObject(0).getString("UserID"));
	}

	@Test
	public void forgotPasswordShowsTheServersMessage() {
		LoginActivity login = open(LoginActivity.class, null);
		login.findViewById(R.id.forgotpass).performClick();
		ForgotPassword forgot = open(ForgotPassword.class, next(login));
		type(forgot, R.id.email, "demo@example.com");
		forgot.findViewById(R.id.forgotpwd).performClick();
		waitForToast("Your password has been sent to demo@example.com.");
		// A successful request clears the email field, so the second attempt starts empty.
		assertEquals("", text(forgot, R.id.email));
		type(forgot, R.id.email, "nobody@example.org");
		forgot.findViewById(R.id.forgotpwd).performClick();
		waitForToast("This e-mail ID is not registered.");
	}

	@Test
	public void attendEventShowsTheChosenEventAndRegistersTheUser() throws Exception {
		prefs(Constants.CACHE).edit().putString(Constants.EventID, "21").putString(Constants.EventName, "VeeamON Forum 2030")
				.putString(Constants.EventLocation, "Berlin").putString(Constants.EventDate, "15-10-2030").commit();
		// TestSupport registers and logs in a user, so Register on AttendEvent books the event
		// instead of opening LoginActivity.
		String user = newUser("att" + System.nanoTime() + "@example.org");
		login(user);
		AttendEvent attend = open(AttendEvent.class, new Intent().putExtra("selectitem", "9"));
		assertEquals("VeeamON Forum 2030", text(attend, R.id.eventname));
		assertEquals("2030", text(attend, R.id.year));
		assertEquals("Berlin | October 15", text(attend, R.id.locationdate));
		attend.findViewById(R.id.register).performClick();
		waitForToast("You have been registered for VeeamON Forum 2030.   ");
		// The server records the booking under the user's key as a list holding the EventID "21"
		// taken from CACHE.
		assertEquals("[\"21\"]", StubServer.state(base()).getJSONObject("registrations").getJSONArray(user).toString());
	}

	@Test
	public void campaignLoginFromHomeScreenOpensTheDashboardAndHomeOffersLogout() {
		HomeScreen home = open(HomeScreen.class, null);
		home.findViewById(R.id.register).performClick();
		LoginActivityCampaign login = open(LoginActivityCampaign.class, next(home));
		// The concatenation is "" only if both fields start empty.
		assertEquals("", text(login, R.id.email_id) + text(login, R.id.password));
		login.findViewById(R.id.register_tab).performClick();
		login.findViewById(R.id.login_tab).performClick();
		type(login, R.id.email_id, "test@mail.example");
		type(login, R.id.password, "123456");
		login.findViewById(R.id.chk_rememberme).performClick();
		login.findViewById(R.id.login).performClick();
		assertEquals(Dashboard.class.getName(), waitForNext(login).getComponent().getClassName());
		// The campaign login closes itself after starting Dashboard.
		assertTrue(login.isFinishing());
		assertEquals("2", prefs(Constants.APP_TAG).getString(Constants.LOGIN_CUSTOMER_ID, ""));
		assertEquals("test@mail.example", prefs(Constants.CACHE).getString(Constants.LOGIN_EMAIL, ""));
		// A fresh HomeScreen labels its register button Logout once a customer ID is stored.
		assertEquals("Logout", text(open(HomeScreen.class, null), R.id.register));
	}

	@Test
	public void campaignRegisterFromPromoteOpensPromoteReference() {
		LoginActivityCampaign login = open(LoginActivityCampaign.class, null);
		login.findViewById(R.id.register_tab).performClick();
		// Registering on the campaign form leads to PromoteReference, not to Dashboard as the
		// plain LoginActivity does.
		fill(login, "cam" + System.nanoTime() + "@example.org", "pw1");
		login.findViewById(R.id.register).performClick();
		assertEquals(PromoteReference.class.getName(), waitForNext(login).getComponent().getClassName());
		assertEquals("User has been registered successfully  ", ShadowToast.getTextOfLatestToast());
		// The new user's ID is not known in advance, so only its presence is checked.
		assertFalse(prefs(Constants.APP_TAG).getString(Constants.LOGIN_CUSTOMER_ID, "").isEmpty());
	}

	@Test
	public void aLeadRegistersFromTheCampaignForm() throws Exception {
		RegisterCampaignsSecond form = open(RegisterCampaignsSecond.class, null);
		String email = "lead" + System.nanoTime() + "@example.org";
		fill(form, email, "pw1");
		form.findViewById(R.id.register).performClick();
		// The form finishes itself once the reply is handled, which serves as the signal to check.
		TestSupport.waitUntil("the registration", form::isFinishing);
		assertEquals("User has been registered successfully  ", ShadowToast.getTextOfLatestToast());
		JSONArray leads = StubServer.state(base()).getJSONArray("leads");
		// The newest lead is the last element of the server's list.
		JSONObject lead = leads.getJSONObject(leads.length() - 1);
		assertEquals(email, lead.getString("Email"));
		// The company is the value fill types into companytitle.
		assertEquals("Acme", lead.getString("CompanyName"));
		assertEquals(lead.getString("UserID"), prefs(Constants.APP_TAG).getString(Constants.LOGIN_CUSTOMER_ID, ""));
	}

	@Test
	public void promoteReferenceSendsTheMembersNameAndThanks() throws Exception {
		// Logs in as customer 1, whose name PromoteReference then fetches into membername.
		login("1");
		PromoteReference promote = open(PromoteReference.class, null);
		TestSupport.waitUntil("the member's name", () -> text(promote, R.id.membername).equals("Demo User"));
		// Embedded double quotes; the checks on the server copy show they arrive unchanged, so the
		// request body must escape them.
		type(promote, R.id.name, "Eva \"Evi\" Ray");
		type(promote, R.id.designation, "CIO");
		type(promote, R.id.email, "eva@example.org");
		type(promote, R.id.descr, "Runs a \"large\" backup site");
		promote.findViewById(R.id.promoteref).performClick();
		TestSupport.waitUntil("the thanks", promote::isFinishing);
		assertEquals("Thanks for promoting reference", ShadowToast.getTextOfLatestToast());
		JSONArray refs = StubServer.state(base()).getJSONArray("references");
		JSONObject ref = refs.getJSONObject(refs.length() - 1);
		assertEquals("Demo User", ref.getString("MemberName"));
		assertEquals("Eva \"Evi\" Ray", ref.getString("IntroName"));
		assertEquals("Runs a \"large\" backup site", ref.getString("Message"));
	}

	@Test
	public void loginChecksItsFieldsAndRefusesAWrongPassword() {
		LoginActivity login = open(LoginActivity.class, null);
		login.findViewById(R.id.login).performClick();
		// With both fields empty the error is placed on the email field.
		assertEquals(MANDATORY, error(login, R.id.email_id));
		type(login, R.id.email_id, "demo@example");
		type(login, R.id.password, "demo123");
		login.findViewById(R.id.login).performClick();
		assertEquals(BAD_EMAIL, error(login, R.id.email_id));
		type(login, R.id.email_id, "demo@example.com");
		type(login, R.id.password, "wrong");
		login.findViewById(R.id.login).performClick();
		waitForToast("Invalid username/password");
		// next consumes started intents, so null here means the failed login opened no screen.
		assertNull(next(login));
		assertEquals("", prefs(Constants.APP_TAG).getString(Constants.LOGIN_CUSTOMER_ID, ""));
	}

	@Test
	public void registerFormsCheckMandatoryFieldsMatchingPasswordsAndTheEmail() {
		LoginActivity login = open(LoginActivity.class, null);
		login.findViewById(R.id.register_tab).performClick();
		fill(login, "bad@example", "pw1");
		// Blanking only the second address line still fails, so every form field is required and
		// the error lands on the blank one.
		type(login, R.id.add2, "");
		login.findViewById(R.id.register).performClick();
		assertEquals(MANDATORY, error(login, R.id.add2));
		RegisterCampaignsSecond lead = open(RegisterCampaignsSecond.class, null);
		fill(lead, "bad@example", "pw1");
		type(lead, R.id.cpwd, "pw2");
		lead.findViewById(R.id.register).performClick();
		// With both a bad email and mismatched passwords, the mismatch is reported first; the
		// email error shows only after the passwords match.
		assertEquals("Confirm Password and Password does not match.", error(lead, R.id.cpwd));
		type(lead, R.id.cpwd, "pw1");
		lead.findViewById(R.id.register).performClick();
		assertEquals(BAD_EMAIL, error(lead, R.id.email));
		// The condition holds at once; afterwards no toast may exist, so validation stopped every
		// attempt before any reply.
		TestSupport.waitUntil("replies, if any were asked for", () -> true);
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aKnownEmailIsRefusedOnEachRegisterForm() {
		LoginActivity login = open(LoginActivity.class, null);
		login.findViewById(R.id.register_tab).performClick();
		fill(login, "demo@example.com", "pw1");
		login.findViewById(R.id.register).performClick();
		// Each register form has its own wording for an already-known email.
		waitForToast("E-mail ID already exists, please enter different E-mail ID.");
		assertNull(next(login));
		LoginActivityCampaign campaign = open(LoginActivityCampaign.class, null);
		campaign.findViewById(R.id.register_tab).performClick();
		fill(campaign, "demo@example.com", "pw1");
		campaign.findViewById(R.id.register).performClick();
		waitForToast("User already exist");
		assertNull(next(campaign));
		RegisterCampaignsSecond lead = open(RegisterCampaignsSecond.class, null);
		fill(lead, "demo@example.com", "pw1");
		lead.findViewById(R.id.register).performClick();
		waitForToast("Email ID already exists");
		assertEquals("", prefs(Constants.APP_TAG).getString(Constants.LOGIN_CUSTOMER_ID, ""));
	}

	@Test
	public void forgotPasswordAndPromoteReferenceCheckTheirFields() {
		ForgotPassword forgot = open(ForgotPassword.class, null);
		forgot.findViewById(R.id.forgotpwd).performClick();
		assertEquals(MANDATORY, error(forgot, R.id.email));
		type(forgot, R.id.email, "demo.example.com");
		forgot.findViewById(R.id.forgotpwd).performClick();
		assertEquals(BAD_EMAIL, error(forgot, R.id.email));
		PromoteReference promote = open(PromoteReference.class, null);
		type(promote, R.id.name, "Eva Ray");
		promote.findViewById(R.id.promoteref).performClick();
		// With only the name filled, the error goes to the designation field, the next empty one.
		assertEquals(MANDATORY, error(promote, R.id.designation));
		type(promote, R.id.designation, "CIO");
		type(promote, R.id.email, "eva@");
		type(promote, R.id.descr, "Hello");
		promote.findViewById(R.id.promoteref).performClick();
		assertEquals(BAD_EMAIL, error(promote, R.id.email));
		TestSupport.waitUntil("replies, if any were asked for", () -> true);
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	/** Fills the registration form (the Register tab's or the lead screen's) with a valid entry. */
	private static void fill(Activity screen, String email, String password) {
		// Parallel to FORM: the email is at index 2 and the same password at 3 and 4, so the
		// confirmation always matches.
		String[] values = { "Ann", "Lee", email, password, password, "Acme", "CTO", "123", "Street 1", "Floor 3", "Rome", "Lazio", "00100",
				"Italy" };
		for (int i = 0; i < FORM.length; i++)
			type(screen, FORM[i], values[i]);
	}

	private static String post(String method, String body) throws Exception {
		// Posts the body to the named service path under the base URL.
		return RestPostInvoke.invoke(base() + method, body, "json");
	}

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup drives the activity through create, start and resume, so views exist and any
		// request made on creation is already running.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static Intent next(Activity screen) {
		// getNextStartedActivity removes the intent it returns, so a second call gives the next
		// one or null.
		return shadowOf(screen).getNextStartedActivity();
	}

	private static Intent waitForNext(Activity screen) {
		// A one-element array because a lambda can capture only effectively final locals; the
		// condition stores the intent it found.
		Intent[] next = new Intent[1];
		TestSupport.waitUntil("the next screen", () -> (next[0] = next(screen)) != null);
		return next[0];
	}

	private static void waitForToast(String text) {
		// Exact match, trailing spaces included, as in the expected toast texts.
		TestSupport.waitUntil("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	private static String error(Activity screen, int id) {
		CharSequence error = ((TextView) screen.findViewById(id)).getError();
		// null when the view shows no error.
		return error == null ? null : error.toString();
	}

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	private static String base() {
		// Callers append the service path directly, so this value must end with a slash.
		return System.getProperty("eventhost.base");
	}
}
