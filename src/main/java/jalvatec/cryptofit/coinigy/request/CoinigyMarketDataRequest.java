/*
 * Builds the body for a Coinigy market data query from an exchange code, a market and a data type.
 * The type is stored as the lowercase text that DataType.toString returns, so Gson writes it as a
 * plain string. The two-argument constructor asks for all data.
 */
package jalvatec.cryptofit.coinigy.request;

import com.google.gson.annotations.SerializedName;

public class CoinigyMarketDataRequest {

    /*

    types:  orders, history, bids, asks, all

    Sample Code:
    $return = $coinigy->data(array(
         'exchange_code' => 'poloniex',
         'exchange_market' => 'POT/BTC',
         'type' => 'bids'
    ));


    */

    private final static String DATA_TYPE_ALL = "all";
    private final static String DATA_TYPE_ORDERS = "orders";
    private final static String DATA_TYPE_HISTORY = "history";
    private final static String DATA_TYPE_BIDS = "bids";
    private final static String DATA_TYPE_ASKS = "asks";


    /**
     * toString supplies the wire value, letting the constructor store the enum as the text the
     * JSON body needs.
     */
    public enum DataType {

        All,
        Orders,
        History,
        Bids,
        Asks;

        @Override
        public String toString() {

            // All has no case here and reaches the final return, as would any constant added later
            // without its own case.
            switch ( this ) {

                case Orders:
                    return DATA_TYPE_ORDERS;

                case History:
                    return DATA_TYPE_HISTORY;

                case Bids:
                    return DATA_TYPE_BIDS;

                case Asks:
                    return DATA_TYPE_ASKS;

            }

            return DATA_TYPE_ALL;

        }

    }


    @SerializedName( "exchange_code" )
    private String exchangeCode;

    @SerializedName( "exchange_market" )
    private String exchangeMarket;

    /**
     * No SerializedName, so it is written under the JSON key type.
     */
    private String type;


    /**
     * Delegates with DataType.All, so the request asks for every kind of data.
     */
    public CoinigyMarketDataRequest( String exchangeCode, String exchangeMarket ) {
        this( exchangeCode, exchangeMarket, DataType.All );
    }

    public CoinigyMarketDataRequest( String exchangeCode, String exchangeMarket, DataType type ) {

        this.exchangeCode = exchangeCode;
        this.exchangeMarket = exchangeMarket;
        // type must not be null, since toString is called on it here.
        this.type = type.toString();

    }

}
