/*
 * Holds one ticker snapshot as Gson parses it, with prices and volume as floats and the timestamp
 * turned into a Date.
 */
package jalvatec.cryptofit.coinigy.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class CoinigyTicker {

    /* Sample data:

            exchange: "poloniex"
            timestamp: "2018-02-01T09:40.07Z"
            ask: 0.06745
            bid: 0.06728
            last_trade: 0.0674
            high_trade: 0.07116
            low_trade: 0.06493
            current_volume: 64263.613
    */


    private String exchange;
    /**
     * Gson converts the timestamp string with the parsing Gson instance's date handling; a string
     * it cannot parse makes deserialization fail.
     */
    private Date timestamp;
    /**
     * Prices are floats with about seven significant digits; the sample ask 0.06745 fits, while
     * larger prices lose trailing decimals.
     */
    private float ask;
    private float bid;


    /**
     * Fields without SerializedName match JSON keys by their own names; these four need explicit
     * snake_case keys.
     */
    @SerializedName( "last_trade" )
    private float lastTrade;

    @SerializedName( "high_trade" )
    private float highTrade;

    @SerializedName( "low_trade" )
    private float lowTrade;

    @SerializedName( "current_volume" )
    private float currentVolume;


    public String getExchange() {
        return exchange;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public float getAsk() {
        return ask;
    }

    public float getBid() {
        return bid;
    }

    public float getLastTrade() {
        return lastTrade;
    }

    public float getHighTrade() {
        return highTrade;
    }

    public float getLowTrade() {
        return lowTrade;
    }

    public float getCurrentVolume() {
        return currentVolume;
    }
}
