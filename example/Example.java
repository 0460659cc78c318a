/*
 * Starts a local StandInServer and points each client at one of its paths, so that no remote
 * service is reached. Each client call returns an Observable that runs on its own thread, and
 * blockingFirst() waits for the first value before it is printed. The three REST clients run
 * first. The websocket then signs in, and the server's signIns queue shows whether that worked.
 * Closing the server and exiting end the run.
 */
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import jalvatec.cryptofit.coinigy.api.CoinigyMarketDataClient;
import jalvatec.cryptofit.coinigy.model.CoinigyExchange;
import jalvatec.cryptofit.coinigy.model.CoinigyMarket;
import jalvatec.cryptofit.coinigy.request.CoinigyMarketListRequest;
import jalvatec.cryptofit.coinigy.websocket.CoinigyWebSocket;
import jalvatec.cryptofit.coinigy.websocket.CoinigyWebSocketCredentials;
import jalvatec.cryptofit.coinmarketcap.api.CoinMarketCapClient;
import jalvatec.cryptofit.coinmarketcap.model.Ticker;
import jalvatec.cryptofit.cryptocompare.api.CryptoCompareClient;

/*  Runs each job of the library once against the stand-in server in stubs/. */
public class Example {

    public static void main( String[] args ) throws Exception {

        // Every base URL below comes from url(), so all clients share this one local server;
        // Retrofit requires each base URL to end with "/".
        StandInServer standIn = new StandInServer();

        CryptoCompareClient cryptoCompare = new CryptoCompareClient( standIn.url( "/data/" ) );
        // The third argument is null here. From the server's table, BTC is 8000 USD, and 8000 /
        // 1.25 gives 6400 EUR.
        System.out.println( "BTC in USD and EUR: "
                + cryptoCompare.convert( "BTC", Arrays.asList( "USD", "EUR" ), null ).blockingFirst() );
        System.out.println( "ETH and LTC in BTC: "
                + cryptoCompare.convert( Arrays.asList( "ETH", "LTC" ), Arrays.asList( "BTC" ), null ).blockingFirst() );

        CoinMarketCapClient coinMarketCap = new CoinMarketCapClient( standIn.url( "/v1/" ) );
        // The server answers ranks 1 to 3. Each price is price_eur copied into Ticker.price: BTC
        // 6400, ETH 320, LTC 64.
        for ( Ticker ticker : coinMarketCap.getTickers( 3, "EUR" ).blockingFirst() )
            System.out.println( "#" + ticker.getRank() + " " + ticker.getName() + ": " + ticker.getPrice() + " EUR" );
        // No fiat currency is asked for here, so only the USD price, 400, is meaningful.
        System.out.println( "ethereum: " + coinMarketCap.getTicker( "ethereum" ).blockingFirst().getPriceUsd() + " USD" );

        // Only these key and secret are accepted. With any others, getData() is null, as
        // CryptoFitTest shows, and the loops below would throw.
        CoinigyMarketDataClient coinigy = new CoinigyMarketDataClient( standIn.url( "/api/v1/" ),
                StandInServer.API_KEY, StandInServer.API_SECRET );
        for ( CoinigyExchange exchange : coinigy.getExchanges().blockingFirst().getData() )
            System.out.println( "exchange " + exchange.getExchangeCode() + ", fee " + exchange.getExchangeFee() );
        // BITS has three markets in the table: BTC/USD, ETH/USD and LTC/BTC.
        for ( CoinigyMarket market : coinigy.getMarkets( new CoinigyMarketListRequest( "BITS" ) ).blockingFirst().getData() )
            System.out.println( "BITS market " + market.getMarketName() );

        // The object is not kept. Only the sign-in that follows its construction is wanted.
        new CoinigyWebSocket( standIn.url( "/socketcluster/" ),
                new CoinigyWebSocketCredentials( StandInServer.API_KEY, StandInServer.API_SECRET ) );
        // poll gives null if no sign-in arrives within 5 seconds.
        System.out.println( "websocket signed in: " + standIn.signIns.poll( 5, TimeUnit.SECONDS ) );

        standIn.close();
        System.exit( 0 );   // the websocket's thread lingers for a minute

    }

}
