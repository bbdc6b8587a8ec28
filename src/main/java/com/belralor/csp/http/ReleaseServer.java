/*
 * Supplies the request host by finding the string resource named url_server_prod in the app's
 * package and returning its text.
 */
package com.belralor.csp.http;

import com.belralor.csp.ui.HjApplication;
import com.hjq.http.config.IRequestServer;

public class ReleaseServer implements IRequestServer {
    @Override
    public String getHost() {
        return HjApplication.context.getString(HjApplication.context.getResources().getIdentifier("url_server_prod", "string", HjApplication.context.getPackageName()));
    }
}
