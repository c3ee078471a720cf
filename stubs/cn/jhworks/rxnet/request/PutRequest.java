package cn.jhworks.rxnet.request;

/**
 * Working replacement of RxNet's PutRequest, written for this app. Its form params are sent as
 * given unless isPutParamsEncoded(true) is set.
 */
public class PutRequest extends BodyRequest<PutRequest> {

    public PutRequest(String url) {
        super("PUT", url);
        mEncodeParams = false;
    }

    /**
     * true percent-encodes the form params.
     */
    public PutRequest isPutParamsEncoded(boolean encoded) {
        mEncodeParams = encoded;
        return this;
    }
}
