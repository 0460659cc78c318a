/*
 * Holds one CoinMarketCap ticker as Gson fills it by reflection; @SerializedName maps the
 * service's snake_case keys onto the fields. There are no setters, so every value comes from
 * deserialization, and price is set only through the key that CoinMarketCapClient adds.
 */
package jalvatec.cryptofit.coinmarketcap.model;

import com.google.gson.annotations.SerializedName;

public class Ticker {

    /* Sample data:

            id: "bitcoin"
            name: "Bitcoin"
            symbol: "BTC"
            rank: "1"
            price_usd: "11237.1"
            price_btc: "1.0"
            24h_volume_usd: "9352340000.0"
            market_cap_usd: "189307470558"
            percent_change_1h: "0.44"
            percent_change_24h: "-3.26"
            percent_change_7d: "-2.73"
            last_updated: "1517486667"
    */


    private String id;
    /**
     * id, name and symbol carry no annotation and map from keys of the same name.
     */
    private String name;
    private String symbol;
    /**
     * The sample sends rank as the string "1"; Gson still reads it into an int.
     */
    private int rank;


    @SerializedName( "price_usd" )
    private float priceUsd;

    @SerializedName( "price_btc" )
    private float priceBtc;

    /**
     * The annotation is needed because "24h_volume_usd" starts with a digit and cannot be a Java
     * identifier.
     */
    @SerializedName( "24h_volume_usd" )
    private float volumeUsd24h;

    /**
     * A float keeps only about seven significant digits, so a cap such as 189307470558 is held
     * approximately.
     */
    @SerializedName( "market_cap_usd" )
    private float marketCapUsd;

    @SerializedName( "percent_change_1h" )
    private float percentChange1h;

    @SerializedName( "percent_change_24h" )
    private float percentChange24h;

    @SerializedName( "percent_change_7d" )
    private float percentChange7d;

    @SerializedName( "last_updated" )
    private long lastUpdated;

    // price_<fiat> when a fiat currency was asked for, else price_usd; CoinMarketCapClient sets it
    private float price;


    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }

    public int getRank() {
        return rank;
    }

    public float getPriceUsd() {
        return priceUsd;
    }

    public float getPriceBtc() {
        return priceBtc;
    }

    public float getVolumeUsd24h() {
        return volumeUsd24h;
    }

    public float getMarketCapUsd() {
        return marketCapUsd;
    }

    public float getPercentChange1h() {
        return percentChange1h;
    }

    public float getPercentChange24h() {
        return percentChange24h;
    }

    public float getPercentChange7d() {
        return percentChange7d;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    /**
     * When no fiat-specific price was sent, this equals getPriceUsd(), as getsOneCoinByItsId
     * checks.
     */
    public float getPrice() {
        return price;
    }
}
