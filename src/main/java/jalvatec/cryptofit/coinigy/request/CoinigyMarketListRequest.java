/*
 * Wraps a single exchange code as the JSON body of a market list request, written under
 * exchange_code.
 */
package jalvatec.cryptofit.coinigy.request;

import com.google.gson.annotations.SerializedName;

public class CoinigyMarketListRequest {

    @SerializedName("exchange_code")
    private String exchangeCode;    // e.g. poloniex


    public CoinigyMarketListRequest( String exchangeCode ) {

        this.exchangeCode = exchangeCode;
    }

}
