/*
 * Checks that JSONHandler.parse fills a SearchSessionData through setters named after the JSON
 * keys.
 */
package com.garrelix.hpevent.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.garrelix.hpevent.data.SearchSessionData;

@RunWith(RobolectricTestRunner.class)
public class JSONHandlerTest
{
	@Test
	public void fillsSettersFromKeysConvertingValuesAndSkippingUnknownKeys() throws Exception
	{
		String json = "{\"SessionID\":42,\"SessionName\":\"Keynote\",\"MMName\":\"Oct\","
				+ "\"isScheduled\":true,\"NoSuchKey\":\"x\",\"Location\":null}";
		SearchSessionData data = (SearchSessionData) new JSONHandler().parse(json,
				SearchSessionData.class, "com.garrelix.hpevent.data");
		// The number 42 and the boolean true come back as the strings "42" and "true"; NoSuchKey
		// has no setter and is skipped without error; JSON null leaves Location null.
		assertEquals("42", data.getSessionID());
		assertEquals("Keynote", data.getSessionName());
		assertEquals("Oct", data.getMMName());
		assertEquals("true", data.getIsScheduled());
		assertEquals(null, data.getLocation());
	}
}
