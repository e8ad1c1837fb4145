/*
 * Opens the launcher screen against the test server and waits until the social-media heading turns
 * visible. It then checks that each link the server supplies shows its button, while the empty one
 * stays gone. Tapping a shown button fires an ACTION_VIEW intent carrying that link, which is read
 * from the shadow's queue of started activities.
 */
package com.garrelix.veeamon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.garrelix.Veeam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** HomeScreen, the launcher: the social links client 8 has on the server. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends AppTest {

	@Test
	public void showsTheServersSocialLinksAndOpensThem() {
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		View heading = home.findViewById(R.id.socialmedia);
		// The heading's visibility is the signal that the server reply has been applied to all the
		// buttons.
		TestSupport.waitUntil("the social links", () -> heading.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, home.findViewById(R.id.fb).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.twitter).getVisibility());
		// the sample client leaves its LinkedIn link empty
		assertEquals(View.GONE, home.findViewById(R.id.linkedin).getVisibility());

		home.findViewById(R.id.fb).performClick();
		Intent fb = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, fb.getAction());
		assertEquals("https://www.example.com/facebook/veeam", fb.getDataString());
		home.findViewById(R.id.twitter).performClick();
		// getNextStartedActivity removes the intent it returns, so this one belongs to the second
		// tap.
		assertEquals("https://www.example.com/twitter/veeam", shadowOf(home).getNextStartedActivity().getDataString());
	}
}
