import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import jalvatec.cryptofit.coinigy.model.CoinigyErrorCode;

import okhttp3.HttpUrl;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/*  Stand-in for the remote services, which can't be reached from here: an okhttp3 MockWebServer
    on this machine that computes each answer from its own small table. Not the real services. */
public class StandInServer extends Dispatcher {

    // symbol, price in USD, and for the coins, by rank: CoinMarketCap id, name, supply
    private static final Object[][] CURRENCIES = {
            { "BTC", 8000.0, "bitcoin", "Bitcoin", 17000000.0 },
            { "ETH", 400.0, "ethereum", "Ethereum", 97000000.0 },
            { "LTC", 80.0, "litecoin", "Litecoin", 55000000.0 },
            { "USD", 1.0 },
            { "EUR", 1.25 } };

    // Coinigy: exchange code, name and fee, then its markets
    private static final Object[][] EXCHANGES = {
            { "BITS", "Bitstamp", 0.0025, "BTC/USD", "ETH/USD", "LTC/BTC" },
            { "GDAX", "GDAX", 0.003, "BTC/EUR", "ETH/BTC" } };

    // the only key and secret that Coinigy's stand-in takes
    public static final String API_KEY = "stand-in-key";
    public static final String API_SECRET = "stand-in-secret";

    // API keys signed in on the websocket
    public final BlockingQueue<String> signIns = new LinkedBlockingQueue<>();

    private final MockWebServer server = new MockWebServer();
    private final Gson gson = new Gson();


    public StandInServer() {
        server.setDispatcher( this );
    }


    public String url( String path ) {
        return server.url( path ).toString();
    }

    public void close() throws IOException {
        server.shutdown();
    }


    @Override
    public MockResponse dispatch( RecordedRequest request ) {

        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();

        if ( path.endsWith( "/price" ) || path.endsWith( "/pricemulti" ) )
            return convert( url, path.endsWith( "/pricemulti" ) );

        // CoinMarketCap: ticker?limit=N&convert=EUR answers the top N, ticker/{id} one coin
        JsonArray tickers = new JsonArray();

        for ( int rank = 1; CURRENCIES[ rank - 1 ].length > 2; rank++ ) {

            Object[] coin = CURRENCIES[ rank - 1 ];

            // Integer.parseInt throws on a missing limit, so this stub fails a ticker request
            // without one. CoinMarketCap treated limit as optional.
            if ( path.endsWith( "/ticker" ) && rank <= Integer.parseInt( url.queryParameter( "limit" ) ) )
                tickers.add( ticker( coin, rank, url.queryParameter( "convert" ) ) );

            if ( path.endsWith( "/ticker/" + coin[ 2 ] ) )
                return json( ticker( coin, rank, null ) );

        }

        if ( path.endsWith( "/ticker" ) )
            return json( tickers );

        if ( path.endsWith( "/exchanges" ) || path.endsWith( "/markets" ) )
            return coinigy( request, path.endsWith( "/markets" ) );

        if ( path.endsWith( "/socketcluster/" ) )
            return new MockResponse().withWebSocketUpgrade( new WebSocketListener() {

                @Override
                public void onMessage( WebSocket webSocket, String text ) {
                    webSocket.send( answer( gson.fromJson( text, JsonObject.class ) ).toString() );
                }

            } );

        return new MockResponse().setResponseCode( 404 );

    }


    // CryptoCompare: price answers {"USD":...}, pricemulti answers {"BTC":{"USD":...}}
    private static MockResponse convert( HttpUrl url, boolean multi ) {

        JsonObject answer = new JsonObject();

        for ( String from : symbols( url, multi ? "fsyms" : "fsym" ) ) {

            JsonObject prices = multi ? new JsonObject() : answer;

            for ( String to : symbols( url, "tsyms" ) ) {

                for ( String symbol : Arrays.asList( from, to ) ) {

                    if ( currency( symbol ) == null )
                        return json( object( "Response", "Error", "Message", "There is no data for the symbol " + symbol + " ." ) );

                }

                prices.addProperty( to, price( from ) / price( to ) );

            }

            if ( multi )
                answer.add( from, prices );

        }

        return json( answer );

    }


    // Coinigy: {"data":[...]}, the exchanges, or the markets of the exchange_code posted
    private MockResponse coinigy( RecordedRequest request, boolean markets ) {

        if ( !API_KEY.equals( request.getHeader( "X-API-KEY" ) ) || !API_SECRET.equals( request.getHeader( "X-API-SECRET" ) ) )
            return json( object( "err_num", CoinigyErrorCode.INVALID_API_KEY, "err_msg", "Error: Api key is invalid!" ) );

        String exchangeCode = markets ? gson.fromJson( request.getBody().readUtf8(), JsonObject.class )
                .get( "exchange_code" ).getAsString() : null;
        JsonArray data = new JsonArray();

        for ( int e = 0; e < EXCHANGES.length; e++ ) {

            Object[] exchange = EXCHANGES[ e ];

            if ( !markets )
                data.add( object( "exch_id", e + 1, "exch_code", exchange[ 0 ], "exch_fee", exchange[ 2 ],
                        "exch_trade_enabled", 1, "exch_balance_enabled", 1 ) );

            for ( int m = 3; markets && exchange[ 0 ].equals( exchangeCode ) && m < exchange.length; m++ )
                data.add( object( "exch_id", e + 1, "exch_name", exchange[ 1 ], "exch_code", exchange[ 0 ],
                        "mkt_id", m - 2, "mkt_name", exchange[ m ], "exchmkt_id", 100 * ( e + 1 ) + m - 2 ) );

        }

        JsonObject answer = new JsonObject();
        answer.add( "data", data );
        return json( answer );

    }


    // SocketCluster answers each event by its cid; auth takes only the stand-in's own key and secret
    private JsonObject answer( JsonObject message ) {

        if ( !message.get( "event" ).getAsString().equals( "auth" ) )
            return object( "rid", message.get( "cid" ), "data", "handshake" );

        if ( !object( "apiKey", API_KEY, "apiSecret", API_SECRET ).equals( message.get( "data" ) ) )
            return object( "rid", message.get( "cid" ), "error", "Invalid api key or secret" );

        signIns.add( API_KEY );
        return object( "rid", message.get( "cid" ), "data", "signed in" );

    }


    private static JsonObject ticker( Object[] coin, int rank, String fiat ) {

        double usd = (double) coin[ 1 ];

        // the table's prices never move and nothing is traded
        JsonObject ticker = object( "id", coin[ 2 ], "name", coin[ 3 ], "symbol", coin[ 0 ], "rank", rank,
                "price_usd", usd, "price_btc", usd / price( "BTC" ), "24h_volume_usd", 0.0,
                "market_cap_usd", usd * (double) coin[ 4 ], "percent_change_1h", 0.0, "percent_change_24h", 0.0,
                "percent_change_7d", 0.0, "last_updated", System.currentTimeMillis() / 1000 );

        if ( fiat != null )
            ticker.addProperty( "price_" + fiat.toLowerCase(), String.valueOf( usd / price( fiat ) ) );

        return ticker;

    }


    // Retrofit repeats a parameter for each item, CryptoCompare's own form is comma-separated
    private static List<String> symbols( HttpUrl url, String name ) {

        List<String> symbols = new ArrayList<>();

        for ( String value : url.queryParameterValues( name ) )
            symbols.addAll( Arrays.asList( value.split( "," ) ) );

        return symbols;

    }

    private static Object[] currency( String symbol ) {

        for ( Object[] currency : CURRENCIES )
            if ( currency[ 0 ].equals( symbol ) )
                return currency;

        return null;

    }

    private static double price( String symbol ) {
        return (double) currency( symbol )[ 1 ];
    }

    // Coinigy and CoinMarketCap send their numbers as strings
    private static JsonObject object( Object... keysAndValues ) {

        JsonObject object = new JsonObject();

        for ( int i = 0; i < keysAndValues.length; i += 2 )
            object.addProperty( (String) keysAndValues[ i ], String.valueOf( keysAndValues[ i + 1 ] ) );

        return object;

    }

    private static MockResponse json( Object body ) {
        return new MockResponse().setBody( body.toString() );
    }

}
