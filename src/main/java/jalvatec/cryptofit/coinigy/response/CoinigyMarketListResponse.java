/*
 * Holds the markets response's data list, inheriting the error fields so one parse also captures
 * err_num and err_msg.
 */
package jalvatec.cryptofit.coinigy.response;

import java.util.List;

import jalvatec.cryptofit.coinigy.model.CoinigyMarket;

public class CoinigyMarketListResponse extends CoinigyErrorResponse {

    private List<CoinigyMarket> data;

    public List<CoinigyMarket> getData() {
        return data;
    }

}
