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

    // symbol, price in USD
    private static final Object[][] CURRENCIES = {
            { "BTC", 8000.0 },
            { "ETH", 400.0 },
            { "LTC", 80.0 },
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
