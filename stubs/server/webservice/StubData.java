/*
 * Stand-in for the event web service: the sample content it answers from. Reads the plain JSON
 * files of the data folder (events, sessions, speakers, sponsors, clients, users) and offers the
 * look-ups and reply shapes the server builds from them. Files are served from data/files.
 */
package webservice;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

final class StubData {

	static final String[] EVENT_KEYS = { "EventID", "EventName", "EventDate", "Location", "CompanyName", "CompanyLogo", "EventBrief" };
	static final String[] SPEAKER_KEYS = { "SpeakerID", "FirstName", "LastName", "SpeakerImage", "AboutSpeaker", "JobTitle", "JobName" };
	static final String[] USER_KEYS = { "UserID", "ClientID", "FirstName", "LastName", "CompanyName", "JobTitle", "BusinessAddress1",
			"BusinessAddress2", "City", "State", "Pincode", "Country", "PhoneNumber", "Email" };
	static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");

	final File files;
	final JSONArray events, sessions, speakers, sponsors, clients, users;

	StubData(File dir) throws Exception {
		files = new File(dir, "files");
		events = read(dir, "events.json");
		sessions = read(dir, "sessions.json");
		speakers = read(dir, "speakers.json");
		sponsors = read(dir, "sponsors.json");
		clients = read(dir, "clients.json");
		users = read(dir, "users.json");
	}

	private static JSONArray read(File dir, String name) throws Exception {
		return new JSONArray(new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8));
	}

	/** The first element whose key has that value, or null. */
	static JSONObject find(JSONArray arr, String key, String value) throws Exception {
		for (int i = 0; i < arr.length(); i++)
			if (arr.getJSONObject(i).optString(key).equals(value))
				return arr.getJSONObject(i);
		return null;
	}

	static JSONArray filter(JSONArray arr, String key, String value) throws Exception {
		JSONArray out = new JSONArray();
		for (int i = 0; i < arr.length(); i++)
			if (arr.getJSONObject(i).optString(key).equals(value))
				out.put(arr.getJSONObject(i));
		return out;
	}

	/** A copy holding only those keys (the ones present). */
	static JSONObject pick(JSONObject o, String... keys) throws Exception {
		JSONObject out = new JSONObject();
		for (String k : keys)
			if (o.has(k))
				out.put(k, o.get(k));
		return out;
	}

	static JSONArray pickAll(JSONArray arr, String... keys) throws Exception {
		JSONArray out = new JSONArray();
		for (int i = 0; i < arr.length(); i++)
			out.put(pick(arr.getJSONObject(i), keys));
		return out;
	}

	static LocalDate date(String ddMMyyyy) {
		return LocalDate.parse(ddMMyyyy, DATE);
	}

	/** Day ("15"), Month ("Oct"), DayName ("Tuesday") of a dd-MM-yyyy date, as the schedule shows them. */
	static void putDay(JSONObject o, String ddMMyyyy) throws Exception {
		LocalDate d = date(ddMMyyyy);
		o.put("Day", String.format("%02d", d.getDayOfMonth()));
		o.put("DayName", d.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US));
		o.put("Month", d.getMonth().getDisplayName(TextStyle.SHORT, Locale.US));
	}

	JSONObject event(String eventId) throws Exception {
		return find(events, "EventID", eventId);
	}

	JSONObject client(String clientId) throws Exception {
		return find(clients, "ClientID", clientId);
	}

	JSONObject session(String sessionId) throws Exception {
		return find(sessions, "SessionID", sessionId);
	}

	JSONObject user(String userId) throws Exception {
		return find(users, "UserID", userId);
	}

	JSONObject userByEmail(String email) throws Exception {
		for (int i = 0; i < users.length(); i++)
			if (users.getJSONObject(i).optString("Email").equalsIgnoreCase(email.trim()))
				return users.getJSONObject(i);
		return null;
	}

	/** The speakers of a session, in the order the session names them. */
	JSONArray speakersOf(JSONObject session) throws Exception {
		JSONArray ids = session.optJSONArray("SpeakerIDs"), out = new JSONArray();
		for (int i = 0; ids != null && i < ids.length(); i++) {
			JSONObject s = find(speakers, "SpeakerID", ids.getString(i));
			if (s != null)
				out.put(pick(s, SPEAKER_KEYS));
		}
		return out;
	}

	/** "First Last, First Last" of a session's speakers. */
	String speakerNames(JSONObject session) throws Exception {
		JSONArray sp = speakersOf(session);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < sp.length(); i++)
			sb.append(i > 0 ? ", " : "").append(sp.getJSONObject(i).optString("FirstName")).append(" ")
					.append(sp.getJSONObject(i).optString("LastName"));
		return sb.toString();
	}

	/** Does the text occur (ignoring case) in one of the object's values for those keys? */
	static boolean matches(JSONObject o, String text, String... keys) {
		String t = text.trim().toLowerCase(Locale.US);
		for (String k : keys)
			if (o.optString(k).toLowerCase(Locale.US).contains(t))
				return true;
		return false;
	}
}
