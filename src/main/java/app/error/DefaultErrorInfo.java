/*
 * Holds an error's type, message and numeric code behind the ErrorInfo interface. The two-argument
 * constructor leaves the code at 0.
 */
package app.error;

import network.error.DataSourceErrorType;

public class DefaultErrorInfo implements ErrorInfo {

    public DataSourceErrorType errorType;

    public String message;

    public int errorCode;

    public DefaultErrorInfo(DataSourceErrorType errorType, String message) {

        this.errorType = errorType;

        this.message = message;

    }

    public DefaultErrorInfo(DataSourceErrorType errorType, String message, int errorCode) {

        this.errorType = errorType;

        this.message = message;

        this.errorCode = errorCode;

    }

    @Override
    public DataSourceErrorType getErrorType() {

        return errorType;

    }

    @Override
    public String getMessage() {

        return message;

    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Returns an empty string instead of null, so the result can be displayed or concatenated
     * directly.
     */
    @Override
    public String toString() {
        return message != null ? message : "";
    }
}
