/*
 * Holds one exchange entry that Gson fills from the exchanges response, mapping snake_case JSON
 * keys through SerializedName; only getters are offered, so values stay as parsed.
 */
package jalvatec.cryptofit.coinigy.model;

import com.google.gson.annotations.SerializedName;

public class CoinigyExchange {

    @SerializedName( "exch_id" )
    private int exchangeId;

    @SerializedName( "exch_code" )
    private String exchangeCode;

    @SerializedName( "exch_fee" )
    private float exchangeFee;

    /**
     * Stored as the raw int from the JSON, not converted to a boolean.
     */
    @SerializedName( "exch_trade_enabled" )
    private int tradeEnabled;

    @SerializedName( "exch_balance_enabled" )
    private int balanceEnabled;

    @SerializedName( "exch_url" )
    private String exchangeUrl;


    public int getExchangeId() {
        return exchangeId;
    }

    public String getExchangeCode() {
        return exchangeCode;
    }

    public float getExchangeFee() {
        return exchangeFee;
    }

    public int getTradeEnabled() {
        return tradeEnabled;
    }

    public int getBalanceEnabled() {
        return balanceEnabled;
    }

    public String getExchangeUrl() {
        return exchangeUrl;
    }


}
