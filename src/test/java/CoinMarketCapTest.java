import java.io.IOException;
import java.util.List;

import jalvatec.cryptofit.coinmarketcap.api.CoinMarketCapClient;
import jalvatec.cryptofit.coinmarketcap.model.Ticker;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CoinMarketCapTest {

    private final StandInServer standIn = new StandInServer();
    private final CoinMarketCapClient client = new CoinMarketCapClient( standIn.url( "/v1/" ) );


    @After
    public void shutdown() throws IOException {
        standIn.close();
    }


    @Test
    public void getsTheTopCoinsInAFiatCurrency() {

        List<Ticker> tickers = client.getTickers( 2, "EUR" ).blockingFirst();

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

        Ticker ticker = client.getTicker( "ethereum" ).blockingFirst();

        assertEquals( "ETH", ticker.getSymbol() );
        assertEquals( 400f, ticker.getPriceUsd(), 0.01f );
        assertEquals( 400f, ticker.getPrice(), 0.01f );

    }

}
