/*
 * Gives Coinigy's exchange list and market list as RxJava Observables by forwarding each call to a
 * Retrofit-generated implementation of CoinigyMarketDataService. The constructor builds an OkHttp
 * client whose interceptor adds the API key and secret to every request. On top of it sits a
 * Retrofit instance with Gson conversion and an RxJava2 adapter that subscribes each call on a new
 * thread. Nothing is sent until the returned Observable is subscribed.
 */
package jalvatec.cryptofit.coinigy.api;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import jalvatec.cryptofit.coinigy.request.CoinigyMarketListRequest;
import jalvatec.cryptofit.coinigy.response.CoinigyExchangeListResponse;
import jalvatec.cryptofit.coinigy.response.CoinigyMarketListResponse;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class CoinigyMarketDataClient implements CoinigyMarketDataService {

    /**
     * Ends with "/" because Retrofit rejects a base URL without a trailing slash.
     */
    private static final String BASE_URL = "https://api.coinigy.com/api/v1/";
    /**
     * Set once by the constructor; both public methods only forward to it.
     */
    private CoinigyMarketDataService service;


    public CoinigyMarketDataClient( String apiKey, String apiSecret ) {
        this( BASE_URL, apiKey, apiSecret );
    }


    /**
     * baseUrl must end with "/". Key and secret are final so the anonymous interceptor can capture
     * them.
     */
    public CoinigyMarketDataClient( String baseUrl, final String apiKey, final String apiSecret ) {

        // Coinigy knows its caller by these two headers on every call
        Interceptor apiKeyInterceptor = new Interceptor() {

            @Override
            public Response intercept( Chain chain ) throws IOException {
                // header() replaces any earlier value of the same name instead of adding a second
                // one, so each request carries exactly one key and one secret.
                return chain.proceed( chain.request().newBuilder()
                        .header( "X-API-KEY", apiKey )
                        .header( "X-API-SECRET", apiSecret )
                        .build() );
            }

        };

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor( apiKeyInterceptor )
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl( baseUrl )
                .addConverterFactory( GsonConverterFactory.create() )
                .addCallAdapterFactory( RxJava2CallAdapterFactory.createWithScheduler( Schedulers.newThread() ) )
                .client( okHttpClient )
                .build();

        // Retrofit builds the calls from the annotations on CoinigyMarketDataService.
        service = retrofit.create( CoinigyMarketDataService.class );

    }


    @Override
    public Observable<CoinigyExchangeListResponse> getExchanges() {
        return service.getExchanges();
    }

    @Override
    public Observable<CoinigyMarketListResponse> getMarkets( CoinigyMarketListRequest request ) {
        // The request object is handed over unchanged; the server reads exchange_code from the
        // posted JSON.
        return service.getMarkets( request );
    }

}
