import java.util.Arrays;

import jalvatec.cryptofit.coinmarketcap.api.CoinMarketCapClient;
import jalvatec.cryptofit.coinmarketcap.model.Ticker;
import jalvatec.cryptofit.cryptocompare.api.CryptoCompareClient;

/*  Runs each job of the library once against the stand-in server in stubs/. */
public class Example {

    public static void main( String[] args ) throws Exception {

        StandInServer standIn = new StandInServer();

        CryptoCompareClient cryptoCompare = new CryptoCompareClient( standIn.url( "/data/" ) );
        System.out.println( "BTC in USD and EUR: "
                + cryptoCompare.convert( "BTC", Arrays.asList( "USD", "EUR" ), null ).blockingFirst() );
        System.out.println( "ETH and LTC in BTC: "
                + cryptoCompare.convert( Arrays.asList( "ETH", "LTC" ), Arrays.asList( "BTC" ), null ).blockingFirst() );

        CoinMarketCapClient coinMarketCap = new CoinMarketCapClient( standIn.url( "/v1/" ) );
        for ( Ticker ticker : coinMarketCap.getTickers( 3, "EUR" ).blockingFirst() )
            System.out.println( "#" + ticker.getRank() + " " + ticker.getName() + ": " + ticker.getPrice() + " EUR" );
        System.out.println( "ethereum: " + coinMarketCap.getTicker( "ethereum" ).blockingFirst().getPriceUsd() + " USD" );

        standIn.close();

    }

}
