/*
 * Declares two Retrofit GET calls for prices. price converts one source symbol into several
 * targets, and pricemulti does the same for several sources, returning a nested map keyed by
 * source and then by target. Extra query parameters pass through the map.
 */
package jalvatec.cryptofit.cryptocompare.api;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CryptoCompareService {

    @GET( "price" )
    Observable<Map<String, Float>> convert( @Query( "fsym" ) String fromCurrencySymbol,
                                            @Query( "tsyms" ) List<String> toCurrencySymbols,
                                            @QueryMap Map<String, String> optionalParams );

    @GET( "pricemulti" )
    Observable<Map<String, Map<String, Float>>> convert( @Query( "fsyms" ) List<String> fromCurrencySymbols,
                                                         @Query( "tsyms" ) List<String> toCurrencySymbols,
                                                         @QueryMap Map<String, String> optionalParams );

}
