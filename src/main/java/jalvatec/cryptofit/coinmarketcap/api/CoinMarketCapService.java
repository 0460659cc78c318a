/*
 * Retrofit GET endpoints for ticker data: one lists tickers with a count limit and a conversion
 * currency as query parameters, the other fetches one ticker by an id path segment.
 */
package jalvatec.cryptofit.coinmarketcap.api;

import io.reactivex.Observable;

import java.util.List;

import jalvatec.cryptofit.coinmarketcap.model.Ticker;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CoinMarketCapService {

    @GET( "ticker" )
    Observable<List<Ticker>> getTickers( @Query( "limit" ) int numberOfCoins,
                                         @Query( "convert" ) String fiatCurrency );

    @GET( "ticker/{id}" )
    Observable<Ticker> getTicker( @Path( "id" ) String id );

}
