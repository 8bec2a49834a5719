// Stand-in for com.mobile.auth.z.a_2, the callback type (an obfuscated SDK internal of the
// Alibaba Cloud phone-number auth SDK, as named in the app's copy com.mobile.auth.ab.b) that
// receives a result as JSON text.
package com.mobile.auth.z;

public interface a_2 {
    void a(String result);
}
