/*
 * Requests the reservation count for the current engineer; token and engineer id are both read
 * from TWService when the object is built.
 */
package com.belralor.csp.http.api;

import com.as.adt.service.TWService;

public class ReservationCountApi extends NewApi {
    public String token = TWService.getInstance().getToken();
    public String engineerId = TWService.getInstance().getEngineerId();
}
