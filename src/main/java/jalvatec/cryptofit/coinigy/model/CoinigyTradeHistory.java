/*
 * Holds one trade from a history feed: price, quantity, local time and side. The side stays as the
 * raw JSON string and becomes a Type only when getType is called, while Type.toString gives back
 * the lowercase wire spelling.
 */
package jalvatec.cryptofit.coinigy.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class CoinigyTradeHistory {

    /*  "_TYPE": "history",
        "_TERM": "btc/usd",
        "_EXCH": "bitstamp",

        "HISTORY": [
    {
      "price": "7937.72000000",
      "quantity": "0.01264086",
      "time_local": "2017-12-03T18:04:53.000Z",
      "type": "buy",
    },
    {
      "price": "7937.72000000",
      "quantity": "0.06900000",
      "time_local": "2017-12-03T18:04:00.000Z",
      "type": "buy",
    },

    ...
    */

    public enum Type {
        /**
         * Undefined stands for any side string other than buy or sell.
         */
        Buy, Sell, Undefined;

        @Override
        public String toString() {

            // Buy and Sell map back to their lowercase JSON spelling; Undefined has no case and
            // falls through to the final return.
            switch ( this ) {

                case Buy:
                    return "buy";

                case Sell:
                    return "sell";


            }

            return "undefined";

        }
    }


    private float price;
    private float quantity;

    @SerializedName( "time_local" )
    private Date localTime;

    private String type;


    public float getPrice() {
        return price;
    }

    public float getQuantity() {
        return quantity;
    }

    public Date getLocalTime() {
        return localTime;
    }

    /**
     * Matching is exact and case-sensitive, so "Buy" or "BUY" yields Undefined.
     */
    public Type getType() {

        switch ( type ) {

            case "buy":
                return Type.Buy;

            case "sell":
                return Type.Sell;

        }

        return Type.Undefined;

    }


}
