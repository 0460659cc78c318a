/*
 * Builds a Retrofit proxy for the price endpoints, using Gson parsing, a logging OkHttp client and
 * RxJava Observables that run on a new thread. The class then implements the same service
 * interface by delegating to that proxy. Each convert call replaces a null optional map with an
 * empty one before forwarding.
 */
package jalvatec.cryptofit.cryptocompare.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class CryptoCompareClient implements CryptoCompareService {

    private static final String BASE_URL = "https://min-api.cryptocompare.com/data/";
    private CryptoCompareService service;


    public CryptoCompareClient() {
        // The default URL ends in a slash, so relative paths such as price resolve under data/.
        this( BASE_URL );
    }


    /**
     * baseUrl must end with a slash, or Retrofit.Builder.baseUrl throws IllegalArgumentException.
     */
    public CryptoCompareClient( String baseUrl ) {

        Gson gson = new GsonBuilder()
                .create();

        // No level is set, and HttpLoggingInterceptor defaults to Level.NONE, so it logs nothing
        // as configured.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor( loggingInterceptor )
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl( baseUrl )
                .addConverterFactory( GsonConverterFactory.create( gson ) )
                .addCallAdapterFactory( RxJava2CallAdapterFactory.createWithScheduler( Schedulers.newThread() ) )
                .client( okHttpClient )
                .build();

        // The proxy is built once per client and shared by both convert overloads.
        service = retrofit.create( CryptoCompareService.class );

    }


    // Retrofit rejects a null @QueryMap, so an empty map is sent instead
    @Override
    public Observable<Map<String, Float>> convert( String fromCurrencySymbol,
                                                   List<String> toCurrencySymbols, Map<String, String> optionalParams ) {
        return service.convert( fromCurrencySymbol, toCurrencySymbols,
                optionalParams != null ? optionalParams : Collections.<String, String>emptyMap() );
    }

    /**
     * Same null handling as the single-symbol overload, but the answer maps each source symbol to
     * its own map of target prices.
     */
    @Override
    public Observable<Map<String, Map<String, Float>>> convert( List<String> fromCurrencySymbols,
                                                                List<String> toCurrencySymbols, Map<String, String> optionalParams ) {
        return service.convert( fromCurrencySymbols, toCurrencySymbols,
                optionalParams != null ? optionalParams : Collections.<String, String>emptyMap() );
    }

}
