/*
 * Runs the three clients against a fresh StandInServer and checks their answers. Every expected
 * number follows from that server's price table, for example 8000 USD / 1.25 = 6400 EUR for one
 * BTC. JUnit 4 creates a new instance for each test, so the fields start a new server and Coinigy
 * client every time, and the @After method shuts that server down. The last two tests need no
 * server. They check only how Gson maps Coinigy trade types and request data types.
 */
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import jalvatec.cryptofit.coinigy.api.CoinigyMarketDataClient;
import jalvatec.cryptofit.coinigy.model.CoinigyMarket;
import jalvatec.cryptofit.coinigy.model.CoinigyTradeHistory;
import jalvatec.cryptofit.coinigy.request.CoinigyMarketDataRequest;
import jalvatec.cryptofit.coinigy.request.CoinigyMarketListRequest;
import jalvatec.cryptofit.coinigy.response.CoinigyExchangeListResponse;
import jalvatec.cryptofit.coinigy.websocket.CoinigyWebSocket;
import jalvatec.cryptofit.coinigy.websocket.CoinigyWebSocketCredentials;
import jalvatec.cryptofit.coinmarketcap.api.CoinMarketCapClient;
import jalvatec.cryptofit.coinmarketcap.model.Ticker;
import jalvatec.cryptofit.cryptocompare.api.CryptoCompareClient;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class CryptoFitTest {

    /**
     * A plain Gson, as the library's model classes would see without any custom adapter; only the
     * two helpers at the end use it.
     */
    private static final Gson GSON = new Gson();

    /**
     * Created anew for each test method along with this instance; url() below gives its address.
     */
    private final StandInServer standIn = new StandInServer();
    /**
     * Uses the one key and secret the server accepts. aWrongKeyGetsTheErrorMessage builds its own
     * client instead.
     */
    private final CoinigyMarketDataClient coinigy = new CoinigyMarketDataClient( standIn.url( "/api/v1/" ),
            StandInServer.API_KEY, StandInServer.API_SECRET );


    @After
    public void shutdown() throws IOException {
        // Releases the server after every test so the next one starts clean.
        standIn.close();
    }


    // CryptoCompare

    @Test
    public void convertsOneCurrencyIntoSeveral() {

        Map<String, Float> prices = new CryptoCompareClient( standIn.url( "/data/" ) )
                .convert( "BTC", Arrays.asList( "USD", "EUR" ), null ).blockingFirst();

        // 8000 / 1 gives 8000 USD, and 8000 / 1.25 gives 6400 EUR.
        assertEquals( 8000f, prices.get( "USD" ), 0.01f );
        assertEquals( 6400f, prices.get( "EUR" ), 0.01f );

    }

    @Test
    public void convertsSeveralCurrenciesIntoSeveral() {

        // An empty map is passed where the previous test passes null, so both forms of the third
        // argument are exercised.
        Map<String, Map<String, Float>> prices = new CryptoCompareClient( standIn.url( "/data/" ) ).convert(
                Arrays.asList( "ETH", "LTC" ), Arrays.asList( "BTC", "EUR" ), Collections.<String, String>emptyMap() ).blockingFirst();

        // 400 / 8000 = 0.05 BTC for one ETH. The tolerance is small to match the small value.
        assertEquals( 0.05f, prices.get( "ETH" ).get( "BTC" ), 1e-6f );
        // 80 / 1.25 = 64 EUR for one LTC.
        assertEquals( 64f, prices.get( "LTC" ).get( "EUR" ), 0.01f );

    }


    // CoinMarketCap

    @Test
    public void getsTheTopCoinsInAFiatCurrency() {

        // limit 2 cuts the list at rank 2. getPrice() holds price_eur chosen by the client's
        // deserializer: 8000 / 1.25 = 6400 and 400 / 1.25 = 320.
        List<Ticker> tickers = new CoinMarketCapClient( standIn.url( "/v1/" ) ).getTickers( 2, "EUR" ).blockingFirst();

        assertEquals( 2, tickers.size() );
        assertEquals( 1, tickers.get( 0 ).getRank() );
        assertEquals( "BTC", tickers.get( 0 ).getSymbol() );
        assertEquals( 6400f, tickers.get( 0 ).getPrice(), 0.01f );
        assertEquals( 2, tickers.get( 1 ).getRank() );
        assertEquals( "ETH", tickers.get( 1 ).getSymbol() );
        assertEquals( 320f, tickers.get( 1 ).getPrice(), 0.01f );

    }

    @Test
    public void getsOneCoinByItsId() {

        // Without a convert parameter no price_<fiat> key exists, so getPrice() falls back to
        // price_usd, 400.
        Ticker ticker = new CoinMarketCapClient( standIn.url( "/v1/" ) ).getTicker( "ethereum" ).blockingFirst();

        assertEquals( "ETH", ticker.getSymbol() );
        assertEquals( 400f, ticker.getPriceUsd(), 0.01f );
        assertEquals( 400f, ticker.getPrice(), 0.01f );

    }


    // Coinigy

    @Test
    public void listsTheExchanges() {

        // The server's table lists two exchanges, with BITS first.
        CoinigyExchangeListResponse response = coinigy.getExchanges().blockingFirst();

        assertEquals( 2, response.getData().size() );
        assertEquals( "BITS", response.getData().get( 0 ).getExchangeCode() );

    }

    @Test
    public void listsOnlyTheMarketsOfTheExchangeAskedFor() {

        // Only GDAX's two markets come back, in table order, which shows that exchange_code
        // reaches the server.
        List<CoinigyMarket> markets = coinigy.getMarkets( new CoinigyMarketListRequest( "GDAX" ) ).blockingFirst().getData();

        assertEquals( 2, markets.size() );
        assertEquals( "BTC/EUR", markets.get( 0 ).getMarketName() );
        assertEquals( "ETH/BTC", markets.get( 1 ).getMarketName() );

        for ( CoinigyMarket market : markets )
            assertEquals( "GDAX", market.getExchangeCode() );

    }

    @Test
    public void aWrongKeyGetsTheErrorMessage() {

        // The server still answers HTTP 200, so the Observable emits a response rather than an
        // error. That response has err_msg and no data.
        CoinigyExchangeListResponse response = new CoinigyMarketDataClient( standIn.url( "/api/v1/" ),
                "wrong-key", StandInServer.API_SECRET ).getExchanges().blockingFirst();

        assertNull( response.getData() );
        assertEquals( "Error: Api key is invalid!", response.getErrorMessage() );

    }

    @Test
    public void theWebSocketSignsIn() throws InterruptedException {

        // Construction alone is enough; the server records the key once the auth event matches.
        new CoinigyWebSocket( standIn.url( "/socketcluster/" ),
                new CoinigyWebSocketCredentials( StandInServer.API_KEY, StandInServer.API_SECRET ) );

        // poll returns null after 5 seconds, so a missing sign-in fails this assert instead of
        // hanging.
        assertEquals( StandInServer.API_KEY, standIn.signIns.poll( 5, TimeUnit.SECONDS ) );

    }

    @Test
    public void tradeTypes() {

        assertEquals( CoinigyTradeHistory.Type.Buy, tradeType( "buy" ) );
        assertEquals( CoinigyTradeHistory.Type.Sell, tradeType( "sell" ) );
        // An unknown string such as "bid" is expected to map to Undefined rather than to null.
        assertEquals( CoinigyTradeHistory.Type.Undefined, tradeType( "bid" ) );

    }

    @Test
    public void marketDataRequestTypes() {

        // Indexed by ordinal, so this array must keep the order in which DataType declares its
        // constants; reordering or adding a constant breaks the lookup.
        String[] types = { "all", "orders", "history", "bids", "asks" };

        for ( CoinigyMarketDataRequest.DataType dataType : CoinigyMarketDataRequest.DataType.values() )
            assertEquals( types[ dataType.ordinal() ], requestType( new CoinigyMarketDataRequest( "BITS", "BTC/USD", dataType ) ) );

        // The constructor without a DataType is expected to send "all".
        assertEquals( "all", requestType( new CoinigyMarketDataRequest( "BITS", "BTC/USD" ) ) );

    }


    private static CoinigyTradeHistory.Type tradeType( String type ) {
        // Builds {"type":"buy"} and the like by string concatenation; the callers pass only plain
        // words.
        return GSON.fromJson( "{\"type\":\"" + type + "\"}", CoinigyTradeHistory.class ).getType();
    }

    private static String requestType( CoinigyMarketDataRequest request ) {
        // getAsJsonObject().get("type") is null if the request serializes without a type, and
        // getAsString() would then throw.
        return GSON.toJsonTree( request ).getAsJsonObject().get( "type" ).getAsString();
    }

}
