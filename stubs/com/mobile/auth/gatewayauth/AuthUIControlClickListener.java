// Stand-in for com.mobile.auth.gatewayauth.AuthUIControlClickListener (Alibaba Cloud phone-number
// auth SDK): clicks on the authorization page, by code, with details as JSON.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
