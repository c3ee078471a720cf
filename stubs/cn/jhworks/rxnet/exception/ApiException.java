package cn.jhworks.rxnet.exception;

/**
 * Working replacement of RxNet's ApiException, written for this app: the failure handed to
 * StringCallBack.onError. For an HTTP error the message reads "HTTP &lt;code&gt; &lt;reason&gt;".
 */
public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }

    public ApiException(Throwable cause) {
        super(cause.getMessage() != null ? cause.getMessage() : cause.toString(), cause);
    }
}
