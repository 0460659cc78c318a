/*
 * Declares the Retrofit endpoints that POST to the Coinigy REST API and emit parsed responses as
 * RxJava Observables; getMarkets sends its request object as the JSON body.
 */
package jalvatec.cryptofit.coinigy.api;

import io.reactivex.Observable;

import jalvatec.cryptofit.coinigy.request.CoinigyMarketListRequest;
import jalvatec.cryptofit.coinigy.response.CoinigyExchangeListResponse;
import jalvatec.cryptofit.coinigy.response.CoinigyMarketListResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CoinigyMarketDataService {

    @POST( "exchanges" )
    Observable<CoinigyExchangeListResponse> getExchanges();


    @POST( "markets" )
    Observable<CoinigyMarketListResponse> getMarkets(@Body CoinigyMarketListRequest request );

}
