/*
 * Holds one market listing that Gson builds from the markets response, pairing an exchange's id,
 * name and code with a market's id and name through snake_case keys.
 */
package jalvatec.cryptofit.coinigy.model;

import com.google.gson.annotations.SerializedName;

public class CoinigyMarket {

    @SerializedName( "exch_id" )
    private int exchangeId;

    @SerializedName( "exch_name" )
    private String exchangeName;

    @SerializedName( "exch_code" )
    private String exchangeCode;

    @SerializedName( "mkt_id" )
    private int marketId;

    @SerializedName( "mkt_name" )
    private String marketName;

    /**
     * A separate id from both exchangeId and marketId, read from exchmkt_id.
     */
    @SerializedName( "exchmkt_id" )
    private int exchangeMarketId;


    public int getExchangeId() {
        return exchangeId;
    }

    public String getExchangeName() {
        return exchangeName;
    }

    public String getExchangeCode() {
        return exchangeCode;
    }

    public int getMarketId() {
        return marketId;
    }

    public String getMarketName() {
        return marketName;
    }

    public int getExchangeMarketId() {
        return exchangeMarketId;
    }


}
