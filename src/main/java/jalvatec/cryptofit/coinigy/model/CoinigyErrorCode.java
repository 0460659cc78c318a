/*
 * Numeric error codes grouped as int constants; Coinigy error responses carry such numbers in
 * err_num.
 */
package jalvatec.cryptofit.coinigy.model;

public interface CoinigyErrorCode {

    int INVALID_API_KEY = 1055;
    int RETURN_DATA_NOT_PROPERLY_FORMATTED = 1056;
    int INVALID_POST_PARAMETERS = 1057;
    int TRY_CATCH_EXCEPTION = 1061;
    int NO_API_METHOD_PROVIDED = 1062;

}
