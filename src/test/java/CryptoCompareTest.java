import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import jalvatec.cryptofit.cryptocompare.api.CryptoCompareClient;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CryptoCompareTest {

    private final StandInServer standIn = new StandInServer();
    private final CryptoCompareClient client = new CryptoCompareClient( standIn.url( "/data/" ) );


    @After
    public void shutdown() throws IOException {
        standIn.close();
    }


    @Test
    public void convertsOneCurrencyIntoSeveral() {

        Map<String, Float> prices = client.convert( "BTC", Arrays.asList( "USD", "EUR" ), null ).blockingFirst();

        assertEquals( 8000f, prices.get( "USD" ), 0.01f );
        assertEquals( 6400f, prices.get( "EUR" ), 0.01f );

    }

    @Test
    public void convertsSeveralCurrenciesIntoSeveral() {

        Map<String, Map<String, Float>> prices = client.convert( Arrays.asList( "ETH", "LTC" ),
                Arrays.asList( "BTC", "EUR" ), Collections.<String, String>emptyMap() ).blockingFirst();

        assertEquals( 0.05f, prices.get( "ETH" ).get( "BTC" ), 1e-6f );
        assertEquals( 64f, prices.get( "LTC" ).get( "EUR" ), 0.01f );

    }

}
