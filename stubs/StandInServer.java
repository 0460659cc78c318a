import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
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

    private final MockWebServer server = new MockWebServer();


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

        for ( int rank = 1; rank <= CURRENCIES.length && CURRENCIES[ rank - 1 ].length > 2; rank++ ) {

            Object[] coin = CURRENCIES[ rank - 1 ];

            if ( path.endsWith( "/ticker" ) && rank <= Integer.parseInt( url.queryParameter( "limit" ) ) )
                tickers.add( ticker( coin, rank, url.queryParameter( "convert" ) ) );

            if ( path.endsWith( "/ticker/" + coin[ 2 ] ) )
                return json( ticker( coin, rank, null ) );

        }

        if ( path.endsWith( "/ticker" ) )
            return json( tickers );

        return new MockResponse().setResponseCode( 404 );

    }


    // CryptoCompare: price answers {"USD":…}, pricemulti answers {"BTC":{"USD":…}}
    private static MockResponse convert( HttpUrl url, boolean multi ) {

        JsonObject answer = new JsonObject();

        for ( String from : symbols( url, multi ? "fsyms" : "fsym" ) ) {

            JsonObject prices = multi ? new JsonObject() : answer;

            for ( String to : symbols( url, "tsyms" ) ) {

                for ( String symbol : Arrays.asList( from, to ) ) {

                    if ( currency( symbol ) == null ) {
                        JsonObject error = new JsonObject();
                        error.addProperty( "Response", "Error" );
                        error.addProperty( "Message", "There is no data for the symbol " + symbol + " ." );
                        return json( error );
                    }

                }

                prices.addProperty( to, (double) currency( from )[ 1 ] / (double) currency( to )[ 1 ] );

            }

            if ( multi )
                answer.add( from, prices );

        }

        return json( answer );

    }


    private static JsonObject ticker( Object[] coin, int rank, String fiat ) {

        double usd = (double) coin[ 1 ];
        JsonObject ticker = new JsonObject();

        ticker.addProperty( "id", (String) coin[ 2 ] );
        ticker.addProperty( "name", (String) coin[ 3 ] );
        ticker.addProperty( "symbol", (String) coin[ 0 ] );
        ticker.addProperty( "rank", String.valueOf( rank ) );
        ticker.addProperty( "price_usd", String.valueOf( usd ) );
        ticker.addProperty( "price_btc", String.valueOf( usd / (double) currency( "BTC" )[ 1 ] ) );
        ticker.addProperty( "market_cap_usd", String.valueOf( usd * (double) coin[ 4 ] ) );
        ticker.addProperty( "last_updated", String.valueOf( System.currentTimeMillis() / 1000 ) );

        // the table's prices never move and nothing is traded
        for ( String field : new String[] { "24h_volume_usd", "percent_change_1h", "percent_change_24h", "percent_change_7d" } )
            ticker.addProperty( field, "0.0" );

        if ( fiat != null )
            ticker.addProperty( "price_" + fiat.toLowerCase(), String.valueOf( usd / (double) currency( fiat )[ 1 ] ) );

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

    private static MockResponse json( Object body ) {
        return new MockResponse().setBody( body.toString() );
    }

}
