// Stand-in for the DingXiang risk SDK (not served by any registry): a failure of the SDK.
package com.dx.mobile.risk;

public class DXRiskErrorException extends RuntimeException {

    public DXRiskErrorException(String message) {
        super(message);
    }

    public DXRiskErrorException(String message, Throwable cause) {
        super(message, cause);
    }
}
