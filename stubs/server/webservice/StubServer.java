/*
 * Stand-in for the event web service the app talks to (EventService.svc, SessionService.svc,
 * UserService.svc, CampaignService.svc and the Files folder). A small HTTP server on a free
 * 127.0.0.1 port: it answers the app's calls with JSON built from the sample data (StubData) and
 * from what it keeps in memory while it runs: users, each user's schedule, event registrations,
 * page visits, download logs, session feedback, queries, references, device tokens and leads.
 */
package webservice;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class StubServer implements HttpHandler {

	private static final String EMPTY = "[]";
	private static final String[] SPONSOR_KEYS = { "SponsorID", "SponsorName", "SponsorLogo", "BoothNumber", "MapImage", "AboutSponsor",
			"SponsorWebsite", "SponsorType" };
	private static final Map<String, StubServer> RUNNING = new HashMap<String, StubServer>();

	private final StubData data;
	private final HttpServer server;
	private final String base;
	/** Session ids per user id, and event ids per user id (registrations). */
	private final Map<String, Set<String>> schedules = new HashMap<String, Set<String>>();
	private final Map<String, Set<String>> registrations = new HashMap<String, Set<String>>();
	/** Lists of what the app sent: visits, downloads, feedback, queries, references, devices, leads, passwordRequests. */
	private final JSONObject records = new JSONObject();
	private int nextUserId = 1;

	private StubServer(File dataDir) throws Exception {
		data = new StubData(dataDir);
		for (int i = 0; i < data.users.length(); i++) {
			JSONObject u = data.users.getJSONObject(i);
			String id = u.getString("UserID");
			nextUserId = Math.max(nextUserId, Integer.parseInt(id) + 1);
			fill(set(schedules, id), u.optJSONArray("Schedule"));
			fill(set(registrations, id), u.optJSONArray("Events"));
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		server.createContext("/", this);
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/** Starts a server with the data of that folder and returns its base, "http://127.0.0.1:PORT/". */
	public static String start(File dataDir) {
		try {
			StubServer s = new StubServer(dataDir);
			synchronized (RUNNING) {
				RUNNING.put(s.base, s);
			}
			return s.base;
		} catch (Exception e) {
			throw new IllegalStateException("stub server did not start with " + dataDir, e);
		}
	}

	/** What the server at that base has kept so far (records, schedules, registrations), as a copy. */
	public static JSONObject state(String base) throws JSONException {
		StubServer s;
		synchronized (RUNNING) {
			s = RUNNING.get(base);
		}
		synchronized (s) {
			JSONObject out = new JSONObject(s.records.toString());
			for (String kind : new String[] { "schedules", "registrations" }) {
				JSONObject m = new JSONObject();
				for (Map.Entry<String, Set<String>> e : (kind.equals("schedules") ? s.schedules : s.registrations).entrySet())
					m.put(e.getKey(), new JSONArray(e.getValue()));
				out.put(kind, m);
			}
			return out;
		}
	}

	public static void main(String[] args) throws Exception {
		System.out.println(start(new File(args.length > 0 ? args[0] : "stubs/server/data")));
		Thread.currentThread().join();
	}

	@Override
	public synchronized void handle(HttpExchange ex) throws IOException {
		int status = 200;
		String type = "application/json; charset=utf-8";
		byte[] body;
		try {
			String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
			String[] parts = path.split("/", 3);
			if (parts.length == 3 && parts[1].equals("Files")) {
				File f = new File(data.files, parts[2]);
				if (f.isFile() && f.getCanonicalPath().startsWith(data.files.getCanonicalPath() + File.separator)) {
					body = Files.readAllBytes(f.toPath());
					String n = f.getName().toLowerCase();
					type = n.endsWith(".png") ? "image/png" : n.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
				} else {
					status = 404;
					body = ("No such file: " + path).getBytes(StandardCharsets.UTF_8);
				}
			} else {
				String reply = parts.length == 3 ? answer(parts[1], parts[2], params(ex)) : null;
				if (reply == null) {
					status = 404;
					reply = "No such method: " + path;
				}
				body = reply.replace("{BASE}", base).getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			status = 500;
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		boolean head = ex.getRequestMethod().equals("HEAD");
		ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
		if (!head && body.length > 0) {
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		}
		ex.close();
	}

	/** The query's parameters and the JSON body's keys (a "Data" object stands for its keys). */
	private static JSONObject params(HttpExchange ex) throws Exception {
		JSONObject p = new JSONObject();
		String q = ex.getRequestURI().getRawQuery();
		if (q != null)
			for (String pair : q.split("&")) {
				int i = pair.indexOf('=');
				if (i > 0)
					p.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
			}
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0;)
			buf.write(b, 0, n);
		String text = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
		if (text.startsWith("{")) {
			JSONObject json = new JSONObject(text);
			if (json.opt("Data") instanceof JSONObject)
				json = json.getJSONObject("Data");
			for (Iterator<String> it = json.keys(); it.hasNext();) {
				String k = it.next();
				p.put(k, json.get(k));
			}
		}
		return p;
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	/** The reply to one call, or null for a method the service does not have. */
	private String answer(String service, String method, JSONObject p) throws Exception {
		String ev = p.optString("EventID"), user = p.optString("UserID"), id;
		JSONObject event = data.event(ev), client = data.client(p.optString("ClientID")), o;
		JSONArray list, out = new JSONArray();
		switch (service + "/" + method) {

		// Event service
		case "EventService.svc/GetEventsWithStatus":
			list = StubData.filter(data.events, "ClientID", p.optString("ClientID"));
			if (list.length() == 0)
				return EMPTY;
			JSONArray done = new JSONArray();
			for (int i = 0; i < list.length(); i++) {
				o = list.getJSONObject(i);
				(StubData.date(o.getString("EventDate")).isBefore(LocalDate.now()) ? done : out).put(StubData.pick(o, StubData.EVENT_KEYS));
			}
			return new JSONObject().put("Completed", done).put("Upcoming", out).toString();
		case "EventService.svc/GetEvents":
			return StubData.pickAll(StubData.filter(data.events, "ClientID", p.optString("ClientID")), StubData.EVENT_KEYS).toString();
		case "EventService.svc/GetEventDetail":
			return event == null ? EMPTY : out.put(StubData.pick(event, StubData.EVENT_KEYS)).toString();
		case "EventService.svc/GetEventModules":
			return part(event, "Modules");
		case "EventService.svc/GetBanner":
		case "EventService.svc/GetLaunchImage":
			o = event == null ? null : event.optJSONObject("Banners");
			String image = method.equals("GetBanner") ? (o == null ? "" : o.optString(p.optString("Page"))) : event == null ? "" : event.optString("LaunchImage");
			return image.length() == 0 ? EMPTY : out.put(new JSONObject().put(method.substring(3), image)).toString();
		case "EventService.svc/GetAnnouncement":
			return part(event, "Announcements");
		case "EventService.svc/GetTwitterFeeds":
			return part(event, "Tweets");
		case "EventService.svc/GetMaps":
			return part(event, "Maps");
		case "EventService.svc/GetAbout":
			return event == null ? EMPTY : out.put(new JSONObject().put("EventAbout", event.optString("About"))).toString();
		case "EventService.svc/GetDailyAgenda":
			return part(event, "Agenda");
		case "EventService.svc/GetDownloads":
			return part(event, "Downloads");
		case "EventService.svc/GetEventUpdates":
			return part(event, "Updates");
		case "EventService.svc/GetSpeakers":
			return StubData.pickAll(StubData.filter(data.speakers, "EventID", ev), StubData.SPEAKER_KEYS).toString();
		case "EventService.svc/GetSpeakersByFilter":
			list = StubData.filter(data.speakers, "EventID", ev);
			for (int i = 0; i < list.length(); i++) {
				o = StubData.pick(list.getJSONObject(i), StubData.SPEAKER_KEYS);
				JSONObject named = new JSONObject(o.toString()).put("Name", o.optString("FirstName") + " " + o.optString("LastName"));
				if (StubData.matches(named, p.optString("FilterText"), "Name", "JobTitle", "JobName"))
					out.put(o);
			}
			return out.length() > 0 ? out.toString() : message("No speakers found.");
		case "EventService.svc/GetSpeakerDetail":
			id = p.optString("SpeakerID");
			o = StubData.find(StubData.filter(data.speakers, "EventID", ev), "SpeakerID", id);
			if (o == null)
				return EMPTY;
			list = StubData.filter(data.sessions, "EventID", ev);
			for (int i = 0; i < list.length(); i++) {
				JSONObject s = list.getJSONObject(i);
				if (contains(s.optJSONArray("SpeakerIDs"), id))
					out.put(StubData.pick(s, "SessionID", "SessionName", "StartTime", "EndTime", "Location").put("SessionDate", s.getString("Date"))
							.put("isScheduled", has(schedules, user, s.getString("SessionID")) ? 1 : 0));
			}
			return new JSONObject().put("SpeakerDetail", new JSONArray().put(StubData.pick(o, StubData.SPEAKER_KEYS)))
					.put("SpeakerSessions", out).toString();
		case "EventService.svc/GetSponsors":
			list = StubData.filter(data.sponsors, "EventID", ev);
			for (int i = 0; i < list.length(); i++) {
				o = list.getJSONObject(i);
				JSONObject group = StubData.find(out, "SponsorTypeID", o.getString("SponsorTypeID"));
				if (group == null)
					out.put(group = StubData.pick(o, "SponsorType", "SponsorTypeID").put("Sponsors", new JSONArray()));
				group.getJSONArray("Sponsors").put(StubData.pick(o, SPONSOR_KEYS));
			}
			return out.toString();
		case "EventService.svc/GetSponsorDetail":
			o = StubData.find(StubData.filter(data.sponsors, "EventID", ev), "SponsorID", p.optString("SponsorID"));
			return o == null ? EMPTY : out.put(StubData.pick(o, SPONSOR_KEYS)).toString();
		case "EventService.svc/LogVisit":
			record("visits", p);
			return message("Done");
		case "EventService.svc/LogDownloadVisit":
			record("downloads", p);
			return message("Done");
		case "EventService.svc/RegisterForEvent":
			if (event == null)
				return EMPTY;
			if (data.user(user) == null)
				return message("Please log in to register for the event.");
			return message(set(registrations, user).add(ev) ? "You have been registered for " + event.optString("EventName") + "."
					: "You are already registered for this event.");
		case "EventService.svc/SendUsYourQuery":
			if (event == null)
				return EMPTY;
			record("queries", p);
			return message("Your query has been submitted.");

		// Session service
		case "SessionService.svc/GetSessions":
		case "SessionService.svc/GetMySchedule":
			return event == null ? EMPTY : schedule(ev, user, method.equals("GetMySchedule"));
		case "SessionService.svc/GetSessionDetail":
			id = p.optString("SessionID");
			o = sessionOf(ev, id);
			if (o == null)
				return EMPTY;
			JSONObject detail = StubData.pick(o, "SessionID", "SessionCode", "SessionName", "StartTime", "EndTime", "Location", "Description");
			StubData.putDay(detail, o.getString("Date"));
			detail.put("isRegisteredForEvent", has(registrations, user, ev)).put("isScheduled", has(schedules, user, id));
			return new JSONObject().put("SessionDetail", out.put(detail)).put("SessionSpeakers", data.speakersOf(o)).toString();
		case "SessionService.svc/GetSessionDownloads":
			o = sessionOf(ev, p.optString("SessionID"));
			return o == null ? EMPTY : part(o, "Downloads");
		case "SessionService.svc/AddToMySchedule":
		case "SessionService.svc/RemoveFromMySchedule":
			id = p.optString("SessionID");
			if (data.session(id) == null || data.user(user) == null)
				return EMPTY;
			if (method.startsWith("Add"))
				set(schedules, user).add(id);
			else
				set(schedules, user).remove(id);
			return message("Done");
		case "SessionService.svc/SessionFeedback":
			if (data.session(p.optString("SessionID")) == null)
				return EMPTY;
			record("feedback", p);
			return message("Thank you for your feedback.");
		case "SessionService.svc/SearchSessions":
			return search(ev, user, p.optString("SearchText"), p.optString("Month"), p.optString("Day"));

		// User service
		case "UserService.svc/RegisterUser":
			String email = p.optString("Email").trim();
			if (email.length() == 0)
				return message("Please give an e-mail ID.");
			if (data.userByEmail(email) != null)
				return message("Already Exist!");
			o = StubData.pick(p, StubData.USER_KEYS).put("UserID", String.valueOf(nextUserId++)).put("ClientID", p.optString("ClientID"))
					.put("Password", p.optString("Password"));
			data.users.put(o);
			record("leads", StubData.pick(o, StubData.USER_KEYS));
			return new JSONObject().put("UserID", o.getString("UserID")).toString();
		case "UserService.svc/LoginUser":
			o = data.userByEmail(p.optString("Email"));
			if (o == null || !o.optString("Password").equals(p.optString("Password")) || !o.optString("ClientID").equals(p.optString("ClientID")))
				return EMPTY;
			return out.put(StubData.pick(o, "UserID", "FirstName", "LastName", "Email")).toString();
		case "UserService.svc/ForgotPassword":
			record("passwordRequests", p);
			o = data.userByEmail(p.optString("Email"));
			return message(o == null ? "This e-mail ID is not registered." : "Your password has been sent to " + o.getString("Email") + ".");
		case "UserService.svc/GetUserDetail":
			o = data.user(user);
			return o == null ? EMPTY : out.put(StubData.pick(o, StubData.USER_KEYS)).toString();
		case "UserService.svc/RegisterDevice":
			id = p.optString("DeviceID");
			if (id.length() == 0)
				return message("No device ID given.");
			if (StubData.find(list("devices"), "DeviceID", id) == null)
				record("devices", StubData.pick(p, "ClientID", "Platform", "DeviceID"));
			return message("Done");

		// Campaign service
		case "CampaignService.svc/GetSocialLinks":
			return client == null ? EMPTY : out.put(client.getJSONObject("SocialLinks")).toString();
		case "CampaignService.svc/GetClientInfo":
			return client == null ? EMPTY : out.put(new JSONObject().put("AboutClient", client.optString("AboutClient"))).toString();
		case "CampaignService.svc/GetCampaignModules":
			return part(client, "Modules");
		case "CampaignService.svc/GetDownloads":
			return part(client, "Downloads");
		case "CampaignService.svc/GetGallery":
			return part(client, "Gallery");
		case "CampaignService.svc/GetContests":
			return part(client, "Contests");
		case "CampaignService.svc/GetContestDetail":
			o = client == null ? null : StubData.find(client.getJSONArray("Contests"), "ContestID", p.optString("ContestID"));
			return o == null ? EMPTY : out.put(o).toString();
		case "CampaignService.svc/GetSuccessStories":
			return part(client, "Stories");
		case "CampaignService.svc/GetSuccessStoryDetail":
			o = client == null ? null : StubData.find(client.getJSONArray("Stories"), "StoryID", p.optString("StoryID"));
			return o == null ? EMPTY : out.put(o).toString();
		case "CampaignService.svc/PromoteReference":
			p.put("Message", p.optString("Message").replace("%20", " "));
			record("references", p);
			return message("Done");
		}
		return null;
	}

	/**
	 * The event's sessions as days of time slots (sessions.json lists them in day and time order);
	 * only the user's scheduled ones for My Schedule.
	 */
	private String schedule(String ev, String user, boolean mine) throws Exception {
		JSONArray days = new JSONArray(), list = StubData.filter(data.sessions, "EventID", ev), slots = null, sessions = null;
		String date = null, time = null;
		for (int i = 0; i < list.length(); i++) {
			JSONObject s = list.getJSONObject(i);
			boolean on = has(schedules, user, s.getString("SessionID"));
			if (mine && !on)
				continue;
			if (!s.getString("Date").equals(date)) {
				JSONObject day = new JSONObject();
				StubData.putDay(day, date = s.getString("Date"));
				days.put(day.put("SessionTime", slots = new JSONArray()));
				time = null;
			}
			if (!s.getString("StartTime").equals(time)) {
				time = s.getString("StartTime");
				slots.put(new JSONObject().put("Time", time + " - " + s.getString("EndTime")).put("Sessions", sessions = new JSONArray()));
			}
			sessions.put(StubData.pick(s, "EventID", "Location", "SessionCode", "SessionID", "SessionName").put("isScheduled", on)
					.put("Speakers", data.speakerNames(s)));
		}
		return days.toString();
	}

	/** The event's sessions on that day (month "Oct", day "15", as GetSessions gives them; any when not given) matching the text. */
	private String search(String ev, String user, String text, String month, String day) throws Exception {
		JSONArray out = new JSONArray(), list = StubData.filter(data.sessions, "EventID", ev);
		for (int i = 0; i < list.length(); i++) {
			JSONObject s = list.getJSONObject(i), d = new JSONObject();
			StubData.putDay(d, s.getString("Date"));
			String mm = String.format("%02d", StubData.date(s.getString("Date")).getMonthValue());
			JSONObject r = StubData.pick(s, "EventID", "SessionID", "StartTime", "EndTime", "SessionCode", "SessionName", "Location")
					.put("DD", d.getString("Day")).put("MM", mm).put("MMName", d.getString("Month")).put("DDName", d.getString("DayName"))
					.put("isScheduled", has(schedules, user, s.getString("SessionID"))).put("Speakers", data.speakerNames(s));
			if ((month.length() == 0 || month.equals(d.getString("Month"))) && (day.length() == 0 || day.equals(d.getString("Day")))
					&& (StubData.matches(r, text, "SessionName", "SessionCode", "Speakers", "Location") || StubData.matches(s, text, "Description")))
				out.put(r);
		}
		return out.toString();
	}

	private JSONObject sessionOf(String ev, String id) throws Exception {
		JSONObject s = data.session(id);
		return s != null && s.optString("EventID").equals(ev) ? s : null;
	}

	private static String part(JSONObject owner, String key) throws Exception {
		return owner == null || !owner.has(key) ? EMPTY : owner.get(key).toString();
	}

	private static String message(String text) throws Exception {
		return new JSONObject().put("Message", text).toString();
	}

	private static boolean contains(JSONArray arr, String value) throws Exception {
		for (int i = 0; arr != null && i < arr.length(); i++)
			if (arr.getString(i).equals(value))
				return true;
		return false;
	}

	private static Set<String> set(Map<String, Set<String>> map, String user) {
		Set<String> s = map.get(user);
		if (s == null)
			map.put(user, s = new LinkedHashSet<String>());
		return s;
	}

	private static boolean has(Map<String, Set<String>> map, String user, String id) {
		return map.containsKey(user) && map.get(user).contains(id);
	}

	private static void fill(Set<String> s, JSONArray arr) throws Exception {
		for (int i = 0; arr != null && i < arr.length(); i++)
			s.add(arr.getString(i));
	}

	private JSONArray list(String kind) throws Exception {
		if (!records.has(kind))
			records.put(kind, new JSONArray());
		return records.getJSONArray(kind);
	}

	private void record(String kind, JSONObject entry) throws Exception {
		list(kind).put(entry);
	}
}
