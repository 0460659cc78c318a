/*
 * Gives CoinMarketCap tickers as RxJava Observables through a Retrofit-generated
 * CoinMarketCapService. Its Gson has a custom Ticker deserializer that picks the price in the
 * requested fiat currency and stores it under the key "price". Ordinary field mapping then fills
 * Ticker, including that price. As with the Coinigy client, each call subscribes on a new thread.
 * No OkHttp client is supplied, so Retrofit uses a default one without extra headers.
 */
package jalvatec.cryptofit.coinmarketcap.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.List;

import jalvatec.cryptofit.coinmarketcap.model.Ticker;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class CoinMarketCapClient implements CoinMarketCapService {

    private static final String BASE_URL = "https://api.coinmarketcap.com/v1/";
    private CoinMarketCapService service;


    public CoinMarketCapClient() {
        this( BASE_URL );
    }


    public CoinMarketCapClient( String baseUrl ) {

        // CoinMarketCap adds price_<fiat> beside price_usd and price_btc for the fiat asked for
        Gson gson = new GsonBuilder()
                .registerTypeAdapter( Ticker.class, new JsonDeserializer<Ticker>() {

                    // A plain Gson without this adapter. Calling context.deserialize for
                    // Ticker.class would invoke this same deserializer again and recurse without
                    // end.
                    private final Gson tickerGson = new Gson();

                    @Override
                    public Ticker deserialize( JsonElement json, Type type, JsonDeserializationContext context ) {

                        JsonObject ticker = json.getAsJsonObject();
                        // The fallback: without a fiat-specific key, price is price_usd. If even
                        // that is missing, add() stores JSON null.
                        JsonElement price = ticker.get( "price_usd" );

                        // Any price_ key other than usd and btc wins, and if several are present
                        // the last in iteration order is used. Example: with convert=EUR the keys
                        // are price_usd, price_btc and price_eur, so price becomes price_eur.
                        for ( String key : ticker.keySet() )
                            if ( key.startsWith( "price_" ) && !key.equals( "price_usd" ) && !key.equals( "price_btc" ) )
                                price = ticker.get( key );

                        // This mutates the parsed object and overwrites any "price" key already
                        // sent.
                        ticker.add( "price", price );
                        // Gson accepts quoted numbers such as "11237.1" or rank "1" for the float
                        // and int fields.
                        return tickerGson.fromJson( ticker, Ticker.class );

                    }

                } )
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl( baseUrl )
                .addConverterFactory( GsonConverterFactory.create( gson ) )
                .addCallAdapterFactory( RxJava2CallAdapterFactory.createWithScheduler( Schedulers.newThread() ) )
                .build();

        service = retrofit.create( CoinMarketCapService.class );

    }


    @Override
    public Observable<List<Ticker>> getTickers( int numberOfCoins, String fiatCurrency ) {
        return service.getTickers( numberOfCoins, fiatCurrency );
    }

    @Override
    public Observable<Ticker> getTicker( String id ) {
        return service.getTicker( id );
    }

}
