package jalvatec.cryptofit.coinigy.response;

import com.google.gson.annotations.SerializedName;

/**
 * Base class of the list replies, so error fields parse beside data. err_num is kept as a String,
 * Gson reads the numeric value into it, and it may be absent.
 */
public class CoinigyErrorResponse {

    /* If error response is received, it may look like this:

        {"err_num":1055,"err_msg":"Error: Api key is invalid!"}         // Invalid Api Key
        {"err_num":1056,"err_msg":"Data not properly formatted"}        // Return data not properly formatted
        {"err_msg":"No Data Returned"}                                  // Unknown error

    */

    @SerializedName( "err_num" )
    private String errorNumber;

    @SerializedName( "err_msg" )
    private String errorMessage;


    /**
     * Null when the reply has no err_num. Compare the value against CoinigyErrorCode.
     */
    public String getErrorNumber() {
        return errorNumber;
    }

    public String getErrorMessage() {
        return errorMessage;
    }


}
