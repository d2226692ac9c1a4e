/*
 * RequestManager.buildUrl turns xUtils request parameters into one address. Body parameters are
 * appended as key=value pairs in the order added, with no question mark when there are none. An
 * address that already has a query gets the new pairs after an ampersand.
 */
package com.callerix.cloudclassroom_gxygwypx.util.request;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xutils.http.RequestParams;

@RunWith(RobolectricTestRunner.class)
public class RequestUrlTest {

    private String url(String uri, String... keyValues) {
        RequestParams params = new RequestParams(uri);
        // Arguments come as key, value pairs; an odd count would read past the end of the array on
        // the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            params.addBodyParameter(keyValues[i], keyValues[i + 1]);
        }
        return RequestManager.getInstance().buildUrl(params);
    }

    @Test
    public void joinsParametersAfterTheAddress() {
        assertEquals("http://h/api/login?username=u&password=p",
                url("http://h/api/login", "username", "u", "password", "p"));
        assertEquals("http://h/api/recommend", url("http://h/api/recommend"));
    }

    @Test
    public void keepsAQueryTheAddressAlreadyHas() {
        assertEquals("http://h/api/notice?id=3&user_id=7",
                url("http://h/api/notice?id=3", "user_id", "7"));
    }
}
