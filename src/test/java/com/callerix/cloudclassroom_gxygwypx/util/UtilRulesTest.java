/*
 * Robolectric tests for two utilities: the JSON check in StringUtil, and EncryptedPreferences,
 * which must return what it stores while keeping key and value out of clear text in the backing
 * preferences file.
 */
package com.callerix.cloudclassroom_gxygwypx.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void jsonCheckAcceptsObjectsAndArraysOnly() {
        // Only a complete object or array passes; an empty string, null, an HTML error page,
        // cut-off JSON and a bare word all fail.
        assertTrue(StringUtil.isJson("{\"status\":1,\"user\":{\"user_id\":\"7\"}}"));
        assertTrue(StringUtil.isJson("[1,2]"));
        assertFalse(StringUtil.isJson(""));
        assertFalse(StringUtil.isJson(null));
        assertFalse(StringUtil.isJson("<html>502 Bad Gateway</html>"));
        // A cut-off object fails, so a leading brace alone is not enough to pass.
        assertFalse(StringUtil.isJson("{\"status\":1,"));
        assertFalse(StringUtil.isJson("OK"));
    }

    @Test
    public void preferencesAreStoredEncryptedAndReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        // The same file name is opened below as ordinary SharedPreferences, so the wrapper's data
        // ends up in that file.
        EncryptedPreferences prefs = new EncryptedPreferences(context, "security_prefs", Context.MODE_PRIVATE);
        String user = "{\"user_id\":\"7\",\"username\":\"张三\"}";
        // The chained puts share one editor, and commit runs before the reads below.
        prefs.createEditor().putString("userbean", user).putInt("definition", 3).putBoolean("mobile_play", true).commit();

        assertEquals(user, prefs.getString("userbean", ""));
        assertEquals(3, prefs.getInt("definition", 0));
        assertTrue(prefs.getBoolean("mobile_play", false));
        // A key that was never stored returns the given default.
        assertEquals("", prefs.getString("missing", ""));
        // getAll gives back the decrypted value under its plain key name.
        assertEquals(user, prefs.getAll().get("userbean"));

        // what reaches the plain preferences file is neither the key nor the value in clear
        SharedPreferences raw = context.getSharedPreferences("security_prefs", Context.MODE_PRIVATE);
        assertFalse(raw.contains("userbean"));
        // Each stored value is checked as text, so the non-ASCII name may not appear in any entry.
        for (Object stored : raw.getAll().values()) {
            assertFalse(stored.toString().contains("张三"));
        }
    }
}
